/*
 * Keeps a tool's charge as a double under "Charge" in the stack's NBT, clamped to the range 0 to
 * chargeMax, and an on/off flag under "Running". Reads treat a missing charge as full. drain and
 * addBattery go through get and set, so the clamp always applies.
 */
package yblk.cold_weapons.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

import yblk.cold_weapons.config.ColdWeaponsConfig;

public final class ToolCharge {
  private static final String CHARGE = "Charge";
  private static final String RUNNING = "Running";

  private ToolCharge() {
  }

  /**
   * A stack with no stored charge reads as fully charged.
   */
  public static double get(ItemStack stack) {
    CompoundTag tag = stack.m_41783_();
    if (tag == null || !tag.m_128441_(CHARGE)) {
      return ColdWeaponsConfig.chargeMax();
    }

    return Mth.m_14008_(tag.m_128459_(CHARGE), 0.0, ColdWeaponsConfig.chargeMax());
  }

  public static void set(ItemStack stack, double value) {
    stack.m_41784_().m_128347_(CHARGE, Mth.m_14008_(value, 0.0, ColdWeaponsConfig.chargeMax()));
  }

  public static boolean isRunning(ItemStack stack) {
    CompoundTag tag = stack.m_41783_();
    return tag != null && tag.m_128471_(RUNNING);
  }

  public static void setRunning(ItemStack stack, boolean running) {
    // Skips the write when nothing changes, so a stack without a tag is not given one just to
    // store false.
    if (isRunning(stack) == running) {
      return;
    }

    stack.m_41784_().m_128379_(RUNNING, running);
  }

  /**
   * Returns false when the charge runs out, including when it lands exactly on 0. Charge 3 with
   * amount 5 stores 0 and returns false.
   */
  public static boolean drain(ItemStack stack, double amount) {
    double next = get(stack) - amount;
    if (next <= 0.0) {
      set(stack, 0.0);
      return false;
    }

    set(stack, next);
    return true;
  }

  public static boolean addBattery(ItemStack stack) {
    double now = get(stack);
    // Charge within 1.0E-3 of the maximum counts as full, and false tells the caller that no
    // battery was used.
    if (now >= ColdWeaponsConfig.chargeMax() - 1.0E-3) {
      return false;
    }

    set(stack, Math.min(ColdWeaponsConfig.chargeMax(), now + ColdWeaponsConfig.batteryRestore()));
    return true;
  }
}
