// Stand-in for Minecraft 1.20.1's ItemInHandRenderer: only the item's own first-person transform; true when it applied one.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public final class ItemInHandRenderer {
    private ItemInHandRenderer() {}

    public static boolean applyHandTransform(PoseStack pose, LocalPlayer player, HumanoidArm arm, ItemStack stack, float partialTick, float equip, float swing) {
        return IClientItemExtensions.of(stack).applyForgeHandTransform(pose, player, arm, stack, partialTick, equip, swing);
    }
}
