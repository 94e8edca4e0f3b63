/*
 * Melee item with an added throw. A use call either falls through to the melee superclass or
 * begins a held use with the SPEAR animation. When that use ends, the stack goes to
 * ThrowWeapons.throwStack along with how long it was held. The tooltip adds one gray hint line
 * that carries the configured headshot multiplier.
 */
package yblk.cold_weapons.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import yblk.cold_weapons.config.ColdWeaponsConfig;

/**
 * Knife that hits like a sword and is thrown when used while sneaking, then released.
 */
public class ThrowableKnifeItem extends ModMeleeItem {
    /**
     * Keeps the constructor's attackDamage exactly as passed, whatever the superclass does with
     * its own copy.
     */
    private final float throwDamage;

    public ThrowableKnifeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
        this.throwDamage = attackDamage;
    }

    public float getThrowDamage() {
        return throwDamage;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // When m_6144_ is false on the player the call goes to the superclass; otherwise m_6672_
        // is called for that hand and the stack held there comes back through m_19096_.
        if (!player.m_6144_()) return super.m_7203_(level, player, hand);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return ThrowWeapons.USE_DURATION;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (entity instanceof Player player) {
            // The held time is the full duration minus timeLeft: with a duration of 100 and 70
            // left, 30 is passed on.
            ThrowWeapons.throwStack(player, stack, m_8105_(stack) - timeLeft);
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        tip.add(Component.m_237110_("item.cold_weapons.throw.hint", ChargedToolItem.format(ColdWeaponsConfig.headshotMultiplier()))
                .m_130940_(ChatFormatting.GRAY));
    }
}
