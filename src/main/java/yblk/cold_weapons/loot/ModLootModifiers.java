/*
 * Holds the Forge deferred register for global loot modifier codecs in the cold_weapons namespace
 * and exposes the ZombieWeaponModifier codec under the id "zombie_weapons". SERIALIZERS takes
 * effect only once it is registered with an event bus.
 */
package yblk.cold_weapons.loot;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModLootModifiers {
  public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> SERIALIZERS = DeferredRegister.create(
      ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "cold_weapons");

  public static final RegistryObject<Codec<ZombieWeaponModifier>> ZOMBIE_WEAPONS = SERIALIZERS
      .register("zombie_weapons", () -> ZombieWeaponModifier.CODEC);

  private ModLootModifiers() {
  }
}
