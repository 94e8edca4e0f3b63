// Stand-in for Minecraft 1.20.1's MutableComponent with translatable contents.
package net.minecraft.network.chat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
    private final String key;
    private final Object[] args;

    public MutableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /**
     * The formatting is ignored and the component keeps no style, unlike Minecraft, which adds the
     * formatting to its style.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        return this;
    }

    public String getKey() { return key; }

    // %s and %n$s take the arguments in turn or by position; %% is a percent sign.
    @Override
    public String getString() {
        Matcher m = FORMAT.matcher(Language.getOrDefault(key));
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String text = "%";
            if (!m.group(2).equals("%")) {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                Object arg = i < args.length ? args[i] : "";
                text = arg instanceof Component c ? c.getString() : String.valueOf(arg);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(text));
        }
        return m.appendTail(out).toString();
    }

    @Override
    public String toString() { return getString(); }
}
