/*
 * Tests stacks against optional items from the roleplay_materials namespace, looked up by id in
 * the Forge item registry on every call. An id that does not resolve, or resolves to the
 * Items.f_41852_ entry, is treated as absent, so the stack checks return false instead of failing.
 */
package yblk.cold_weapons.compat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public final class RoleplayItems {
	public static final ResourceLocation BATTERY_ID = new ResourceLocation("roleplay_materials", "battery");
	public static final ResourceLocation PLANK_ID = new ResourceLocation("roleplay_materials", "plank");

	private RoleplayItems() {
	}

	public static boolean isBattery(ItemStack stack) {
		Item battery = battery();
		// An empty stack never matches, even when the battery item exists.
		return battery != null && !stack.m_41619_() && stack.m_150930_(battery);
	}

	public static boolean isPlank(ItemStack stack) {
		Item plank = item(PLANK_ID);
		return plank != null && !stack.m_41619_() && stack.m_150930_(plank);
	}

	/**
	 * True only when the plank id resolves to a real registered item.
	 */
	public static boolean hasPlank() {
		return item(PLANK_ID) != null;
	}

	@Nullable
	private static Item battery() {
		return item(BATTERY_ID);
	}

	@Nullable
	private static Item item(ResourceLocation id) {
		Item item = ForgeRegistries.ITEMS.getValue(id);
		// Both a null result and the Items.f_41852_ entry map to null, so callers need only one
		// absence check.
		return item != null && item != Items.f_41852_ ? item : null;
	}
}
