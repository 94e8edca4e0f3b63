// Stand-in for Minecraft 1.20.1's LivingEntity: health, hurting and death loot, attributes, effects, hands and item use.
package net.minecraft.world.entity;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    private HumanoidArm mainArm = HumanoidArm.RIGHT;
    private float health = 20.0F;
    private float lastHurt;
    private Player lastHurtByPlayer;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand useHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag tag) { health = tag.m_128457_("Health"); }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }

    public void setBaseValue(Attribute attribute, double value) { baseValues.put(attribute, value); }

    // Base, plus the active effects' modifiers and those of the stacks in hand.
    public double getAttributeValue(Attribute attribute) {
        List<AttributeModifier> modifiers = new ArrayList<>();
        for (MobEffectInstance instance : effects.values()) {
            AttributeModifier m = instance.m_19544_().getAttributeModifiers().get(attribute);
            if (m != null) {
                modifiers.add(new AttributeModifier(m.id(), m.name(), m.amount() * (instance.getAmplifier() + 1), m.operation()));
            }
        }
        for (EquipmentSlot slot : EquipmentSlot.values()) modifiers.addAll(getItemBySlot(slot).m_41638_(slot).get(attribute));
        double base = baseValues.getOrDefault(attribute, attribute.getDefaultValue());
        for (AttributeModifier m : modifiers) if (m.operation() == AttributeModifier.Operation.ADDITION) base += m.amount();
        double value = base;
        for (AttributeModifier m : modifiers) if (m.operation() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.amount();
        for (AttributeModifier m : modifiers) if (m.operation() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0 + m.amount();
        // Unlike Minecraft, the result is not clamped to the attribute's range.
        return value;
    }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = health; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? mainHand : offHand; }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) mainHand = stack;
        else offHand = stack;
    }

    public ItemStack m_21120_(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
    public HumanoidArm m_5737_() { return mainArm; }
    public void setMainArm(HumanoidArm arm) { mainArm = arm; }
    public void m_21190_(InteractionHand hand) {}

    /**
     * Minecraft also refuses players on Peaceful and targets that cannot be seen as enemies.
     */
    public boolean m_6779_(LivingEntity target) { return !(target instanceof Player p && p.m_150110_().f_35937_); }

    public boolean m_7292_(MobEffectInstance instance) {
        // Replaces any existing instance; Minecraft merges with it and posts Forge's effect
        // events.
        effects.put(instance.m_19544_(), instance);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    // What drinking milk does: removes each effect that lists the curing item.
    public void curePotionEffects(ItemStack curative) {
        effects.keySet().removeIf(e -> e.getCurativeItems().stream().anyMatch(c -> c.m_150930_(curative.m_41720_())));
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        LivingEntityUseItemEvent.Start event = new LivingEntityUseItemEvent.Start(this, stack, stack.m_41720_().m_8105_(stack));
        if (MinecraftForge.EVENT_BUS.post(event) || event.getDuration() <= 0) return;
        useItem = stack;
        useItemRemaining = event.getDuration();
        useHand = hand;
    }

    public boolean m_6117_() { return !useItem.m_41619_(); }
    public ItemStack m_21211_() { return useItem; }
    public InteractionHand m_7655_() { return useHand; }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    // Letting go of the use key: posts Stop with the ticks left, then the item's releaseUsing.
    public void releaseUsingItem() {
        if (!m_6117_()) return;
        ItemStack stack = useItem;
        if (!MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, stack, useItemRemaining))) {
            stack.m_41720_().m_5551_(stack, m_9236_(), this, useItemRemaining);
        }
        m_5810_();
    }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        if (f_19802_ > 0) f_19802_--;
        for (MobEffectInstance instance : List.copyOf(effects.values())) {
            if (!instance.tick(this)) effects.remove(instance.m_19544_());
        }
        if (!m_6117_()) return;
        if (m_21120_(useHand).m_41720_() != useItem.m_41720_()) {
            m_5810_();
            return;
        }
        useItem = m_21120_(useHand);
        useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
        // Running out only stops the use here; Minecraft finishes items not used on release, and
        // Forge posts Tick and Finish events.
        if (m_6117_() && --useItemRemaining <= 0) m_5810_();
    }

    // LivingAttackEvent, invulnerability ticks, LivingHurtEvent, knock-back, then health; death at zero.
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        boolean cooling = f_19802_ > 10;
        if (cooling && amount <= lastHurt) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, cooling ? amount - lastHurt : amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        lastHurt = amount;
        if (!cooling) f_19802_ = 20;
        if (source.m_7639_() instanceof Player player) lastHurtByPlayer = player;
        Entity direct = source.m_7640_();
        if (direct != null && !cooling) knockback(0.4, direct.m_20185_() - m_20185_(), direct.m_20189_() - m_20189_());
        // No armor or absorption reduction and no LivingDamageEvent here, unlike Minecraft with
        // Forge.
        health = Math.max(0.0F, health - event.getAmount());
        if (health <= 0) die(source);
        return true;
    }

    public void knockback(double strength, double dx, double dz) {
        Vec3 motion = m_20184_();
        Vec3 push = new Vec3(dx, 0, dz).m_82541_().m_82490_(strength);
        // Vertical motion is kept here; Minecraft on the ground sets it to min(0.4, y/2 +
        // strength), scales by knock-back resistance and posts LivingKnockBackEvent.
        m_20334_(motion.f_82479_ / 2 - push.f_82479_, motion.f_82480_, motion.f_82481_ / 2 - push.f_82481_);
    }

    // The drops pass every global loot modifier, then land as item entities.
    protected void die(DamageSource source) {
        LootContext context = new LootContext(m_9236_().m_213780_())
                .with(LootContextParams.f_81455_, this)
                .with(LootContextParams.KILLER_ENTITY, source.m_7639_())
                .with(LootContextParams.LAST_DAMAGE_PLAYER, lastHurtByPlayer)
                .with(LootContextParams.DAMAGE_SOURCE, source);
        // Drops start empty, so only modifiers add any; Minecraft rolls the entity's loot table
        // first, posts LivingDeathEvent and LivingDropsEvent, and removes the body after the death
        // animation.
        LootModifierManager.apply(new ObjectArrayList<>(), context).forEach(this::m_19983_);
        m_142687_(RemovalReason.KILLED);
    }
}
