/*
 * Defines a wooden shield with a fixed durability of 168 that accepts planks for repair.
 */
package yblk.cold_weapons.item;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;

import yblk.cold_weapons.compat.RoleplayItems;

public class WoodShieldItem extends ShieldItem {
  public static final int DURABILITY = 168;

  public WoodShieldItem(Properties p) {
    super(p.m_41503_(DURABILITY));
  }

  @Override
  public boolean m_6832_(ItemStack shield, ItemStack repair) {
    if (RoleplayItems.isPlank(repair)) {
      return true;
    }

    // The vanilla planks tag is only accepted when RoleplayItems reports no plank item of its own;
    // otherwise only that plank matches, plus whatever the superclass accepts.
    if (!RoleplayItems.hasPlank() && repair.m_204117_(ItemTags.f_13168_)) {
      return true;
    }

    return super.m_6832_(shield, repair);
  }
}
