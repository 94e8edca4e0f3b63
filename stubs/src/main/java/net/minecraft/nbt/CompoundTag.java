// Stand-in for Minecraft 1.20.1's CompoundTag: named values, numbers kept as boxed Java values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    @Override
    public byte getId() { return 10; }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        // Only nested compounds are copied deeply and any other Tag value is shared, whereas the
        // game copies every tag.
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof CompoundTag c ? c.copy() : v));
        return copy;
    }

    public void putByte(String key, byte v) { tags.put(key, v); }
    public void putInt(String key, int v) { tags.put(key, v); }
    public void putString(String key, String v) { tags.put(key, v); }
    public void m_128356_(String key, long v) { tags.put(key, v); }
    public void m_128350_(String key, float v) { tags.put(key, v); }
    public void m_128347_(String key, double v) { tags.put(key, v); }
    public void m_128379_(String key, boolean v) { tags.put(key, (byte) (v ? 1 : 0)); }
    public Tag m_128365_(String key, Tag v) { return (Tag) tags.put(key, v); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    // Type 99 means any number, as in the game.
    public boolean m_128425_(String key, int type) {
        int id = typeOf(tags.get(key));
        return id == type || type == 99 && id >= 1 && id <= 6;
    }

    private static int typeOf(Object v) {
        if (v instanceof Byte) return 1;
        if (v instanceof Integer) return 3;
        if (v instanceof Long) return 4;
        if (v instanceof Float) return 5;
        if (v instanceof Double) return 6;
        if (v instanceof String) return 8;
        return v instanceof Tag t ? t.getId() : 0;
    }

    private Number number(String key) { return tags.get(key) instanceof Number n ? n : 0; }

    public byte getByte(String key) { return number(key).byteValue(); }
    public int getInt(String key) { return number(key).intValue(); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public float m_128457_(String key) { return number(key).floatValue(); }
    public double m_128459_(String key) { return number(key).doubleValue(); }
    public boolean m_128471_(String key) { return getByte(key) != 0; }
    public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() { return tags.toString(); }
}
