// Stand-in for Forge's ForgeRegistry: ids both ways, and a default value for misses where the game has one.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();
    private V defaultValue;

    ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    /**
     * This stub accepts registrations at any time, whereas Forge rejects them once its registries
     * are frozen after registration.
     */
    public void register(ResourceLocation id, V value) {
        if (values.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        keys.put(value, id);
    }

    void setDefault(V value) { defaultValue = value; }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    @Override public ResourceLocation getKey(V value) { return keys.get(value); }
    @Override public V getValue(ResourceLocation id) { return values.getOrDefault(id, defaultValue); }
    @Override public boolean containsKey(ResourceLocation id) { return values.containsKey(id); }
    @Override public Set<ResourceLocation> getKeys() { return values.keySet(); }
}
