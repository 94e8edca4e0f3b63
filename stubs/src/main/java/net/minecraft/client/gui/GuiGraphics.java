// Stand-in for Minecraft 1.20.1's GuiGraphics: it keeps the rectangles filled.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ItemDecoratorHandler;

public class GuiGraphics {
    public final List<Fill> fills = new ArrayList<>();

    /**
     * Corners kept as passed; the game swaps reversed ones.
     */
    public void m_285944_(RenderType type, int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }

    // After the count and durability bar, Forge's decorators for the stack's item.
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) { ItemDecoratorHandler.render(this, font, stack, x, y); }

    public record Fill(int x1, int y1, int x2, int y2, int color) {}
}
