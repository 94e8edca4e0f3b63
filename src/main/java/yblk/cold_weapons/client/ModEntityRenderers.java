/*
 * Client-only mod-bus subscriber that binds the thrown-knife and taser-dart entity types to their
 * renderer constructors when renderers are registered; LoadTest checks that the dispatcher then
 * hands back these renderer classes.
 */
package yblk.cold_weapons.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yblk.cold_weapons.registry.ModEntities;

@Mod.EventBusSubscriber(modid = "cold_weapons", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ModEntityRenderers {

    /**
     * Holds only a static handler, so nothing creates an instance.
     */
    private ModEntityRenderers() {
    }

    @SubscribeEvent
    public static void register(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.THROWN_KNIFE.get(), ThrownKnifeRenderer::new);
        event.registerEntityRenderer(ModEntities.TASER_DART.get(), TaserDartRenderer::new);
    }
}
