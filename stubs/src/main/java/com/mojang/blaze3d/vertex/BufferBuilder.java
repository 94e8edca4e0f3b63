// Stand-in for Minecraft 1.20.1's BufferBuilder: it keeps each finished vertex, its position transformed, with its colour.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    public final List<Vertex> vertices = new ArrayList<>();
    private Vector3f position;
    private int red, green, blue, alpha;

    @Override
    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        position = matrix.transformPosition(x, y, z, new Vector3f());
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        return this;
    }

    /**
     * This stub drops the normal, while Minecraft's consumer transforms it by the matrix and
     * writes it.
     */
    @Override
    public VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) { return this; }

    @Override
    public void m_5752_() { vertices.add(new Vertex(position, red, green, blue, alpha)); }

    public record Vertex(Vector3f position, int red, int green, int blue, int alpha) {}
}
