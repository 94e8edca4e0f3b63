/*
 * Thrown knife built on AbstractArrow that carries one knife stack, kept in a server-side field
 * and mirrored into synced data so clients can read it. On an entity hit it deals the throw
 * damage, scaled by the configured headshot multiplier when the hit is at or above 85% of the
 * target's height. A successful hit costs ten durability, drops the knife as an item if it
 * survived, and removes the entity. Sticking in a block costs one point, and a knife that breaks
 * there is removed instead. A knife still not in the ground after a minute is dropped as an item.
 * The stack, throw damage and hit flag are saved to and loaded from NBT.
 */
package yblk.cold_weapons.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import yblk.cold_weapons.config.ColdWeaponsConfig;
import yblk.cold_weapons.item.MaterialHits;
import yblk.cold_weapons.registry.ModEntities;

public class ThrownKnifeEntity extends AbstractArrow {
    private static final EntityDataAccessor<ItemStack> DATA_KNIFE =
            SynchedEntityData.m_135353_(ThrownKnifeEntity.class, EntityDataSerializers.f_135033_);
    /**
     * Server-side copy of the knife stack; the synced copy is what clients read.
     */
    private ItemStack knifeItem = ItemStack.f_41583_;
    /**
     * Fallback damage, used when the value read back from the arrow base is not positive; save
     * data without it loads as 5 too.
     */
    private float throwDamage = 5.0F;
    /**
     * Once set, further entity hits are ignored, so one throw damages at most once.
     */
    private boolean dealtDamage;

    public ThrownKnifeEntity(EntityType<? extends ThrownKnifeEntity> type, Level level) {
        super(type, level);
    }

