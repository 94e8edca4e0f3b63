// Stand-in for Minecraft 1.20.1's ItemRenderer: it keeps each stack drawn with its pose.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

public class ItemRenderer {
    public final List<Drawn> drawn = new ArrayList<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
        // Draws nothing: it records stack, context and a pose copy, ignoring the rest.
        drawn.add(new Drawn(stack, context, new Matrix4f(pose.m_85850_().m_252922_())));
    }

    public record Drawn(ItemStack stack, ItemDisplayContext context, Matrix4f pose) {}
}
