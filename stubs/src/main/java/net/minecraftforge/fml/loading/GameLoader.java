// Stand-in for Forge's loader and the game's start: finds each mod by its mods.toml, constructs it, fires the registry
// events, loads the configs, fires the set-up events, reads the loot modifiers and runs the JEI plugins; main prints the result.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ItemDecoratorHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterItemDecorationsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class GameLoader {
    public static final List<String> MOD_IDS = new ArrayList<>();
    public static final List<JeiPage> JEI_PAGES = new ArrayList<>();
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();
    private static final List<Class<?>> CLASSES = new ArrayList<>();

    private GameLoader() {}

    // Buses of other mods, such as a test's, take part in the registry events as those mods' would.
    public static void load(Path gameDir, IEventBus... otherMods) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            List<Config> mods = new TomlParser().parse(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)).get("mods");
            // Only the first [[mods]] entry of each mods.toml is used; Forge loads every entry.
            String modId = mods.get(0).get("modId");
            List<Class<?>> classes = scan(Path.of(url.toURI()).getParent().getParent(), loader);
            IEventBus bus = new EventBus();
            MOD_IDS.add(modId);
            MOD_BUSES.add(bus);
            CLASSES.addAll(classes);
            ModLoadingContext.get().activeModId = modId;
            FMLJavaModLoadingContext.get().modEventBus = bus;
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) c.getConstructor().newInstance();
            }
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub != null && Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                    (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
                }
            }
        }
        List<IEventBus> buses = new ArrayList<>(MOD_BUSES);
        buses.addAll(Arrays.asList(otherMods));
        for (ResourceKey<?> key : List.of(ForgeRegistries.SOUND_EVENTS.getRegistryKey(), ForgeRegistries.MOB_EFFECTS.getRegistryKey(),
                ForgeRegistries.ITEMS.getRegistryKey(), ForgeRegistries.ENTITY_TYPES.getRegistryKey(), Registries.f_279569_,
                ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)) {
            @SuppressWarnings({"unchecked", "rawtypes"})
            ForgeRegistry<?> registry = ForgeRegistries.registry((ResourceKey) key);
            // Only these six registries get a RegisterEvent, in this order; Forge fires one for
            // every registry.
            buses.forEach(b -> b.post(new RegisterEvent(key, registry)));
        }
        loadConfigs(gameDir);
        // All three events go to one mod's bus before the next mod's; Forge finishes each stage
        // for all mods before the next. Buses passed in otherMods get none of them.
        for (IEventBus bus : MOD_BUSES) {
            bus.post(new FMLCommonSetupEvent());
            bus.post(new EntityRenderersEvent.RegisterRenderers());
            bus.post(new RegisterItemDecorationsEvent());
        }
        LootModifierManager.load(loader);
        List<String> namespaces = new ArrayList<>(MOD_IDS);
        namespaces.add("minecraft");
        Language.load(namespaces);
        for (Class<?> c : CLASSES) {
            if (c.isAnnotationPresent(JeiPlugin.class)) {
                ((IModPlugin) c.getConstructor().newInstance()).registerRecipes((item, lines) -> JEI_PAGES.add(new JeiPage(item.m_5456_(), List.of(lines))));
            }
        }
    }

    private static List<Class<?>> scan(Path root, ClassLoader loader) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        return classes;
    }

    // Each registered config from config/<modid>-<type>.toml: written with its defaults when missing, corrected and written back when off.
    public static void loadConfigs(Path gameDir) throws IOException {
        for (ModConfig config : ModConfig.CONFIGS) {
            Path file = gameDir.resolve("config").resolve(config.getFileName());
            Files.createDirectories(file.getParent());
            boolean existed = Files.exists(file);
            CommentedFileConfig data = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
            data.load();
            if (config.spec().setConfig(data) || !existed) data.save();
        }
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("").toAbsolutePath();
        load(gameDir);
        System.out.println("Loaded mods " + MOD_IDS);
        ForgeRegistries.all().forEach((key, registry) -> registry.getKeys().stream().filter(id -> MOD_IDS.contains(id.m_135827_()))
                .forEach(id -> System.out.println(key.location().m_135815_() + " " + id)));
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistries.registry(Registries.f_279569_);
        for (var id : tabs.getKeys()) {
            CreativeModeTab tab = tabs.getValue(id);
            System.out.println("creative tab " + id + " \"" + tab.getDisplayName().getString() + "\", icon " + tab.getIconItem().m_41720_()
                    + ", items " + tab.getDisplayItems().stream().map(s -> s.m_41720_().toString()).toList());
        }
        for (ModConfig config : ModConfig.CONFIGS) {
            System.out.println("config " + gameDir.resolve("config").resolve(config.getFileName()) + (config.spec().isLoaded() ? " (loaded)" : ""));
        }
        for (SimpleChannel channel : NetworkRegistry.CHANNELS) {
            System.out.println("channel " + channel.getName() + " protocol " + channel.getProtocol() + ", " + channel.messageCount() + " message(s)");
        }
        var dispatcher = Minecraft.m_91087_().getEntityRenderDispatcher();
        dispatcher.providers.forEach((type, provider) -> System.out.println("renderer " + ForgeRegistries.ENTITY_TYPES.getKey(type) + " -> "
                + provider.create(new EntityRendererProvider.Context(dispatcher.getItemRenderer())).getClass().getSimpleName()));
        ItemDecoratorHandler.DECORATORS.forEach((item, list) -> System.out.println("decorator " + item + " x" + list.size()));
        LootModifierManager.MODIFIERS.keySet().forEach(id -> System.out.println("loot modifier " + id));
        for (JeiPage page : JEI_PAGES) {
            System.out.println("jei " + page.item() + ": " + page.lines().stream().map(Component::getString).toList());
        }
    }

    public record JeiPage(Item item, List<Component> lines) {}
}
