/*
 * Provides shared throwing logic for knife-like stacks. throwStack turns the ticks spent charging
 * into a launch velocity, spawns a ThrownKnifeEntity on the server from one item of the stack and
 * plays a sound. damageOf picks the damage the thrown entity carries.
 */
package yblk.cold_weapons.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import yblk.cold_weapons.entity.ThrownKnifeEntity;

public final class ThrowWeapons {
  public static final int USE_DURATION = 72000;
  /**
   * A release before 5 ticks of charging throws nothing.
   */
  public static final int MIN_CHARGE_TICKS = 5;

  private ThrowWeapons() {
  }

  public static void throwStack(Player player, ItemStack stack, int chargeTicks) {
    if (chargeTicks < MIN_CHARGE_TICKS || stack.m_41619_()) {
      return;
    }

    // Charge saturates at 20 ticks, so velocity runs from 0.9 to 1.9; 10 ticks gives 0.5 charge
    // and 1.4 velocity.
    float charge = Math.min(1.0F, chargeTicks / 20.0F);
    float velocity = 0.9F + charge * 1.0F;
    if (!player.m_9236_().f_46443_) {
      // The thrown item and its damage are built from the stack before the shrink below reduces
      // it.
      ItemStack thrown = stack.m_255036_(1);
      ThrownKnifeEntity knife = new ThrownKnifeEntity(player.m_9236_(), player, thrown, damageOf(stack));
      knife.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, velocity, 0.5F);
      player.m_9236_().m_7967_(knife);
      // The stack is only reduced when the player ability flag f_35937_ is false.
      if (!player.m_150110_().f_35937_) {
        stack.m_41774_(1);
      }

      player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
          SoundEvents.f_12520_, SoundSource.PLAYERS, 0.8F, 1.1F);
      player.m_36246_(Stats.f_12982_.m_12902_(thrown.m_41720_()));
    }
  }

  /**
   * A ThrowableKnifeItem supplies its own throw damage. For any other item the damage is 1 plus
   * the sum of the ADDITION modifiers that the main-hand slot gives on Attributes.f_22281_, with a
   * floor of 1. Modifiers of +5 and +2 give 8.0, and a -3 modifier gives max(1, -2) = 1.0.
   */
  public static float damageOf(ItemStack stack) {
    if (stack.m_41720_() instanceof ThrowableKnifeItem knife) {
      return knife.getThrowDamage();
    }

    double bonus = 0.0;
    for (AttributeModifier modifier : stack.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_)) {
      if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
        bonus += modifier.m_22218_();
      }
    }

    return (float) Math.max(1.0, 1.0 + bonus);
  }
}
