// Stand-in for Forge's ForgeRegistries, holding the vanilla entries the mod and its tests use.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public final class ForgeRegistries {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> ALL = new LinkedHashMap<>();
    public static final ForgeRegistry<Item> ITEMS = registry(key("item"));
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = registry(key("entity_type"));
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = registry(key("mob_effect"));
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = registry(key("sound_event"));

    static {
        // Only these few vanilla entries exist here, and mob effects and sounds stay empty. Entity
        // types get no default, so a missed entity id gives null, whereas the game falls back to
        // the pig.
        ITEMS.register(new ResourceLocation("air"), Items.f_41852_);
        ITEMS.setDefault(Items.f_41852_);
        ITEMS.register(new ResourceLocation("milk_bucket"), Items.MILK_BUCKET);
        ITEMS.register(new ResourceLocation("iron_sword"), Items.IRON_SWORD);
        ITEMS.register(new ResourceLocation("oak_planks"), Items.OAK_PLANKS);
        ENTITY_TYPES.register(new ResourceLocation("player"), EntityType.PLAYER);
        ENTITY_TYPES.register(new ResourceLocation("zombie"), EntityType.ZOMBIE);
        ENTITY_TYPES.register(new ResourceLocation("item"), EntityType.ITEM);
    }

    private ForgeRegistries() {}

    private static <T> ResourceKey<Registry<T>> key(String path) { return ResourceKey.createRegistryKey(new ResourceLocation(path)); }

    @SuppressWarnings("unchecked")
    public static <T> ForgeRegistry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (ForgeRegistry<T>) ALL.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<T>>) k));
    }

    public static Map<ResourceKey<?>, ForgeRegistry<?>> all() { return ALL; }

    public static final class Keys {
        public static final ResourceKey<Registry<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                ResourceKey.createRegistryKey(new ResourceLocation("forge", "global_loot_modifier_serializers"));

        private Keys() {}
    }
}
