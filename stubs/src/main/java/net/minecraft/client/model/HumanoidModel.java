// Stand-in for Minecraft 1.20.1's HumanoidModel: one quad stands for the body.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    @Override
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        // Four vertices of one flat quad, not the game's head, body, arm and leg parts.
        float[][] corners = {{-0.5F, 0, 0}, {0.5F, 0, 0}, {0.5F, 2, 0}, {-0.5F, 2, 0}};
        for (float[] c : corners) {
            buffer.m_252986_(pose.m_85850_().m_252922_(), c[0], c[1], c[2])
                    .m_6122_((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255))
                    .m_252939_(pose.m_85850_().m_252943_(), 0, 0, 1).m_5752_();
        }
    }

    public enum ArmPose { EMPTY, ITEM, CROSSBOW_HOLD }
}
