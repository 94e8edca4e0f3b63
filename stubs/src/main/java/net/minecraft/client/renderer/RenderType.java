// Stand-in for Minecraft 1.20.1's RenderType, known by name.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name) {
    /**
     * Arguments are ignored, so different textures give equal types, unlike the game's.
     */
    public static RenderType m_110436_(ResourceLocation texture, float u, float v) { return new RenderType("energy_swirl"); }
    public static RenderType m_110504_() { return new RenderType("lines"); }
    public static RenderType m_286086_() { return new RenderType("gui_overlay"); }
    public static RenderType entitySolid(ResourceLocation texture) { return new RenderType("entity_solid"); }
}
