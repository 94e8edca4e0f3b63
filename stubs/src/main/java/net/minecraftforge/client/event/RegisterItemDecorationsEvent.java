// Stand-in for Forge's RegisterItemDecorationsEvent.
package net.minecraftforge.client.event;

import java.util.ArrayList;

import net.minecraft.world.level.ItemLike;
import net.minecraftforge.client.IItemDecorator;
import net.minecraftforge.client.ItemDecoratorHandler;
import net.minecraftforge.eventbus.api.Event;

public class RegisterItemDecorationsEvent extends Event {
    public void register(ItemLike item, IItemDecorator decorator) {
        ItemDecoratorHandler.DECORATORS.computeIfAbsent(item.m_5456_(), i -> new ArrayList<>()).add(decorator);
    }
}
