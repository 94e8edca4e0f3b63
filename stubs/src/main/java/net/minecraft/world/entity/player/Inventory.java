// Stand-in for Minecraft 1.20.1's Inventory: 36 main slots, the selected one in hand, and the off hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int OFFHAND_SLOT = 40;
    private final ItemStack[] items = new ItemStack[36];
    private ItemStack offhand = ItemStack.f_41583_;
    private final Player player;
    public int selected;

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public ItemStack getSelected() { return items[selected]; }
    public ItemStack getItem(int slot) { return slot == OFFHAND_SLOT ? offhand : items[slot]; }

    public void setItem(int slot, ItemStack stack) {
        if (slot == OFFHAND_SLOT) offhand = stack;
        else items[slot] = stack;
    }

    // Merges into matching stacks, then fills the first empty slot; true when all of it went in.
    public boolean add(ItemStack stack) {
        // Merges into the main slots in order; Minecraft's add tries the selected slot, then the
        // off hand, first.
        for (ItemStack held : items) {
            if (stack.m_41619_()) break;
            if (!held.m_41619_() && ItemStack.isSameItemSameTags(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < items.length && !stack.m_41619_(); i++) {
            if (items[i].m_41619_()) {
                items[i] = stack.m_41777_();
                stack.setCount(0);
            }
        }
        return stack.m_41619_();
    }

    public int countItem(Item item) {
        int count = offhand.m_150930_(item) ? offhand.getCount() : 0;
        for (ItemStack held : items) if (held.m_150930_(item)) count += held.getCount();
        return count;
    }

    void tick() {
        for (int i = 0; i < items.length; i++) items[i].inventoryTick(player.m_9236_(), player, i, i == selected);
        // Minecraft ticks the off hand as index 0, marked selected whenever hotbar slot 0 is.
        offhand.inventoryTick(player.m_9236_(), player, 0, false);
    }
}
