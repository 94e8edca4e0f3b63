// Stand-in for Minecraft 1.20.1's Language: the en_us.json of each loaded namespace on the class path.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> STRINGS = new HashMap<>();

    private Language() {}

    /**
     * Reads only en_us from the class path, where the game uses the selected language's resource
     * packs.
     */
    public static void load(Iterable<String> namespaces) throws IOException {
        for (String namespace : namespaces) {
            try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
                if (in == null) continue;
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                json.entrySet().forEach(e -> STRINGS.put(e.getKey(), e.getValue().getAsString()));
            }
        }
    }

    public static boolean has(String key) { return STRINGS.containsKey(key); }

    public static String getOrDefault(String key) { return STRINGS.getOrDefault(key, key); }
}
