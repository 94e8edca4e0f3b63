/*
 * Applies the client visuals for tased entities. It attaches the charge layer to each
 * living-entity renderer the first time that renderer draws, wobbles the camera while the local
 * player is tased, and jitters the model of any tased entity. The jitter pushes a pose in the Pre
 * event and pops it in the Post event. Both handlers rely on the tased check giving the same
 * answer within one frame, or the pose stack is left unbalanced.
 */
package yblk.cold_weapons.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yblk.cold_weapons.effect.TasedEffect;

@Mod.EventBusSubscriber(modid = "cold_weapons", value = Dist.CLIENT)
public final class TaserClient {

    // Renderers that already carry the charge layer.
    private static final Set<LivingEntityRenderer<?, ?>> PATCHED = Collections.newSetFromMap(new WeakHashMap<>());

    private TaserClient() {
    }

    @SubscribeEvent
    public static void attachCharge(RenderLivingEvent.Pre<?, ?> event) {
        LivingEntityRenderer<?, ?> renderer = event.getRenderer();
        // add returns false for a renderer already in the set, so each renderer gets exactly one
        // layer. The weak keys let discarded renderers be collected.
        if (renderer == null || !PATCHED.add(renderer)) {
            return;
        }
        addLayer(renderer);
    }

    /**
     * Raw types let the wildcard-typed renderer be passed to the layer's generic constructor.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void addLayer(LivingEntityRenderer renderer) {
        renderer.m_115326_(new TasedChargeLayer<>(renderer));
    }

    @SubscribeEvent
    public static void shakeCamera(ViewportEvent.ComputeCameraAngles event) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || !TasedEffect.isTased(minecraft.f_91074_)) {
            return;
        }

        // Three sines with rates 1.3, 1.8 and 2.2 keep yaw, pitch and roll out of step. The
        // offsets swing by at most 0.7, 0.45 and 1.1.
        float time = minecraft.f_91074_.f_19797_ + (float) event.getPartialTick();
        event.setYaw(event.getYaw() + Mth.m_14031_(time * 1.3F) * 0.7F);
        event.setPitch(event.getPitch() + Mth.m_14089_(time * 1.8F) * 0.45F);
        event.setRoll(event.getRoll() + Mth.m_14031_(time * 2.2F) * 1.1F);
    }

    @SubscribeEvent
    public static void livingPre(RenderLivingEvent.Pre<?, ?> event) {
        shake(event.getPoseStack(), event.getEntity(), event.getPartialTick());
    }

    @SubscribeEvent
    public static void livingPost(RenderLivingEvent.Post<?, ?> event) {
        unshake(event.getPoseStack(), event.getEntity());
    }

    private static void shake(PoseStack pose, LivingEntity entity, float partial) {
        if (!TasedEffect.isTased(entity)) {
            return;
        }
        float time = entity.f_19797_ + partial;
        // This push is popped only by unshake, which repeats the same tased test.
        pose.m_85836_();
        pose.m_85837_(Mth.m_14031_(time * 1.9F) * 0.035F, 0.0D, Mth.m_14089_(time * 1.6F) * 0.035F);
        pose.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14031_(time * 2.3F) * 2.5F));
    }

    private static void unshake(PoseStack pose, LivingEntity entity) {
        if (TasedEffect.isTased(entity)) {
            pose.m_85849_();
        }
    }
}
