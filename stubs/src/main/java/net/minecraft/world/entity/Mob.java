// Stand-in for Minecraft 1.20.1's Mob: target, pose flag, navigation and movement inputs; no AI of its own.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    /**
     * Built without mob or level here; Minecraft's Mob gets its navigation from
     * createNavigation(level), bound to this mob.
     */
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;
    private boolean aggressive;
    public float xxa, yya, zza;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public void m_6710_(LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        if (!MinecraftForge.EVENT_BUS.post(event)) this.target = event.getNewTarget();
    }

    public LivingEntity getTarget() { return target; }
    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }
    public PathNavigation m_21573_() { return navigation; }
    public void m_21570_(float v) { xxa = v; }
    public void m_21567_(float v) { yya = v; }
    public void m_21564_(float v) { zza = v; }
}
