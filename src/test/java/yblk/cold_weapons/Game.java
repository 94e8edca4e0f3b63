package yblk.cold_weapons;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.loading.GameLoader;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/** Starts the game once per test class (each runs in its own JVM) and builds small worlds. */
public final class Game {
    public static Path dir;

    private Game() {
    }

    /**
     * Writes the config a player would have edited (null for none), registers the named Roleplay Materials
     * items as that mod would, and starts the loader.
     */
    public static void start(String config, String... roleplayItems) throws Exception {
        // A new temp directory each call, so no config survives from a previous start.
        dir = Files.createTempDirectory("game");
        if (config != null) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/cold_weapons-common.toml"), config);
        }
        // Registered under the roleplay_materials namespace, as if that mod were present, before
        // the loader runs.
        DeferredRegister<Item> items = DeferredRegister.create(ForgeRegistries.ITEMS, "roleplay_materials");
        for (String name : roleplayItems) items.register(name, () -> new Item(new Item.Properties()));
        EventBus bus = new EventBus();
        items.register(bus);
        GameLoader.load(dir, bus);
    }

    public static Item roleplay(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("roleplay_materials", name));
    }

    /** A player at the origin looking along +Z. */
    public static ServerPlayer player(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        return player;
    }

    public static Zombie zombie(Level level, double x, double y, double z) {
        Zombie zombie = EntityType.ZOMBIE.m_20615_(level);
        zombie.setPos(x, y, z);
        level.m_7967_(zombie);
        return zombie;
    }

    /**
     * Each iteration is one world tick. Zero or negative counts do nothing.
     */
    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
