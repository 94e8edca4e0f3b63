// Stand-in for Minecraft 1.20.1's Projectile: owner, launching, and the hit test along one tick's motion.
package net.minecraft.world.entity.projectile;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void setOwner(Entity owner) { this.owner = owner; }
    public Entity m_19749_() { return owner; }

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        // Unlike Minecraft, the shooter's own motion is not added to the projectile afterwards.
        shoot(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(Math.toRadians(xRot + roll)), Math.cos(yaw) * Math.cos(pitch), velocity, inaccuracy);
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.0075 * inaccuracy;
        Vec3 motion = new Vec3(x, y, z).m_82541_()
                .m_82520_(f_19796_.nextGaussian() * spread, f_19796_.nextGaussian() * spread, f_19796_.nextGaussian() * spread)
                .m_82490_(velocity);
        m_20256_(motion);
        updateRotation();
        setOldPosAndRot();
    }

    /**
     * Snaps to the motion; Minecraft eases each angle a fifth of the way from its previous value.
     */
    protected void updateRotation() {
        Vec3 v = m_20184_();
        setYRot((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
        setXRot((float) Math.toDegrees(Math.atan2(v.f_82480_, Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_))));
    }

    @Override
    public void m_8119_() {
        if (!leftOwner) leftOwner = owner == null || !owner.getBoundingBox().intersects(getBoundingBox());
    }

    // Hits the nearest living entity on this tick's path (its box grown by 0.3), else the first solid block.
    protected void hitAlongPath() {
        Vec3 from = m_20182_();
        BlockHitResult block = m_9236_().m_45547_(new ClipContext(from, from.m_82549_(m_20184_()), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        Vec3 to = block.m_82450_();
        EntityHitResult best = null;
        for (Entity e : m_9236_().m_6249_(this, new AABB(from, to).m_82400_(1.0), this::canHitEntity)) {
            Optional<Vec3> at = e.getBoundingBox().m_82400_(0.3).clip(from, to);
            if (at.isPresent() && (best == null || from.m_82557_(at.get()) < from.m_82557_(best.m_82450_()))) {
                best = new EntityHitResult(e, at.get());
            }
        }
        // No ProjectileImpactEvent is posted first, unlike Forge, where a handler can cancel the
        // hit.
        if (best != null) m_5790_(best);
        else if (block.m_6662_() == HitResult.Type.BLOCK) m_8060_(block);
    }

    // One tick's flight by the motion, then drag and gravity.
    protected void move(float gravity) {
        Vec3 v = m_20184_();
        m_146884_(m_20182_().m_82549_(v));
        m_20256_(v.m_82490_(0.99).m_82520_(0, -gravity, 0));
    }

    /**
     * Only living entities here; Minecraft lets projectiles hit any live pickable entity, such as
     * boats.
     */
    protected boolean canHitEntity(Entity e) { return e instanceof LivingEntity && e.m_6084_() && !e.m_5833_() && (e != owner || leftOwner); }

    protected void m_5790_(EntityHitResult result) {}
    protected void m_8060_(BlockHitResult result) {}

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Stores the numeric id; Minecraft saves the owner's UUID.
        if (owner != null) tag.putInt("Owner", owner.m_19879_());
        tag.m_128379_("LeftOwner", leftOwner);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Owner")) owner = m_9236_().m_6815_(tag.getInt("Owner"));
        leftOwner = tag.m_128471_("LeftOwner");
    }

    @Override
    public void recreateFromPacket(Entity from) {
        super.recreateFromPacket(from);
        Entity fromOwner = ((Projectile) from).owner;
        owner = fromOwner == null ? null : m_9236_().m_6815_(fromOwner.m_19879_());
    }
}
