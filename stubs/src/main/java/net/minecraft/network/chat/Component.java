// Stand-in for Minecraft 1.20.1's Component: translatable text read through the loaded language files.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent m_237115_(String key) { return new MutableComponent(key); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, args); }
}
