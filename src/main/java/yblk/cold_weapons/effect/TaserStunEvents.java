/*
 * Forge event handlers, registered on the bus for the cold_weapons mod id, that take every action
 * away from an entity carrying the tased effect. Each tick, a tased entity is stopped from jumping
 * and, if it is a mob, loses its target, its pathing and its movement input. The attack, hurt,
 * attack-entity and player interaction events are cancelled when the acting entity is tased, and a
 * tased mob cannot pick a new target. Every check goes through TasedEffect.isTased.
 */
package yblk.cold_weapons.effect;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** A tased entity can move but never act. */
@Mod.EventBusSubscriber(modid = "cold_weapons")
public final class TaserStunEvents {

    private TaserStunEvents() {
    }

    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        // Runs for every living entity each tick, so the early return keeps untased entities
        // untouched.
        LivingEntity entity = event.getEntity();
        if (!TasedEffect.isTased(entity)) {
            return;
        }
        entity.m_6858_(false); // no jumping
        entity.m_5810_();
        if (entity instanceof Mob mob) {
            // onRetarget lets a null new target through, so clearing the target here is never
            // cancelled.
            mob.m_6710_(null);  // drop current target
            mob.m_21561_(false);
            mob.m_21573_().m_26573_(); // stop pathing
            mob.m_21570_(0F); // zero movement input
            mob.m_21567_(0F);
            mob.m_21564_(0F);
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        DamageSource source = event.getSource();
        // Either of the two entities the damage source reports may be tased, e.g. a shooter and
        // its projectile, so both are checked and one match is enough.
        if (attackerTased(source.m_7639_()) || attackerTased(source.m_7640_())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRetarget(LivingChangeTargetEvent event) {
        // Only a non-null new target is refused; losing a target stays allowed.
        if (TasedEffect.isTased(event.getEntity()) && event.getNewTarget() != null) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        if (TasedEffect.isTased(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        // This repeats the attack check at the hurt stage, so damage that skipped the attack event
        // is still dropped when its source is tased.
        if (attackerTased(source.m_7639_()) || attackerTased(source.m_7640_())) {
            event.setCanceled(true);
        }
    }

    private static boolean attackerTased(Entity attacker) {
        // Non-living attackers, and a null one, never count as tased.
        return attacker instanceof LivingEntity living && TasedEffect.isTased(living);
    }

    // HIGHEST runs this before any handler that would handle the click first, such as a throw start.
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onUseItem(PlayerInteractEvent.RightClickItem event) {
        block(event);
    }

    @SubscribeEvent
    public static void onUseBlock(PlayerInteractEvent.RightClickBlock event) {
        block(event);
    }

    @SubscribeEvent
    public static void onSwingBlock(PlayerInteractEvent.LeftClickBlock event) {
        block(event);
    }

    @SubscribeEvent
    public static void onUseEntity(PlayerInteractEvent.EntityInteract event) {
        block(event);
    }

    private static void block(PlayerInteractEvent event) {
        // Shared by the four interaction handlers; the event's entity is the acting player.
        if (TasedEffect.isTased(event.getEntity())) {
            event.setCanceled(true);
        }
    }
}
