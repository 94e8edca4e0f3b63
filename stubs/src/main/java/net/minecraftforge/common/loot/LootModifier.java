// Stand-in for Forge's LootModifier: its conditions are checked before doApply.
package net.minecraftforge.common.loot;

import com.mojang.datafixers.Products;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
    protected final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditions) { this.conditions = conditions; }

    // The "conditions" field every loot modifier's JSON carries.
    protected static <T extends LootModifier> Products.P1<T, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
        // Only each condition's name is read, and instance goes unused; Forge decodes every
        // condition in full, parameters included.
        return new Products.P1<>(json -> {
            var list = json.getAsJsonArray("conditions");
            LootItemCondition[] out = new LootItemCondition[list.size()];
            for (int i = 0; i < out.length; i++) out[i] = LootItemCondition.byName(list.get(i).getAsJsonObject().get("condition").getAsString());
            return out;
        });
    }

    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (LootItemCondition condition : conditions) if (!condition.test(context)) return generatedLoot;
        return doApply(generatedLoot, context);
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
