// Stand-in for Minecraft 1.20.1's AnvilMenu: only its repair-material check.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public final class AnvilMenu {
    private AnvilMenu() {}

    public static boolean canRepair(ItemStack damaged, ItemStack material) {
        return damaged.m_41763_() && damaged.m_41720_().m_6832_(damaged, material);
    }
}
