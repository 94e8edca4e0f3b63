/*
 * Ordered config tests that share static config state within the class's JVM. They check the
 * fallbacks before any load, the file written on first start and re-read after a player's edit,
 * and then the repair of bad values and list entries. The file path hangs on Game.dir, which
 * Game.start sets, so tests 2 and 3 both work in the directory made during test 2.
 */
package yblk.cold_weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.GameLoader;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import yblk.cold_weapons.config.ColdWeaponsConfig;
import yblk.cold_weapons.item.TaserItem;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConfigTest {
    private static Path file() {
        return Game.dir.resolve("config/cold_weapons-common.toml");
    }

    @Test
    @Order(1)
    void beforeLoadingTheAccessorsGiveTheirFallbacks() {
        // Called before any Game.start in this JVM, so no config has been loaded yet.
        assertFalse(ColdWeaponsConfig.zombieDropsEnabled());
        assertEquals(List.of(), ColdWeaponsConfig.zombieDropItems());
        assertEquals(List.of(), ColdWeaponsConfig.zombieDropEntities());
        assertFalse(ColdWeaponsConfig.isExtraThrowable(new ItemStack(Items.IRON_SWORD)));
        assertEquals(8.0, TaserItem.range());
    }

    @Test
    @Order(2)
    void aFirstStartWritesTheCommentedFileAndAPlayersEditsApplyAtTheNextStart() throws Exception {
        Game.start(null);
        String written = Files.readString(file());
        for (String section : List.of("thrown", "taser", "circularSaw", "chainsawSword", "charge", "zombieDrops")) {
            assertTrue(written.contains("[" + section + "]"), section);
        }
        // The range entry carries an English and a Russian comment, both tab-indented inside its
        // section.
        assertTrue(written.contains("# How far the dart and wires stay connected, in blocks.\n\t# Дальность дротика и проводов, в блоках.\n\trange = 8.0"));

        // String.replace changes every match, so each enabled = false in the file becomes true.
        Files.writeString(file(), written.replace("range = 8.0", "range = 12.0").replace("stunSeconds = 5", "stunSeconds = 3")
                .replace("enabled = false", "enabled = true"));
        GameLoader.loadConfigs(Game.dir);
        assertEquals(12.0, TaserItem.range());
        // stunSeconds of 3 reads back as 60 ticks, at 20 per second.
        assertEquals(60, ColdWeaponsConfig.taserStunTicks());
        assertTrue(ColdWeaponsConfig.zombieDropsEnabled());
    }

    @Test
    @Order(3)
    void outOfRangeValuesAndBadListEntriesAreCorrectedAndWrittenBack() throws Exception {
        // The whole file is replaced with a list holding one invalid id and a range of 500.0.
        // After loading, the range falls back to 8.0, the iron sword still counts as throwable,
        // and the file on disk is rewritten without the bad entry and with range = 8.0.
        Files.writeString(file(), "throwableWeapons = [\"minecraft:iron_sword\", \"Not An Id!\"]\n[taser]\nrange = 500.0\n");
        GameLoader.loadConfigs(Game.dir);
        assertEquals(8.0, TaserItem.range());
        assertTrue(ColdWeaponsConfig.isExtraThrowable(new ItemStack(Items.IRON_SWORD)));
        String corrected = Files.readString(file());
        assertTrue(corrected.contains("throwableWeapons = [\"minecraft:iron_sword\"]"), corrected);
        assertTrue(corrected.contains("range = 8.0"), corrected);
    }
}
