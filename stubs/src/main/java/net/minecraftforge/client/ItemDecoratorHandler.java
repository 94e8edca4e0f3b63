// Stand-in for Forge's ItemDecoratorHandler: the decorators registered for each item.
package net.minecraftforge.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemDecoratorHandler {
    public static final Map<Item, List<IItemDecorator>> DECORATORS = new LinkedHashMap<>();

    private ItemDecoratorHandler() {}

    public static void render(GuiGraphics graphics, Font font, ItemStack stack, int x, int y) {
        for (IItemDecorator decorator : DECORATORS.getOrDefault(stack.m_41720_(), new ArrayList<>())) decorator.render(graphics, font, stack, x, y);
    }
}
