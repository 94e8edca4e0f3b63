// Stand-in for Minecraft 1.20.1's Ingredient: only the empty one, which matches nothing.
package net.minecraft.world.item.crafting;

import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient();

    @Override
    public boolean test(ItemStack stack) { return false; }
}
