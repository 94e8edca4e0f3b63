// Stand-in for Minecraft 1.20.1's TieredItem: durability from the tier's uses, and the weapon modifiers and wear its swords and diggers share.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Minecraft's TieredItem holds only the tier; there the damage and speed modifiers and the wear on
 * hitting belong to SwordItem and DiggerItem.
 */
public class TieredItem extends Item {
    private final Tier tier;
    private final Multimap<Attribute, AttributeModifier> modifiers;
    private final int wearPerHit;

    // The damage modifier adds the tier's bonus; each hit on a mob costs wearPerHit durability.
    public TieredItem(Tier tier, float attackDamage, float attackSpeed, int wearPerHit, Properties properties) {
        super(properties.defaultDurability(tier.m_6609_()));
        this.tier = tier;
        this.wearPerHit = wearPerHit;
        modifiers = ImmutableMultimap.of(
                Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", attackDamage + tier.m_6631_(), AttributeModifier.Operation.ADDITION),
                Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repair) { return tier.m_6282_().test(repair) || super.m_6832_(stack, repair); }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? modifiers : super.m_7167_(slot); }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(wearPerHit, attacker, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        return true;
    }
}
