// Stand-in for Minecraft 1.20.1's SwordItem: one point of wear a hit.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) { super(tier, attackDamage, attackSpeed, 1, properties); }
}
