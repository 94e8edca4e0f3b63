/*
 * Checks the zombie weapon drops that the common config turns on. A zombie at one health is killed
 * either by the player with a hammer or by another zombie, and the items left in the level are
 * read back. configure writes cold_weapons-common.toml into Game.dir and reloads the configs, so
 * each case sets the config before the kill.
 */
package yblk.cold_weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.GameLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import yblk.cold_weapons.registry.ModItems;

class ZombieDropsTest {
    /**
     * With chance 1.0 a drop is certain when the other rules allow one, so an empty result comes
     * from a rule, not from luck.
     */
    private static final String ON = "[zombieDrops]\nenabled = true\nchance = 1.0\n";
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = Game.player(level);

    @BeforeAll
    static void start() throws Exception {
        Game.start(ON);
    }

    private static void configure(String toml) throws Exception {
        Files.writeString(Game.dir.resolve("config/cold_weapons-common.toml"), toml);
        GameLoader.loadConfigs(Game.dir);
    }

    /** Drops of a zombie killed by the player, or by another zombie. */
    private List<Item> drops(boolean byPlayer) {
        Zombie zombie = Game.zombie(level, 0, 0, 1);
        // At health 1 either kind of hit kills, and the m_213877_ check confirms that the zombie
        // is gone.
        zombie.setHealth(1);
        if (byPlayer) {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HAMMER.get()));
            player.attack(zombie);
        } else {
            zombie.m_6469_(level.m_269111_().mobAttack(Game.zombie(level, 1, 0, 1)), 5);
        }
        assertTrue(zombie.m_213877_());
        // Returns the item of every item entity in the level, so it relies on the level holding
        // none before this kill.
        return level.getEntities().stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).getItem().m_41720_()).toList();
    }

    @Test
    void aZombieKilledByAPlayerDropsOneConfiguredWeapon() throws Exception {
        configure(ON);
        List<Item> drops = drops(true);
        assertEquals(1, drops.size());
        List<Item> junk = List.of(ModItems.RUSTY_PIPE.get(), ModItems.BOTTLE.get(), ModItems.KNIFE.get(), ModItems.CROWBAR.get(),
                ModItems.BAT.get(), ModItems.SCREWDRIVER.get(), ModItems.ROLLING_PIN.get(), ModItems.PAN.get());
        // The single drop must be one of these eight, and which one is not fixed.
        assertTrue(junk.contains(drops.get(0)));
    }

    @Test
    void nothingDropsWhenOffUnluckyKilledByNoPlayerUnlistedOrUnknown() throws Exception {
        // Each case removes one condition in turn: an empty config, chance 0, a zombie as the
        // killer, an entities list naming only minecraft:husk, and an items list naming an item
        // that does not exist; none of them may drop anything.
        configure("");
        assertEquals(List.of(), drops(true));
        configure("[zombieDrops]\nenabled = true\nchance = 0.0\n");
        assertEquals(List.of(), drops(true));
        configure(ON);
        assertEquals(List.of(), drops(false));
        configure(ON + "entities = [\"minecraft:husk\"]\n");
        assertEquals(List.of(), drops(true));
        configure(ON + "items = [\"cold_weapons:no_such_weapon\"]\n");
        assertEquals(List.of(), drops(true));
    }
}
