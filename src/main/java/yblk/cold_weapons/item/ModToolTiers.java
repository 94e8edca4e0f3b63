/*
 * Supplies durability, mining level, speed, damage bonus and enchantability for each weapon
 * family, read back through the Tier accessors. STONE_TOOL is the one entry with level 1 and speed
 * 4.0; all others use level 0 and 2.0. Every entry has a 0.0 damage bonus. Uses range from 24 for
 * BOTTLE to 600 for SAWSWORD and MECH_SAW, and every tier returns Ingredient.f_43901_ as its
 * repair ingredient.
 */
package yblk.cold_weapons.item;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModToolTiers implements Tier {
    HAMMER(0, 256, 2.0f, 0.0f, 10),
    SLEDGEHAMMER(0, 512, 2.0f, 0.0f, 10),
    JIGSAW(0, 256, 2.0f, 0.0f, 10),
    SCREWDRIVER(0, 250, 2.0f, 0.0f, 10),
    KNIFE(0, 256, 2.0f, 0.0f, 10),
    CLEAVER(0, 260, 2.0f, 0.0f, 10),
    MILITARY_KNIFE(0, 512, 2.0f, 0.0f, 10),
    PAN(0, 312, 2.0f, 0.0f, 10),
    ROLLING_PIN(0, 200, 2.0f, 0.0f, 10),
    RAKE(0, 192, 2.0f, 0.0f, 10),
    BAT(0, 200, 2.0f, 0.0f, 10),
    NAILED_BAT(0, 312, 2.0f, 0.0f, 10),
    STONE_TOOL(1, 312, 4.0f, 0.0f, 5),
    STONE_AXE(0, 200, 2.0f, 0.0f, 5),
    STONE_SPEAR(0, 150, 2.0f, 0.0f, 5),
    SPEAR_KNIFE(0, 220, 2.0f, 0.0f, 8),
    RUSTY_PIPE(0, 180, 2.0f, 0.0f, 5),
    BOTTLE(0, 24, 2.0f, 0.0f, 1),
    WRENCH(0, 358, 2.0f, 0.0f, 10),
    STOP_SIGN(0, 180, 2.0f, 0.0f, 5),
    CROWBAR(0, 256, 2.0f, 0.0f, 10),
    KNUCKLE(0, 192, 2.0f, 0.0f, 8),
    MACHETE(0, 512, 2.0f, 0.0f, 10),
    STEEL_SPEAR(0, 512, 2.0f, 0.0f, 10),
    STEEL_MACE(0, 512, 2.0f, 0.0f, 10),
    SAWSWORD(0, 600, 2.0f, 0.0f, 12),
    MECH_SAW(0, 600, 2.0f, 0.0f, 12);

    private final int level;
    private final int uses;
    private final float speed;
    private final float attackDamageBonus;
    private final int enchantmentValue;

    /**
     * Argument order is level, uses, speed, damage bonus, enchantability; BOTTLE reads as level 0,
     * 24 uses, speed 2.0, no bonus, enchantability 1.
     */
    ModToolTiers(int level, int uses, float speed, float attackDamageBonus, int enchantmentValue) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.enchantmentValue = enchantmentValue;
    }

    @Override
    public int m_6609_() { return this.uses; }

    @Override
    public float m_6624_() { return this.speed; }

    @Override
    public float m_6631_() { return this.attackDamageBonus; }

    @Override
    public int m_6604_() { return this.level; }

    @Override
    public int m_6601_() { return this.enchantmentValue; }

    @Override
    public Ingredient m_6282_() { return Ingredient.f_43901_; }
}
