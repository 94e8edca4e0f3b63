// Stand-in for Minecraft 1.20.1's ItemTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    /**
     * Empty until add is called; Minecraft binds tags from data packs.
     */
    public static final TagKey<Item> f_13168_ = new TagKey<>(new ResourceLocation("planks"));

    private ItemTags() {}
}
