/*
 * Adds a battery-refilled charge meter to a ModMeleeItem, with the meter value and running flag
 * kept on the stack through ToolCharge. A battery reaches a tool by three routes, and all of them
 * end in applyBattery. The first is a secondary click with the battery carried over the tool's
 * slot. The second is a secondary click with the tool carried over a battery's slot. The third is
 * using a battery in one hand while the tool is in the other. applyBattery refills the tool,
 * spends one battery unless f_35937_ is set and plays a sound. Subclasses choose, through
 * drainsWhileCarried, whether a running tool loses charge each second while merely carried.
 */
package yblk.cold_weapons.item;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

import yblk.cold_weapons.compat.RoleplayItems;
import yblk.cold_weapons.config.ColdWeaponsConfig;

/**
 * Melee item with a charge meter that is refilled with batteries.
 */
public class ChargedToolItem extends ModMeleeItem {
    public ChargedToolItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    /**
     * True for this class and its subclasses such as MechSawItem and SawSwordItem; TaserItem
     * stacks are checked separately by tryCharge and applyBattery.
     */
    public static boolean isChargedTool(ItemStack stack) {
        return stack.m_41720_() instanceof ChargedToolItem;
    }

    /**
     * The carried stack is treated as the battery; returning true reports the click as handled,
     * false leaves the normal slot behaviour in place.
     */
    @Override
    public boolean m_142305_(ItemStack stack, ItemStack carried, Slot slot, ClickAction action, Player player, SlotAccess access) {
        return tryCharge(stack, carried, action, player);
    }

    /**
     * Mirror case of the method above: the carried stack is the tool and the item already in the
     * clicked slot is the battery.
     */
    @Override
    public boolean m_142207_(ItemStack stack, Slot slot, ClickAction action, Player player) {
        return tryCharge(stack, slot.m_7993_(), action, player);
    }

    /**
     * Both numbers pass through format, so a charge of 12.0 against a maximum of 50 reads as "12"
     * and "50"; the powered line appears only while the running flag is set.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        double charge = ToolCharge.get(stack);
        tip.add(Component.m_237110_("item.cold_weapons.charge", format(charge), format(ColdWeaponsConfig.chargeMax()))
                .m_130940_(ChatFormatting.GRAY));
        if (ToolCharge.isRunning(stack)) {
            tip.add(Component.m_237115_("item.cold_weapons.powered").m_130940_(ChatFormatting.GRAY));
        }
        tip.add(Component.m_237115_("item.cold_weapons.battery_hint").m_130940_(ChatFormatting.GRAY));
    }

    /**
     * Drain happens only for subclasses that opt in, only while running, and only when the
     * entity's f_19797_ counter is a multiple of 20, so once per 20 ticks. A failed drain clears
     * the running flag. A ServerPlayer's menu is refreshed after every drain step, including the
     * one that empties the meter.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (level.f_46443_ || !drainsWhileCarried() || !ToolCharge.isRunning(stack)) return;
        if ((entity.f_19797_ % 20) != 0) return;
        if (!ToolCharge.drain(stack, ColdWeaponsConfig.chargeDrainPerSecond())) {
            ToolCharge.setRunning(stack, false);
        }
        if (entity instanceof ServerPlayer player) {
            player.f_36095_.m_38946_();
        }
    }

    /**
     * Defaults to false, so a running tool keeps its charge while carried unless a subclass such
     * as SawSwordItem returns true.
     */
    protected boolean drainsWhileCarried() { return false; }

    /**
     * Entry gate shared by both slot-click hooks: a SECONDARY click, a non-empty stack that
     * RoleplayItems accepts as a battery, and a charged tool or TaserItem. Anything else returns
     * false.
     */
    static boolean tryCharge(ItemStack tool, ItemStack battery, ClickAction action, Player player) {
        if (action != ClickAction.SECONDARY || battery.m_41619_() || !RoleplayItems.isBattery(battery)) return false;
        if (!isChargedTool(tool) && !(tool.m_41720_() instanceof TaserItem)) return false;
        return applyBattery(tool, battery, player);
    }

    /**
     * The only place a battery is spent. A TaserItem needs TaserItem.restore to succeed; any other
     * tool must be a charged tool that ToolCharge.addBattery accepts. The tool check is repeated
     * because onRightClickItem calls this directly with whatever sits in the other hand, even an
     * empty stack. On failure nothing is consumed.
     */
    private static boolean applyBattery(ItemStack tool, ItemStack battery, Player player) {
        if (tool.m_41720_() instanceof TaserItem) {
            if (!TaserItem.restore(tool)) return false;
        } else if (!isChargedTool(tool) || !ToolCharge.addBattery(tool)) {
            return false;
        }
        if (!player.m_9236_().f_46443_ && !player.m_150110_().f_35937_) {
            battery.m_41774_(1);
        }
        playCharge(player);
        return true;
    }

    private static void playCharge(Player player) {
        if (player.m_9236_().f_46443_) return;
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11871_,
                SoundSource.PLAYERS, 0.5F, 1.2F);
    }

    /**
     * Values within 0.05 of a whole number print as that integer, others with one decimal under
     * Locale.ROOT so the separator is a dot: 3.04 and 2.96 both give "3", 3.26 gives "3.3".
     */
    public static String format(double value) {
        if (Math.abs(value - Math.rint(value)) < 0.05) return Integer.toString((int) Math.rint(value));
        return String.format(Locale.ROOT, "%.1f", value);
    }

    /**
     * Holds only static Forge bus handlers for the cold_weapons mod id, hence the private
     * constructor.
     */
    @Mod.EventBusSubscriber(modid = "cold_weapons")
    public static final class ChargeEvents {
        private ChargeEvents() {}

        /**
         * Cancels the item-use event only after applyBattery succeeds, so a battery with no
         * chargeable tool in the other hand keeps its normal use.
         */
        @SubscribeEvent
        public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
            ItemStack battery = event.getItemStack();
            if (!RoleplayItems.isBattery(battery)) return;
            Player player = event.getEntity();
            // A battery in the main hand charges the off-hand tool, and the reverse.
            InteractionHand other = event.getHand() == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND
                    : InteractionHand.MAIN_HAND;
            ItemStack tool = player.m_21120_(other);
            if (!applyBattery(tool, battery, player)) return;
            event.setCancellationResult(InteractionResult.m_19078_(player.m_9236_().f_46443_));
            event.setCanceled(true);
        }
    }
}
