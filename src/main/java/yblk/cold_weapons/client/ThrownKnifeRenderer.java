/*
 * Draws a thrown knife by rendering its item stack in the entity's orientation, blended between
 * ticks. While flying, the knife is lowered and spins steadily; once in the ground it is held at a
 * fixed −90 turn. An empty stack draws nothing, not even the base renderer's output.
 */
package yblk.cold_weapons.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import yblk.cold_weapons.entity.ThrownKnifeEntity;

public class ThrownKnifeRenderer extends EntityRenderer<ThrownKnifeEntity> {

    private final ItemRenderer itemRenderer;

    public ThrownKnifeRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(ThrownKnifeEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        ItemStack stack = entity.getKnifeItem();
        if (stack.m_41619_()) {
            return;
        }

        poseStack.m_85836_();
        // Yaw and pitch are each blended by partialTick from f_19859_ or f_19860_ toward the
        // current value, so the knife turns smoothly between ticks.
        float yaw = Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_());
        float pitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw - 90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(pitch));

        if (!entity.isInGround()) {
            poseStack.m_85837_(0.0D, -0.22D, 0.0D);
            // Spin grows by 48 each tick, smoothed with partialTick, so it reaches 480 after 10
            // ticks.
            float spin = (entity.f_19797_ + partialTick) * 48.0F;
            poseStack.m_252781_(Axis.f_252403_.m_252977_(spin));
        } else {
            poseStack.m_252781_(Axis.f_252403_.m_252977_(-90.0F));
        }

        // The 0.85 scale is applied last, so it shrinks the item without changing the offsets
        // applied above.
        poseStack.m_85841_(0.85F, 0.85F, 0.85F);
        this.itemRenderer.m_269128_(stack, ItemDisplayContext.FIXED, packedLight, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());
        // The pose is popped before super, so the base renderer draws with the untransformed
        // stack.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ThrownKnifeEntity entity) {
        return InventoryMenu.f_39692_;
    }
}
