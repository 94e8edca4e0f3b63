/*
 * Defines a global loot modifier that may add one configured item to a loot roll. doApply passes
 * through several checks in turn: the feature must be enabled, the context entity's type must be
 * in the configured list, and the random roll must succeed. Only then does it choose an item with
 * pick. Config ids without a namespace are read as minecraft ids by parse, and that applies both
 * to the entity list and to the item list.
 */
package yblk.cold_weapons.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

import yblk.cold_weapons.config.ColdWeaponsConfig;

public class ZombieWeaponModifier extends LootModifier {
  /**
   * The codec carries only the loot conditions that codecStart reads; every other setting comes
   * from config.
   */
  public static final Codec<ZombieWeaponModifier> CODEC = RecordCodecBuilder
      .create(inst -> codecStart(inst).apply(inst, ZombieWeaponModifier::new));

  public ZombieWeaponModifier(LootItemCondition[] conditions) {
    super(conditions);
  }

  @Override
  protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generated, LootContext ctx) {
    if (!ColdWeaponsConfig.zombieDropsEnabled()) {
      return generated;
    }

    // When the context has no entity for f_81455_, or its type key is not listed, the loot is
    // returned unchanged.
    Entity target = ctx.m_78953_(LootContextParams.f_81455_);
    if (target == null || !listed(ColdWeaponsConfig.zombieDropEntities(),
        ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_()))) {
      return generated;
    }

    // The roll from the context's random source must be below zombieDropChance for an item to be
    // added.
    if (ctx.m_230907_().m_188500_() >= ColdWeaponsConfig.zombieDropChance()) {
      return generated;
    }

    Item item = pick(ctx);
    // A null from pick (empty list, or an id that fails to parse) or the Items.f_41852_ value adds
    // nothing.
    if (item != null && item != Items.f_41852_) {
      generated.add(new ItemStack(item));
    }

    return generated;
  }

  private static Item pick(LootContext ctx) {
    List<? extends String> ids = ColdWeaponsConfig.zombieDropItems();
    if (ids.isEmpty()) {
      return null;
    }

    // One configured entry is chosen by index, using the context's random source.
    String raw = ids.get(ctx.m_230907_().m_188503_(ids.size()));
    ResourceLocation id = parse(raw);
    return id == null ? null : ForgeRegistries.ITEMS.getValue(id);
  }

  /**
   * Entries are parsed again on every call; a null key or a blank or unparseable entry never
   * matches.
   */
  private static boolean listed(List<? extends String> ids, ResourceLocation key) {
    if (key == null) {
      return false;
    }

    for (String raw : ids) {
      ResourceLocation id = parse(raw);
      if (key.equals(id)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Trims the entry and adds a "minecraft:" prefix when no namespace is given, so " zombie "
   * becomes "minecraft:zombie" while "mymod:foo" stays as it is; callers treat a null result as no
   * match.
   */
  private static ResourceLocation parse(String raw) {
    if (raw == null || raw.isBlank()) {
      return null;
    }

    String id = raw.trim();
    return ResourceLocation.m_135820_(id.contains(":") ? id : "minecraft:" + id);
  }

  @Override
  public Codec<? extends IGlobalLootModifier> codec() {
    return CODEC;
  }
}
