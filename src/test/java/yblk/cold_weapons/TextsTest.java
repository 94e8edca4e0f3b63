/*
 * Verifies the text a player sees: tooltips, the creative tab title and JEI pages, rendered to
 * strings. It also checks that every translation key the code produces is in the language file,
 * and that each registered sound of the mod names itself in sounds.json. The first test compares
 * exact strings. The second gathers keys from entity types, from every item's tooltip with
 * ToolCharge running, and from all JEI pages, then checks each with Language.has.
 */
package yblk.cold_weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.loading.GameLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import yblk.cold_weapons.item.ToolCharge;
import yblk.cold_weapons.registry.ModItems;

class TextsTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start(null);
    }

    private static List<Component> tooltip(ItemStack stack) {
        // Every call builds a player in a new ServerLevel, so tooltip reads share no world state.
        return stack.getTooltipLines(Game.player(new ServerLevel()), TooltipFlag.NORMAL);
    }

    private static List<String> text(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void aPlayerReadsTooltipsTabAndJeiPagesAsText() {
        assertEquals(List.of("Taser", "Durability: 100/100", "Stuns for 5 s, reloads in 18 s, range 8 blocks",
                "Recharge: right-click a Roleplay Materials battery onto it, or hold the battery in the other hand and use it"),
                text(tooltip(new ItemStack(ModItems.TASER.get()))));
        ItemStack sword = new ItemStack(ModItems.SAWSWORD.get());
        ToolCharge.set(sword, 37.5);
        assertEquals("Charge: 37.5 / 150", text(tooltip(sword)).get(1));
        assertEquals("Cold Weapons", ForgeRegistries.registry(Registries.f_279569_)
                .getValue(new ResourceLocation("cold_weapons", "main")).getDisplayName().getString());
        // Entry 4 of GameLoader.JEI_PAGES must be the kitchen knife page, line for line.
        assertEquals(List.of("A kitchen knife. It can be thrown.",
                "Obtained: found as junk; zombies may drop it when zombie drops are turned on.",
                "Use: hit with it, or sneak, hold right-click and release to throw it. Headshots deal extra damage; pick it up again afterwards.",
                "Part of Cold Weapons."), text(GameLoader.JEI_PAGES.get(4).lines()));
    }

    @Test
    void everyKeyTheCodeBuildsIsInTheLanguageFileAndEverySoundInSoundsJson() throws Exception {
        List<String> keys = new ArrayList<>(List.of("itemGroup.cold_weapons", "effect.cold_weapons.tased"));
        ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(id -> id.m_135827_().equals("cold_weapons"))
                .forEach(id -> keys.add("entity.cold_weapons." + id.m_135815_()));
        ForgeRegistries.ITEMS.getKeys().stream().filter(id -> id.m_135827_().equals("cold_weapons")).forEach(id -> {
            ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(id));
            // Turning the charge on before reading tooltips makes items that carry a charge add
            // their powered line, so item.cold_weapons.powered is collected and can be required
            // below.
            ToolCharge.setRunning(stack, true);
            // Each tooltip line is cast to MutableComponent to read its key; a line of any other
            // kind fails the test with a ClassCastException.
            tooltip(stack).forEach(line -> keys.add(((MutableComponent) line).getKey()));
        });
        GameLoader.JEI_PAGES.forEach(page -> page.lines().forEach(line -> keys.add(((MutableComponent) line).getKey())));
        // These three keys must be among those gathered, so the check cannot pass by collecting
        // too few keys.
        assertTrue(keys.containsAll(List.of("item.cold_weapons.powered", "item.cold_weapons.throw.hint", "jei.cold_weapons.use.shield")));
        // The key is the failure message, naming the entry that is missing.
        keys.forEach(key -> assertTrue(Language.has(key), key));

        JsonObject sounds = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/assets/cold_weapons/sounds.json"))).getAsJsonObject();
        // For a sound id cold_weapons:x, sounds.json needs an entry x whose sounds[0] is
        // "cold_weapons:x".
        ForgeRegistries.SOUND_EVENTS.getKeys().stream().filter(id -> id.m_135827_().equals("cold_weapons")).forEach(id ->
                assertEquals(id.toString(), sounds.getAsJsonObject(id.m_135815_()).getAsJsonArray("sounds").get(0).getAsString()));
    }
}
