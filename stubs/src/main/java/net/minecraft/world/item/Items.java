// Stand-in for Minecraft 1.20.1's Items: the vanilla items the jobs need.
package net.minecraft.world.item;

import net.minecraft.tags.ItemTags;

public final class Items {
    public static final Item f_41852_ = new Item(new Item.Properties());
    public static final Item MILK_BUCKET = new Item(new Item.Properties());
    public static final Item IRON_SWORD = new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties());
    public static final Item OAK_PLANKS = new Item(new Item.Properties());

    static {
        ItemTags.f_13168_.add(OAK_PLANKS);
    }

    private Items() {}
}
