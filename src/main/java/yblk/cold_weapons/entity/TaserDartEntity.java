/*
 * Taser dart projectile whose synced STUCK_ID holds its state: -1 while flying, -2 when stuck in a
 * block, or the entity id of the living target it hit. On the server, an entity hit applies the
 * tased effect for the configured number of ticks and stores the hit point as a yaw-relative
 * offset from the target's feet. While stuck to an entity, each tick re-anchors the dart on the
 * target and discards it when the target is gone or dead, the effect has ended, or the owner link
 * breaks. Clients mark the target on TasedChargeLayer each tick. Removal clears that mark on
 * clients and removes the effect on the server, so ending the dart ends the stun. A block-stuck
 * dart lives 18 more ticks, and one still flying after 24 ticks of age is discarded.
 */
package yblk.cold_weapons.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import yblk.cold_weapons.client.TasedChargeLayer;
import yblk.cold_weapons.config.ColdWeaponsConfig;
import yblk.cold_weapons.effect.TasedEffect;
import yblk.cold_weapons.item.TaserItem;
import yblk.cold_weapons.registry.ModEffects;
import yblk.cold_weapons.registry.ModEntities;

public class TaserDartEntity extends ThrowableProjectile {
    /**
     * Entity ids are non-negative, so -1 (flying) and -2 (stuck in a block) cannot clash with a
     * stuck target.
     */
    private static final EntityDataAccessor<Integer> STUCK_ID =
            SynchedEntityData.m_135353_(TaserDartEntity.class, EntityDataSerializers.f_135028_);
    /** Hand the dart was fired from. */
    private static final EntityDataAccessor<Boolean> MAIN_HAND =
            SynchedEntityData.m_135353_(TaserDartEntity.class, EntityDataSerializers.f_135035_);
    /** Local (yaw-relative, feet-anchored) hit offset so the stuck barb tracks
     *  the mob's turning. */
    private static final EntityDataAccessor<Float> LOCAL_X =
            SynchedEntityData.m_135353_(TaserDartEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> LOCAL_Y =
            SynchedEntityData.m_135353_(TaserDartEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> LOCAL_Z =
            SynchedEntityData.m_135353_(TaserDartEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Server-side count since the block hit: it starts at 1 and the dart is discarded when it
     * passes 18.
     */
    private int blockStuckTicks;

    public TaserDartEntity(EntityType<? extends TaserDartEntity> type, Level level) {
        super(type, level);
        // Clears the flag that stickTo and block hits later set to true.
        this.f_19794_ = false;
    }

    public TaserDartEntity(Level level, LivingEntity shooter, boolean mainHand) {
        super(ModEntities.TASER_DART.get(), shooter, level);
        // Stored so linkHolds knows which hand must keep the taser.
        this.f_19804_.m_135381_(MAIN_HAND, mainHand);
    }

    public boolean isMainHand() {
        return this.f_19804_.m_135370_(MAIN_HAND);
    }

    public boolean isStuckToEntity() {
        return this.f_19804_.m_135370_(STUCK_ID) >= 0;
    }

    public int getStuckId() {
        return this.f_19804_.m_135370_(STUCK_ID);
    }

    public boolean isStuckToBlock() {
        return this.f_19804_.m_135370_(STUCK_ID) == -2;
    }

    public boolean isStuck() {
        return isStuckToEntity() || isStuckToBlock();
    }

    @Override
    protected void m_8097_() {
        // -1 is the flying state; isStuck is false until a hit changes it.
        this.f_19804_.m_135372_(STUCK_ID, -1);
        this.f_19804_.m_135372_(MAIN_HAND, true);
        this.f_19804_.m_135372_(LOCAL_X, 0F);
        this.f_19804_.m_135372_(LOCAL_Y, 0F);
        this.f_19804_.m_135372_(LOCAL_Z, 0F);
    }

    @Override
    protected float m_7139_() {
        // No pull once stuck, since a stuck dart's position is set directly.
        return isStuck() ? 0F : 0.015F;
    }

    @Override
    public void m_8119_() {
        if (isStuckToEntity()) {
            // The target is looked up by its synced id each tick; a null result counts as gone.
            Entity target = this.m_9236_().m_6815_(this.f_19804_.m_135370_(STUCK_ID));
            if (!(target instanceof LivingEntity living) || !living.m_6084_()) {
                // Only the server discards; a client just skips the tick and waits for the removal
                // to arrive.
                if (!this.m_9236_().f_46443_) {
                    this.m_146870_();
                }
                return;
            }
            // The server discards the dart as soon as the effect ends or the
            // link to the owner breaks (out of range / taser no longer held).
            Entity owner = this.m_19749_();
            if (this.m_9236_().f_46443_) {
                // The client visual follows the dart, not the effect.
                int stuckId = living.m_19879_();
                // Marking is repeated every tick, so the client visual stays on for as long as the
                // dart is stuck there.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> TasedChargeLayer.markStuck(stuckId));
            } else if (!TasedEffect.isTased(living)) {
                this.m_146870_();
                return;
            }
            // Checked after the effect test, so a dart whose effect expired is already gone by
            // here.
            if (!this.m_9236_().f_46443_ && !linkHolds(owner, living)) {
                this.m_146870_();
                return;
            }
            // Re-derive the world hit point from the stored local offset and
            // the current yaw so the barb stays put on a turning mob.
            this.m_146884_(anchor(living));
            // Velocity stays zero and the early return skips the parent tick, so a stuck dart
            // neither flies nor collides again.
            this.m_20256_(Vec3.f_82478_);
            return;
        }
        if (isStuckToBlock()) {
            this.m_20256_(Vec3.f_82478_);
            // Pre-increment: the counter becomes 2 on the first tick after the hit, and the dart
            // goes on the tick it reaches 19.
            if (!this.m_9236_().f_46443_ && ++blockStuckTicks > 18) {
                this.m_146870_();
            }
            return;
        }
        super.m_8119_();
        // Checked after the parent tick, so a dart that hits on that tick is not discarded by this
        // test.
        if (!this.m_9236_().f_46443_ && this.f_19797_ > 24) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        if (isStuck()) {
            return;
        }
        Entity target = result.m_82443_();
        // The shooter, non-living entities and dead ones are passed through with no effect.
        if (target == this.m_19749_() || !(target instanceof LivingEntity living) || !living.m_6084_()) {
            return;
        }
        // Only the server applies the effect and sticks; clients get the stuck state through the
        // synced data.
        if (!this.m_9236_().f_46443_) {
            living.m_7292_(new MobEffectInstance(ModEffects.TASED.get(),
                    ColdWeaponsConfig.taserStunTicks(), 0, false, false, true));
            stickTo(living, result.m_82450_());
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        if (isStuck()) {
            return;
        }
        this.m_146884_(result.m_82450_());
        this.m_20256_(Vec3.f_82478_);
        this.f_19794_ = true;
        // Runs on both sides, with no side check, and -2 marks the block state.
        this.f_19804_.m_135381_(STUCK_ID, -2);
        blockStuckTicks = 1;
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // Clients drop the mark on the target before the dart goes.
        if (this.m_9236_().f_46443_ && isStuckToEntity()) {
            int stuckId = this.getStuckId();
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> TasedChargeLayer.clearStuck(stuckId));
        }
        if (!this.m_9236_().f_46443_ && isStuckToEntity()) {
            Entity target = this.m_9236_().m_6815_(this.getStuckId());
            if (target instanceof LivingEntity living) {
                // Runs before the parent removal, while the stuck id can still be read, and
                // removes the stun even if time remains on it.
                living.m_21195_(ModEffects.TASED.get());
            }
        }
        super.m_142687_(reason);
    }

    /** The link holds while the owner exists, stays within taser range and,
     *  for players, still holds a taser in the firing hand. */
    private boolean linkHolds(Entity owner, LivingEntity target) {
        if (owner == null) {
            return false;
        }
        // 1.5 blocks of slack past the taser range: with a range of 10, a distance of 11.4 holds
        // and 11.6 breaks.
        if (owner.m_20270_(target) > TaserItem.range() + 1.5D) {
            return false;
        }
        if (owner instanceof Player player) {
            ItemStack held = this.isMainHand()
                    ? player.m_21205_() : player.m_21206_();
            return held.m_41720_() instanceof TaserItem;
        }
        // Owners that are not players only need to stay in range.
        return true;
    }

    private void stickTo(LivingEntity living, Vec3 worldHit) {
        Vec3 offset = worldHit.m_82546_(living.m_20182_());
        float yawRad = living.m_146908_() * ((float) Math.PI / 180F);
        double cos = Mth.m_14089_(yawRad);
        double sin = Mth.m_14031_(yawRad);
        // Rotates the world offset into the target's yaw frame; anchor applies the inverse. At yaw
        // 90° (cos 0, sin 1), an offset of (0.3, 1.2, 0) is stored as (0, 1.2, -0.3).
        this.f_19804_.m_135381_(LOCAL_X, (float) (offset.f_82479_ * cos + offset.f_82481_ * sin));
        // Height is stored unrotated, since yaw turns only the horizontal plane.
        this.f_19804_.m_135381_(LOCAL_Y, (float) offset.f_82480_);
        this.f_19804_.m_135381_(LOCAL_Z, (float) (-offset.f_82479_ * sin + offset.f_82481_ * cos));
        this.f_19804_.m_135381_(STUCK_ID, living.m_19879_());
        this.m_20256_(Vec3.f_82478_);
        this.f_19794_ = true;
        // Placing the dart at the exact hit point keeps the first stuck frame where the hit was.
        this.m_146884_(worldHit);
    }

    private Vec3 anchor(LivingEntity living) {
        float yawRad = living.m_146908_() * ((float) Math.PI / 180F);
        double cos = Mth.m_14089_(yawRad);
        double sin = Mth.m_14031_(yawRad);
        double localX = this.f_19804_.m_135370_(LOCAL_X);
        double localZ = this.f_19804_.m_135370_(LOCAL_Z);
        // Inverse of the rotation in stickTo. The stored (0, -0.3) at yaw 90° gives back (0.3, 0),
        // and at yaw 180° it gives (0, 0.3), so the barb turns with the mob.
        double worldX = localX * cos - localZ * sin;
        double worldZ = localX * sin + localZ * cos;
        return living.m_20182_().m_82520_(worldX, this.f_19804_.m_135370_(LOCAL_Y), worldZ);
    }
}
