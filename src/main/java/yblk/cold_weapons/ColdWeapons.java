/*
 * Mod entry point. Its constructor hooks the six deferred registers named here onto the mod event
 * bus, registers the common config spec, and leaves network setup to the common-setup event. The
 * registers must be attached during construction so their entries exist once loading runs;
 * LoadTest shows that ModItems.HAMMER.get() throws before the loader has started.
 */
package yblk.cold_weapons;

import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import yblk.cold_weapons.config.ColdWeaponsConfig;
import yblk.cold_weapons.loot.ModLootModifiers;
import yblk.cold_weapons.network.ModNetwork;
import yblk.cold_weapons.registry.ModCreativeTabs;
import yblk.cold_weapons.registry.ModEffects;
import yblk.cold_weapons.registry.ModEntities;
import yblk.cold_weapons.registry.ModItems;
import yblk.cold_weapons.registry.ModSounds;

@Mod("cold_weapons")
public class ColdWeapons
{
    public ColdWeapons()
    {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(bus);
        ModEntities.ENTITY_TYPES.register(bus);
        ModEffects.EFFECTS.register(bus);
        ModSounds.SOUND_EVENTS.register(bus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(bus);
        ModLootModifiers.SERIALIZERS.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ColdWeaponsConfig.SPEC);
        // The false argument skips cancelled events, and ModNetwork.register runs only when the
        // common-setup event fires, after this constructor has finished.
        bus.addListener(EventPriority.NORMAL, false, FMLCommonSetupEvent.class, event -> ModNetwork.register());
    }
}
