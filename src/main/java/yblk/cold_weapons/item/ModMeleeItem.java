/*
 * Gives melee items exact damage and speed figures by building its own main-hand attribute
 * modifiers instead of SwordItem's tier-based ones. The constructor passes 0 damage and speed
 * minus 4 to SwordItem, then stores an immutable multimap from modifiers. Subclasses can also call
 * modifiers to rebuild per-stack values. Every other slot defers to SwordItem.
 */
package yblk.cold_weapons.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * Base melee weapon with configurable attack damage and speed.
 */
public class ModMeleeItem extends SwordItem {
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public ModMeleeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, 0, attackSpeed - 4.0f, properties);
        this.defaultModifiers = modifiers(attackDamage, attackSpeed);
    }

    /**
     * Subtracts a player's base 1 damage and 4 speed so totals match the inputs: damage 8 and
     * speed 1.6 give +7 and −2.4. It reuses Item's f_41374_ and f_41375_ modifier UUIDs.
     */
    protected static Multimap<Attribute, AttributeModifier> modifiers(double attackDamage, double attackSpeed) {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier",
                attackDamage - 1.0, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier",
                attackSpeed - 4.0, AttributeModifier.Operation.ADDITION));
        return builder.build();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? defaultModifiers : super.m_7167_(slot);
    }
}
