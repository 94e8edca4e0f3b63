/*
 * Defines a harmful status effect whose constructor adds two attribute modifiers: one attribute
 * keeps 38% of its value and the other is multiplied to zero. A static check reports whether an
 * entity carries the effect, and other code uses it to decide what to block. One tick in four,
 * while the entity is in a server level, the effect sprays sparks and a pale blue dust puff at
 * mid-body, and no item cures it.
 */
package yblk.cold_weapons.effect;

import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

import yblk.cold_weapons.registry.ModEffects;

public class TasedEffect extends MobEffect {

    public TasedEffect() {
        super(MobEffectCategory.HARMFUL, 0xFFE14A);
        // MULTIPLY_TOTAL scales the final value by one plus the amount, so -0.62 leaves 0.38 of it
        // and -1.0 leaves nothing.
        m_19472_(Attributes.f_22279_, "6f0a1c2e-7b34-4d11-9a20-c1e5a5700001",
                -0.62D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(Attributes.f_22281_, "6f0a1c2e-7b34-4d11-9a20-c1e5a5700002",
                -1.0D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    public static boolean isTased(LivingEntity entity) {
        // A null entity counts as not tased, so callers may pass event entities or damage-source
        // entities without checking them first.
        return entity != null && entity.m_21023_(ModEffects.TASED.get());
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // True only when the remaining duration is a multiple of four, e.g. 80, 76, 72, so one
        // call in four passes.
        return duration % 4 == 0;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Particles are sent from the server level only; any other level gets nothing.
        if (!(entity.m_9236_() instanceof ServerLevel server)) {
            return;
        }
        double cx = entity.m_20185_();
        // The centre sits at 55% of the entity's height above its base.
        double cy = entity.m_20186_() + entity.m_20206_() * 0.55D;
        double cz = entity.m_20189_();
        RandomSource r = entity.m_217043_();
        for (int i = 0; i < 2; i++) {
            double rx = (r.m_188500_() - 0.5D) * entity.m_20205_();
            double ry = (r.m_188500_() - 0.5D) * entity.m_20206_() * 0.8D;
            double rz = (r.m_188500_() - 0.5D) * entity.m_20205_();
            // With a count of 0, the three spread values act as one direction and 1.0 as its
            // speed, so each spark flies off on its own random heading.
            server.m_8767_(ParticleTypes.f_175830_,
                    cx + rx, cy + ry, cz + rz, 0,
                    (r.m_188500_() - 0.5D) * 0.45D,
                    r.m_188500_() * 0.25D,
                    (r.m_188500_() - 0.5D) * 0.45D, 1.0D);
        }
        // One dust particle spread around the centre, with a speed of 0.
        server.m_8767_(new DustParticleOptions(new Vector3f(0.55F, 0.85F, 1.0F), 0.7F),
                cx, cy, cz, 1, 0.15D, 0.2D, 0.15D, 0.0D);
    }

    @Override
    public List<ItemStack> getCurativeItems() {
        // An empty list means no item cures the effect, so it lasts until it expires or is
        // removed.
        return List.of();
    }
}
