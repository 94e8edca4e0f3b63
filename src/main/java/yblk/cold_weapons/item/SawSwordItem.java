/*
 * Makes a charged sword that is switched on and off with use. While running, it drains charge each
 * second whenever carried, through ChargedToolItem's carried-drain hook, and hits harder.
 * Main-hand damage is rebuilt per stack from the running flag and the configured idle or powered
 * values, while attack speed stays ATTACK_SPEED. Turning on needs charge left; turning off does
 * not.
 */
package yblk.cold_weapons.item;

import com.google.common.collect.Multimap;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import yblk.cold_weapons.config.ColdWeaponsConfig;

public class SawSwordItem extends ChargedToolItem {
    /**
     * Given to the superclass as the stored main-hand damage; the stack-aware
     * getAttributeModifiers uses the configured values instead.
     */
    public static final float IDLE_DAMAGE = 4.0F;
    public static final float POWERED_DAMAGE = 8.0F;
    public static final float ATTACK_SPEED = 1.6F;

    public SawSwordItem(Tier tier, Item.Properties properties) {
        super(tier, IDLE_DAMAGE, ATTACK_SPEED, properties);
    }

    @Override
    protected boolean drainsWhileCarried() { return true; }

    /**
     * Flips the running flag on each use; once running, the carried drain clears the flag again
     * when the meter empties.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        boolean turnOn = !ToolCharge.isRunning(stack);
        if (turnOn && ToolCharge.get(stack) <= 0) return InteractionResultHolder.m_19100_(stack);
        ToolCharge.setRunning(stack, turnOn);
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Uses Forge's stack-aware overload so damage follows the running flag. Other slots return
     * super.m_7167_, and a fresh multimap is built on every call.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        if (slot != EquipmentSlot.MAINHAND) return super.m_7167_(slot);
        float damage = ToolCharge.isRunning(stack) ? ColdWeaponsConfig.sawswordPoweredDamage() : ColdWeaponsConfig.sawswordIdleDamage();
        return modifiers(damage, ATTACK_SPEED);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        super.m_7373_(stack, level, tip, flag);
        tip.add(Component.m_237115_("item.cold_weapons.sawsword.use").m_130940_(ChatFormatting.GRAY));
    }
}
