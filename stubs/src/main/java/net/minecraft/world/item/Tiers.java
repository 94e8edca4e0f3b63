// Stand-in for Minecraft 1.20.1's Tiers: iron, for the vanilla iron sword.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public enum Tiers implements Tier {
    IRON;

    @Override public int m_6609_() { return 250; }
    @Override public float m_6624_() { return 6.0F; }
    @Override public float m_6631_() { return 2.0F; }
    @Override public int m_6604_() { return 2; }
    @Override public int m_6601_() { return 14; }
    /**
     * Empty here; vanilla repairs iron with ingots.
     */
    @Override public Ingredient m_6282_() { return Ingredient.f_43901_; }
}
