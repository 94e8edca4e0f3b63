// Stand-in for Minecraft 1.20.1's AbstractArrow: flies with gravity, sticks in blocks, counts its ticks there, and is picked up on touch.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    protected boolean f_36703_;
    protected int f_36704_;
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private SoundEvent soundEvent = m_7239_();

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        setPos(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        setOwner(shooter);
        if (shooter instanceof Player) f_36705_ = Pickup.ALLOWED;
    }

    @Override
    protected void m_8097_() {}

    protected SoundEvent m_7239_() { return SoundEvents.ARROW_HIT; }
    public void m_36740_(SoundEvent sound) { soundEvent = sound; }
    public void m_36781_(double damage) { baseDamage = damage; }
    public double m_36789_() { return baseDamage; }
    protected abstract ItemStack m_7941_();

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36703_) {
            // Nothing here removes a grounded arrow; Minecraft also counts a separate life timer
            // and discards the arrow at 1200 ticks in the ground.
            f_36704_++;
            return;
        }
        hitAlongPath();
        if (m_213877_() || f_36703_) return;
        move(0.05F);
        updateRotation();
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        m_146884_(result.m_82450_().m_82546_(m_20184_().m_82541_().m_82490_(0.05)));
        m_20256_(Vec3.f_82478_);
        f_36703_ = true;
        m_5496_(soundEvent, 1.0F, 1.0F);
    }

    @Override
    public void m_6123_(Player player) {
        // No in-ground check; Minecraft picks up only arrows stuck in a block.
        if (!m_9236_().f_46443_ && f_36705_ == Pickup.ALLOWED && player.getInventory().add(m_7941_())) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("inGround", f_36703_);
        tag.putInt("inGroundTime", f_36704_);
        tag.m_128347_("damage", baseDamage);
        tag.putByte("pickup", (byte) f_36705_.ordinal());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36703_ = tag.m_128471_("inGround");
        f_36704_ = tag.getInt("inGroundTime");
        baseDamage = tag.m_128459_("damage");
        f_36705_ = Pickup.values()[tag.getByte("pickup")];
    }

    /**
     * Lacks Minecraft's third value, CREATIVE_ONLY, so loading a saved pickup byte of 2 throws
     * here.
     */
    public enum Pickup { DISALLOWED, ALLOWED }
}
