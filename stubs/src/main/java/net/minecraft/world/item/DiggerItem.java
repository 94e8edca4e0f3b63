// Stand-in for Minecraft 1.20.1's DiggerItem: two points of wear a hit.
package net.minecraft.world.item;

public class DiggerItem extends TieredItem {
    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, Properties properties) { super(tier, attackDamage, attackSpeed, 2, properties); }
}
