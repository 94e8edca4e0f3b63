// Stand-in for Minecraft 1.20.1's Items: the vanilla items the mod and its tests use.
package net.minecraft.world.item;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class Items {
    public static final Item f_41852_ = new Item(new Item.Properties());
    // Drunk over 32 ticks, as a use the player holds.
    public static final Item MILK_BUCKET = new Item(new Item.Properties()) {
        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(player.m_21120_(hand));
        }

        @Override
        public int m_8105_(ItemStack stack) { return 32; }
    };
    public static final Item IRON_SWORD = new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties());
    public static final Item OAK_PLANKS = new Item(new Item.Properties());

    static {
        ItemTags.f_13168_.add(OAK_PLANKS);
    }

    private Items() {}
}
