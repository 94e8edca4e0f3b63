/*
 * Adds a scrolling, blue-tinted overlay of the creeper armour texture to a living entity's model.
 * It applies when the entity is tased or its id has been marked as stuck. The marked ids live in
 * one static set shared by every layer instance. An entry stays until clearStuck removes it, and
 * show is checked for each entity every frame.
 */
package yblk.cold_weapons.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import yblk.cold_weapons.effect.TasedEffect;

public class TasedChargeLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    private static final ResourceLocation CHARGE = new ResourceLocation("textures/entity/creeper/creeper_armor.png");
    /**
     * Holds int entity ids, not entity objects; marking the same id twice leaves one entry.
     */
    private static final Set<Integer> STUCK = new HashSet<>();

    public static void markStuck(int id) {
        STUCK.add(id);
    }

    public static void clearStuck(int id) {
        STUCK.remove(id);
    }

    public static boolean show(LivingEntity entity) {
        return TasedEffect.isTased(entity) || STUCK.contains(entity.m_19879_());
    }

    public TasedChargeLayer(RenderLayerParent<T, M> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!show(entity)) {
            return;
        }

        // The texture offset grows by 0.01 per tick, smoothed with partialTick, so tick 100 gives
        // an offset of 1.0.
        float scroll = (entity.f_19797_ + partialTick) * 0.01F;
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110436_(CHARGE, scroll, scroll));
        // Uses a fixed light value instead of packedLight, so the overlay does not follow the
        // surrounding light. It is tinted with RGB 0.55, 0.85, 1.0.
        this.m_117386_().m_7695_(poseStack, consumer, 15728880, OverlayTexture.f_118083_, 0.55F, 0.85F, 1.0F, 1.0F);
    }
}
