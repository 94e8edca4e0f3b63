/*
 * A single test starts the game and checks what loading leaves behind: registry contents, the
 * creative tab, entity renderers, item decorators and JEI pages. TAB lists the 31 item names in
 * the order expected from both the item registry and the tab, and the JEI pages follow that same
 * order.
 */
package yblk.cold_weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.client.ItemDecoratorHandler;
import net.minecraftforge.fml.loading.GameLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import yblk.cold_weapons.client.TaserDartRenderer;
import yblk.cold_weapons.client.ThrownKnifeRenderer;
import yblk.cold_weapons.registry.ModEntities;
import yblk.cold_weapons.registry.ModItems;

class LoadTest {
    private static final List<String> TAB = List.of("hammer", "sledgehammer", "jigsaw", "screwdriver", "knife", "cleaver",
            "military_knife", "pan", "rolling_pin", "rake", "bat", "nailed_bat", "stone_axe", "stone_spear", "spear_knife", "pickaxe",
            "shovel", "axe", "rusty_pipe", "bottle", "wrench", "stop_sign", "crowbar", "knuckle", "machete", "steel_spear",
            "steel_mace", "sawsword", "mech_saw", "taser", "wood_shield");

    private static ResourceLocation id(String path) {
        return new ResourceLocation("cold_weapons", path);
    }

    @Test
    void loadingFillsEveryRegistryTabRendererDecoratorAndJeiPage() throws Exception {
        // Before Game.start the registry object is not filled, so get() throws here.
        assertThrows(NullPointerException.class, ModItems.HAMMER::get);
        Game.start(null);

        // Only keys in the cold_weapons namespace are kept, and their order must match TAB
        // exactly.
        assertEquals(TAB, ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.m_135827_().equals("cold_weapons"))
                .map(ResourceLocation::m_135815_).toList());
        assertTrue(ForgeRegistries.ENTITY_TYPES.containsKey(id("thrown_knife")) && ForgeRegistries.ENTITY_TYPES.containsKey(id("taser_dart")));
        assertTrue(ForgeRegistries.MOB_EFFECTS.containsKey(id("tased")));
        for (String sound : List.of("circular_start", "circular_idle", "circular_end", "sawsword_start", "sawsword_idle", "taser")) {
            assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(id(sound)), sound);
        }
        // Beyond items, loading must register both entity types, the tased effect, all six sounds
        // and the zombie_weapons loot modifier serializer.
        assertTrue(ForgeRegistries.registry(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS).containsKey(id("zombie_weapons")));

        // The tab with id main lists the same 31 items in TAB order and uses the hammer as its
        // icon.
        CreativeModeTab tab = ForgeRegistries.registry(Registries.f_279569_).getValue(id("main"));
        assertEquals(TAB, tab.getDisplayItems().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList());
        assertEquals(ModItems.HAMMER.get(), tab.getIconItem().m_41720_());

        var renderers = Minecraft.m_91087_().getEntityRenderDispatcher();
        assertTrue(renderers.getRenderer(ModEntities.THROWN_KNIFE.get().m_20615_(new ClientLevel())) instanceof ThrownKnifeRenderer);
        assertTrue(renderers.getRenderer(ModEntities.TASER_DART.get().m_20615_(new ClientLevel())) instanceof TaserDartRenderer);
        // Exactly three items get decorators, in the key order saw, sword, taser; these are the
        // items whose bars ClientTest checks.
        assertEquals(List.of(ModItems.MECH_SAW.get(), ModItems.SAWSWORD.get(), ModItems.TASER.get()),
                List.copyOf(ItemDecoratorHandler.DECORATORS.keySet()));

        // There is one JEI page per item, 31 in all, each with 4 lines, in TAB order.
        assertEquals(31, GameLoader.JEI_PAGES.size());
        GameLoader.JEI_PAGES.forEach(page -> assertEquals(4, page.lines().size()));
        assertEquals(TAB.stream().map(p -> ForgeRegistries.ITEMS.getValue(id(p))).toList(),
                GameLoader.JEI_PAGES.stream().map(GameLoader.JeiPage::item).toList());
    }
}