    public ThrownKnifeEntity(Level level, LivingEntity shooter, ItemStack knifeItem, float damage) {
        super(ModEntities.THROWN_KNIFE.get(), shooter, level);
        this.setKnifeItem(knifeItem.m_255036_(1));
        this.throwDamage = damage;
        this.m_36781_(damage);
        this.f_36705_ = AbstractArrow.Pickup.ALLOWED;
        this.m_36740_(SoundEvents.f_12515_);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_KNIFE, ItemStack.f_41583_);
    }

    public void setKnifeItem(ItemStack stack) {
        this.knifeItem = stack.m_255036_(1);
        // A copy goes into synced data, so the field and the synced value do not share one stack.
        this.f_19804_.m_135381_(DATA_KNIFE, this.knifeItem.m_41777_());
    }

    public ItemStack getKnifeItem() {
        ItemStack synced = this.f_19804_.m_135370_(DATA_KNIFE);
        // Clients have only the synced value, so it is preferred; the field is the fallback while
        // the synced value is empty.
        if (!synced.m_41619_()) {
            return synced;
        }
        return this.knifeItem.m_41619_() ? ItemStack.f_41583_ : this.knifeItem;
    }

    public boolean isInGround() {
        return this.f_36703_;
    }

    @Override
    protected ItemStack m_7941_() {
        // Always hands out a copy, so whatever receives the pickup stack cannot change the stored
        // knife.
        return this.knifeItem.m_41619_() ? this.getKnifeItem().m_41777_() : this.knifeItem.m_41777_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        Entity owner = this.m_19749_();
        if (dealtDamage || target == owner) {
            return;
        }
        float hitDamage = (float) this.m_36789_();
        if (hitDamage <= 0.0F) {
            hitDamage = this.throwDamage;
        }
        if (target instanceof LivingEntity living) {
            Vec3 hit = result.m_82450_();
            // For a target whose base is at y 64 and whose height is 1.8, the threshold is 65.53,
            // so a hit at 65.6 is a headshot.
            double headThreshold = living.m_20186_() + living.m_20206_() * 0.85D;
            if (hit.f_82480_ >= headThreshold) {
                hitDamage *= (float) ColdWeaponsConfig.headshotMultiplier();
            }
        }
        // With no owner, the knife itself stands in as the attacker in the damage source.
        boolean hurt = target.m_6469_(this.m_269291_().m_269418_(this, owner == null ? this : owner), hitDamage);
        // If the hurt call fails, nothing changes and the knife can still hit later.
        if (hurt) {
            this.dealtDamage = true;
            this.m_5496_(SoundEvents.f_12514_, 1.0F, 1.0F);
            if (!this.m_9236_().f_46443_) {
                // A hit costs ten durability; a surviving knife drops as an item.
                if (this.applyDurabilityLoss(10)) {
                    ItemStack pickup = this.m_7941_();
                    if (!pickup.m_41619_()) {
                        this.m_19983_(pickup);
                    }
                }
                // Removed on the server even when the knife broke and nothing dropped.
                this.m_146870_();
            }
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        // Sticking in a block costs one point of durability.
        if (!this.m_9236_().f_46443_ && !applyDurabilityLoss(1)) {
            this.m_146870_(); // broke on impact — nothing sticks
            return;
        }
        super.m_8060_(result);
        this.m_36740_(SoundEvents.f_12515_);
    }

    /** @return false if the stack broke and was removed. */
    private boolean applyDurabilityLoss(int amount) {
        // Works on a copy and writes it back through setKnifeItem, so the field and the synced
        // data change together.
        ItemStack stack = this.knifeItem.m_41619_() ? this.getKnifeItem().m_41777_() : this.knifeItem.m_41777_();
        if (!stack.m_41763_()) {
            this.setKnifeItem(stack); // non-damageable items never wear
            return true;
        }
        // An owning player whose ability flag f_35937_ is set causes no wear.
        if (this.m_19749_() instanceof Player player && player.m_150110_().f_35937_) {
            this.setKnifeItem(stack);
            return true;
        }
        int damage = stack.m_41773_() + amount;
        // With a maximum of 250 and 245 damage already taken, a cost of 10 gives 255 and breaks
        // the knife, while a cost of 1 stores 246.
        if (damage >= stack.m_41776_()) {
            this.m_5496_(SoundEvents.f_12018_, 0.8F, 0.8F + this.f_19796_.m_188501_() * 0.4F);
            // A bottle also shatters at the knife's position; both break branches empty the field
            // and the synced data and return false.
            if (MaterialHits.isBottle(stack)) {
                MaterialHits.shatter(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
                this.knifeItem = ItemStack.f_41583_;
                this.f_19804_.m_135381_(DATA_KNIFE, ItemStack.f_41583_);
                return false;
            }
            this.knifeItem = ItemStack.f_41583_;
            this.f_19804_.m_135381_(DATA_KNIFE, ItemStack.f_41583_);
            return false;
        }
        stack.m_41721_(damage);
        this.setKnifeItem(stack);
        return true;
    }

    @Override
    protected SoundEvent m_7239_() {
        return SoundEvents.f_12515_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Once that counter passes 1, the knife counts as having dealt damage and cannot hit an
        // entity again.
        if (this.f_36704_ > 1) {
            this.dealtDamage = true;
        }
        // 20 * 60 ticks is 1200; a knife resting in the ground is not affected.
        if (this.f_19797_ > 20 * 60 && !this.m_9236_().f_46443_ && !this.f_36703_) {
            // Still not in the ground after a minute: drop it as an item.
            if (applyDurabilityLoss(1)) {
                ItemStack pickup = this.m_7941_();
                if (!pickup.m_41619_()) {
                    this.m_19983_(pickup);
                }
            }
            this.m_146870_();
        }
    }

    @Override
    public void m_6123_(Player player) {
        // Pickup runs only on the server, and only once the knife is in the ground or when the
        // touching player is its owner.
        if (!this.m_9236_().f_46443_ && (this.f_36703_ || this.m_19749_() == player)) {
            super.m_6123_(player);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // An empty knife is not written, so loading leaves the stack empty.
        if (!this.knifeItem.m_41619_()) {
            tag.m_128365_("KnifeItem", this.knifeItem.m_41739_(new CompoundTag()));
        }
        tag.m_128350_("ThrowDamage", this.throwDamage);
        tag.m_128379_("DealtDamage", this.dealtDamage);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Type 10 is the NBT compound type, so a missing entry or one of another type is ignored.
        if (tag.m_128425_("KnifeItem", 10)) {
            this.setKnifeItem(ItemStack.m_41712_(tag.m_128469_("KnifeItem")));
        }
        this.throwDamage = tag.m_128441_("ThrowDamage") ? tag.m_128457_("ThrowDamage") : 5.0F;
        // A missing flag loads as false.
        this.dealtDamage = tag.m_128471_("DealtDamage");
    }
}
