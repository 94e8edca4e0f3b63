/*
 * Gives the saw its own pose, but only while it is the stack actively in use. In third person the
 * arms switch to the crossbow-hold pose, and in first person the hand is moved and turned by fixed
 * amounts. Both checks compare the held stack by reference with the stack from m_21211_, so an
 * equal but separate stack is not affected.
 */
package yblk.cold_weapons.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public final class MechSawClientExtensions implements IClientItemExtensions {

    public static final MechSawClientExtensions INSTANCE = new MechSawClientExtensions();

    private MechSawClientExtensions() {
    }

    @Override
    public HumanoidModel.ArmPose getArmPose(LivingEntity entity, InteractionHand hand, ItemStack stack) {
        if (entity.m_6117_() && entity.m_21211_() == stack) {
            return HumanoidModel.ArmPose.CROSSBOW_HOLD;
        }
        return HumanoidModel.ArmPose.ITEM;
    }

    @Override
    public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
        // Returning false here leaves the default hand placement in effect.
        if (!player.m_6117_() || player.m_21211_() != itemInHand) {
            return false;
        }

        // The side sign mirrors the x offset and the two side rotations for the left arm.
        // equipProcess lowers the hand by a further 0.6 times its value.
        int side = arm == HumanoidArm.RIGHT ? 1 : -1;
        poseStack.m_252880_(side * 0.56F, -0.72F + equipProcess * -0.6F, -0.72F);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-12.0F));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(side * 18.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(side * -6.0F));
        return true;
    }
}
