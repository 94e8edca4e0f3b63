/*
 * Defines a rechargeable taser item that fires a dart and counts each shot as one point of stack
 * damage. A cooldown is kept on the stack under the "TaserReady" tag as the level time at which
 * the taser may fire again. The use handler reads and writes that tag, and so do isReady and
 * cooldownFill. A shot goes through m_7203_, which checks remaining shots and readiness, then
 * calls fire on the server to spawn the dart beside the holding hand. Charging from either click
 * overload is handed to ChargedToolItem.tryCharge, and restore lowers the damage count by the
 * configured battery amount.
 */
package yblk.cold_weapons.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import yblk.cold_weapons.config.ColdWeaponsConfig;
import yblk.cold_weapons.entity.TaserDartEntity;
import yblk.cold_weapons.registry.ModSounds;

public class TaserItem extends Item {
  /**
   * NBT long holding the level time at which the taser is ready again; when the key is absent the
   * taser counts as ready.
   */
  private static final String TAG_READY = "TaserReady";

  public TaserItem(Properties props) {
    // The 100 given here is not the per-stack limit, because getMaxDamage below returns the
    // configured durability.
    super(props.m_41503_(100));
  }

  @Override
  public int getMaxDamage(ItemStack stack) {
    return ColdWeaponsConfig.taserDurability();
  }

  public static double range() {
    return ColdWeaponsConfig.taserRange();
  }

  /**
   * Returns false without changing anything when damage is already 0, so a caller can tell that
   * nothing was restored. Otherwise it subtracts batteryRestore, truncated to int, and floors the
   * result at 0; damage 30 with a restore of 50 becomes 0.
   */
  public static boolean restore(ItemStack stack) {
    int damage = stack.m_41773_();
    if (damage <= 0) {
      return false;
    }

    stack.m_41721_(Math.max(0, damage - (int) ColdWeaponsConfig.batteryRestore()));
    return true;
  }

  /**
   * Reports cooldown progress from 0 to 1, where 1 means ready; with a 40 tick cooldown, ready at
   * 1000 and now at 990, it gives 1 - 10/40 = 0.75.
   */
  public static float cooldownFill(ItemStack stack, long now) {
    CompoundTag tag = stack.m_41783_();
    if (tag == null || !tag.m_128441_(TAG_READY)) {
      return 1.0F;
    }

    long ready = tag.m_128454_(TAG_READY);
    if (now >= ready) {
      return 1.0F;
    }

    return 1.0F - (float) (ready - now) / ColdWeaponsConfig.taserCooldownTicks();
  }

  @Override
  public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
    ItemStack stack = player.m_21120_(hand);
    // Refuses the use when damage has reached the maximum (no shots left) or the ready time has
    // not yet passed.
    if (stack.m_41773_() >= stack.m_41776_() || !isReady(stack, level)) {
      return InteractionResultHolder.m_19100_(stack);
    }

    // Only the server spawns the dart and adds one damage, so a shot is counted once.
    if (!level.f_46443_ && level instanceof ServerLevel server) {
      fire(server, player, hand);
      stack.m_41721_(stack.m_41773_() + 1);
    }

    // The ready time is written on both sides, so a client-side isReady check also blocks repeats
    // until the cooldown ends.
    stack.m_41784_().m_128356_(TAG_READY, level.m_46467_() + ColdWeaponsConfig.taserCooldownTicks());
    if (player instanceof ServerPlayer serverPlayer) {
      serverPlayer.f_36095_.m_38946_();
    }

    return InteractionResultHolder.m_19092_(stack, level.m_5776_());
  }

  @Override
  public boolean m_142305_(ItemStack taser, ItemStack battery, Slot slot, ClickAction action, Player player,
      SlotAccess access) {
    // The two click overloads differ only in the battery passed on: here the stack given as
    // battery, below the stack in the clicked slot.
    return ChargedToolItem.tryCharge(taser, battery, action, player);
  }

  @Override
  public boolean m_142207_(ItemStack taser, Slot slot, ClickAction action, Player player) {
    return ChargedToolItem.tryCharge(taser, slot.m_7993_(), action, player);
  }

  @Override
  public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
    // left is the number of shots still available, shown against the maximum.
    int left = stack.m_41776_() - stack.m_41773_();
    tip.add(Component.m_237110_("item.cold_weapons.taser.durability", left, stack.m_41776_())
        .m_130940_(ChatFormatting.GRAY));
    tip.add(Component.m_237110_("item.cold_weapons.taser.use",
        ColdWeaponsConfig.taserStunSeconds(),
        ColdWeaponsConfig.taserCooldownSeconds(),
        ChargedToolItem.format(ColdWeaponsConfig.taserRange()))
        .m_130940_(ChatFormatting.GRAY));
    tip.add(Component.m_237115_("item.cold_weapons.battery_hint")
        .m_130940_(ChatFormatting.GRAY));
  }

  /**
   * Uses the same rule as cooldownFill: a missing tag means ready; otherwise the level time must
   * reach the stored tick.
   */
  private static boolean isReady(ItemStack stack, Level level) {
    CompoundTag tag = stack.m_41783_();
    if (tag == null || !tag.m_128441_(TAG_READY)) {
      return true;
    }

    return level.m_46467_() >= tag.m_128454_(TAG_READY);
  }

  /**
   * The side offset comes from look and world up; when that vector is near zero (squared length
   * below 1.0E-4) the x axis is used. sign is +1 when m_5737_ reports RIGHT and is flipped for the
   * off hand, so the dart leaves on the side of the hand that holds the taser.
   */
  private static void fire(ServerLevel level, Player player, InteractionHand hand) {
    Vec3 look = player.m_20154_();
    Vec3 side = look.m_82537_(new Vec3(0, 1, 0));
    if (side.m_82556_() < 1.0E-4) {
      side = new Vec3(1, 0, 0);
    }

    side = side.m_82541_();
    int sign = player.m_5737_() == HumanoidArm.RIGHT ? 1 : -1;
    if (hand != InteractionHand.MAIN_HAND) {
      sign = -sign;
    }

    // Spawn the dart beside the hand holding the taser, slightly below and ahead of the eyes.
    Vec3 muzzle = player.m_146892_()
        .m_82549_(side.m_82490_(0.32 * sign))
        .m_82520_(0, -0.28, 0)
        .m_82549_(look.m_82490_(0.45));
    // The last argument records whether the dart came from the main hand.
    TaserDartEntity dart = new TaserDartEntity(level, player, hand == InteractionHand.MAIN_HAND);
    dart.m_146884_(muzzle);
    dart.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.15F, 0.35F);
    level.m_7967_(dart);
    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
        ModSounds.TASER.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
  }
}
