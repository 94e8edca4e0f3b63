// Stand-in for Minecraft 1.20.1's LootItemCondition, with the one condition type the mod's data names.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public interface LootItemCondition extends Predicate<LootContext> {
    /**
     * Only this type exists here; vanilla has many.
     */
    static LootItemCondition byName(String type) {
        if (type.equals("minecraft:killed_by_player")) return context -> context.hasParam(LootContextParams.LAST_DAMAGE_PLAYER);
        throw new IllegalArgumentException("Unknown loot condition " + type);
    }
}
