// Stand-in for Minecraft 1.20.1's LootContext.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
    private final Map<LootContextParam<?>, Object> params = new HashMap<>();
    private final RandomSource random;

    public LootContext(RandomSource random) { this.random = random; }

    public <T> LootContext with(LootContextParam<T> param, T value) {
        if (value != null) params.put(param, value);
        return this;
    }

    public boolean hasParam(LootContextParam<?> param) { return params.containsKey(param); }

    @SuppressWarnings("unchecked")
    public <T> T m_78953_(LootContextParam<T> param) { return (T) params.get(param); }

    public RandomSource m_230907_() { return random; }
}
