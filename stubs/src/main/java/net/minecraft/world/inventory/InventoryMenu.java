// Stand-in for Minecraft 1.20.1's InventoryMenu: the carried stack and the slot click.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu {
    public static final ResourceLocation f_39692_ = new ResourceLocation("textures/atlas/blocks.png");
    private final Player player;
    private ItemStack carried = ItemStack.f_41583_;

    public InventoryMenu(Player player) { this.player = player; }

    public void setCarried(ItemStack stack) { carried = stack; }
    public void m_38946_() {}

    // The carried stack's overrideStackedOnOther, then the slot stack's overrideOtherStackedOnMe; true when one took the click.
    public boolean clicked(Slot slot, ClickAction action) {
        ItemStack inSlot = slot.m_7993_();
        SlotAccess access = new SlotAccess() {
            public ItemStack get() { return carried; }
            public boolean set(ItemStack stack) { carried = stack; return true; }
        };
        return carried.m_41720_().m_142207_(carried, slot, action, player)
                || inSlot.m_41720_().m_142305_(inSlot, carried, slot, action, player, access);
    }
}
