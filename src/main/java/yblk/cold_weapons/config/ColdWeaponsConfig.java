/*
 * Builds a Forge config spec once in a static initializer and reads it through static accessors
 * that check SPEC.isLoaded() before touching any value. Settings sit in named sections, each
 * opened with push and closed with pop, and every comment call labels the define that follows it.
 * The numeric fallbacks repeat the defined defaults, while the two zombie list accessors fall back
 * to empty lists, not to their non-empty defaults. isExtraThrowable and the list validator
 * isItemId share one id rule: trimmed text without a colon gets a "minecraft:" prefix.
 */
package yblk.cold_weapons.config;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;

import yblk.cold_weapons.item.SawSwordItem;
import yblk.cold_weapons.item.ThrowableKnifeItem;

/**
 * Gameplay numbers for the mod.
 *
 * Every accessor returns a fallback while the config is not loaded.
 */
public final class ColdWeaponsConfig {
    /**
     * Assigned exactly once, at the end of the static block; every accessor checks its isLoaded()
     * state before calling get() on any value.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Entries are raw strings checked by isItemId; they are parsed into ids only when
     * isExtraThrowable scans them.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> THROWABLE_WEAPONS;

    private static final ForgeConfigSpec.DoubleValue HEADSHOT_MULTIPLIER;

    private static final ForgeConfigSpec.DoubleValue TASER_RANGE;
    private static final ForgeConfigSpec.IntValue TASER_STUN_SECONDS;
    private static final ForgeConfigSpec.IntValue TASER_COOLDOWN_SECONDS;
    private static final ForgeConfigSpec.IntValue TASER_DURABILITY;

    private static final ForgeConfigSpec.DoubleValue SAW_SPIN_DAMAGE;
    private static final ForgeConfigSpec.IntValue SAW_SPIN_INTERVAL;

    private static final ForgeConfigSpec.DoubleValue SAWSWORD_IDLE_DAMAGE;
    private static final ForgeConfigSpec.DoubleValue SAWSWORD_POWERED_DAMAGE;

    private static final ForgeConfigSpec.DoubleValue CHARGE_MAX;
    private static final ForgeConfigSpec.DoubleValue CHARGE_DRAIN;
    private static final ForgeConfigSpec.DoubleValue BATTERY_RESTORE;

    private static final ForgeConfigSpec.BooleanValue ZOMBIE_DROPS;
    private static final ForgeConfigSpec.DoubleValue ZOMBIE_CHANCE;
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> ZOMBIE_ITEMS;
    /**
     * isItemId checks only the syntax of the id, so entity type ids pass it as well.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> ZOMBIE_ENTITIES;

    static {
        // One builder holds all sections; nothing can be defined on it after build() at the end of
        // this block.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.comment(
                "Weapons that throw like the kitchen knife.",
                "Hold Shift and right-click, then release to throw.",
                "Write a full id, for example minecraft:iron_sword or another_mod:dagger.",
                "Knives from this mod already throw. Do not list them.",
                "Оружия, которые кидаются как кухонный нож. Ножи этого мода сюда писать не нужно."
        );
        THROWABLE_WEAPONS = b.defineListAllowEmpty(
                "throwableWeapons",
                List.of(),
                ColdWeaponsConfig::isItemId
        );

        // Pushing "thrown" gives this value the key path thrown.headshotMultiplier; the pop below
        // closes the section.
        b.push("thrown");
        b.comment(
                "Damage multiplier when a thrown weapon hits the head.",
                "Множитель урона при попадании в голову."
        );
        // The arguments are key, default, minimum and maximum, so the multiplier lies between 1.0
        // (no bonus) and 20.0 and defaults to 2.0.
        HEADSHOT_MULTIPLIER = b.defineInRange("headshotMultiplier", 2.0, 1.0, 20.0);
        b.pop();

        b.push("taser");
        b.comment("How far the dart and wires stay connected, in blocks.",
                "Дальность дротика и проводов, в блоках.");
        TASER_RANGE = b.defineInRange("range", 8.0, 1.0, 64.0);

        b.comment("How long a hit stuns the target, in seconds.",
                "Длительность оглушения, в секундах.");
        // Stored in whole seconds; taserStunTicks converts it to ticks for game use.
        TASER_STUN_SECONDS = b.defineInRange("stunSeconds", 5, 1, 60);

        b.comment("Reload time after a shot, in seconds.",
                "Перезарядка после выстрела, в секундах.");
        TASER_COOLDOWN_SECONDS = b.defineInRange("cooldownSeconds", 18, 1, 120);

        b.comment("Durability. One shot spends one point.",
                "Прочность. Один выстрел тратит одно деление.");
        TASER_DURABILITY = b.defineInRange("maxDurability", 100, 1, 10000);
        b.pop();

        b.push("circularSaw");
        b.comment("Damage dealt on each spin tick that lands.",
                "Урон за каждый тик вращения, который попал.");
        // A minimum of 0.0 lets a pack turn spin damage off without disabling the saw.
        SAW_SPIN_DAMAGE = b.defineInRange("spinDamage", 0.5, 0.0, 40.0);

        b.comment("Ticks between spin hits. 1 hits every tick, which is the default.",
                "Тики между попаданиями. 1 — каждый тик.");
        SAW_SPIN_INTERVAL = b.defineInRange("spinIntervalTicks", 1, 1, 40);
        b.pop();

        b.push("chainsawSword");
        b.comment("Damage with the blade off.", "Урон с выключенным полотном.");
        // The default comes from SawSwordItem.IDLE_DAMAGE, the same constant the accessor uses as
        // its fallback, so editing that constant changes both.
        SAWSWORD_IDLE_DAMAGE = b.defineInRange("idleDamage", SawSwordItem.IDLE_DAMAGE, 0.0, 40.0);

        b.comment("Damage while the blade is running.", "Урон с включённым полотном.");
        SAWSWORD_POWERED_DAMAGE = b.defineInRange("poweredDamage", SawSwordItem.POWERED_DAMAGE, 0.0, 40.0);
        b.pop();

        b.push("charge");
        b.comment("Charge pool on the circular saw and chainsaw sword.",
                "Запас заряда циркулярки и бензомеча.");
        // Bounds of 1.0 to 100000.0 keep the charge pool above zero.
        CHARGE_MAX = b.defineInRange("max", 150.0, 1.0, 100000.0);

        b.comment("Charge spent each second the tool is running.",
                "Заряд в секунду, пока инструмент работает.");
        CHARGE_DRAIN = b.defineInRange("drainPerSecond", 1.5, 0.0, 1000.0);

        b.comment("Charge restored by one Roleplay Materials battery. The taser uses the same amount as durability.",
                "Сколько заряда даёт одна батарея Roleplay Materials. Тазер получает столько же прочности.");
        // One value serves two things: charge for the saw tools and durability for the taser.
        BATTERY_RESTORE = b.defineInRange("batteryRestore", 100.0, 1.0, 100000.0);
        b.pop();

        b.push("zombieDrops");
        b.comment("Rare scavenged-weapon drops from zombies. Off until a pack turns it on. Not chest loot.",
                "Редкий дроп хлама с зомби. Выключено, пока это не включат. Не лут сундуков.");
        // Defaults to false, so drops stay off until the config enables them.
        ZOMBIE_DROPS = b.define("enabled", false);

        b.comment("Chance on a player kill, after the entity matches the list.",
                "Шанс при убийстве игроком, если тип моба в списке.");
        // A probability from 0.0 to 1.0; the default 0.02 is a 2% chance.
        ZOMBIE_CHANCE = b.defineInRange("chance", 0.02, 0.0, 1.0);

        b.comment("Item ids that may drop. Junk only.",
                "Id предметов. Только хлам.");
        ZOMBIE_ITEMS = b.defineListAllowEmpty(
                "items",
                List.of(
                        "cold_weapons:rusty_pipe",
                        "cold_weapons:bottle",
                        "cold_weapons:knife",
                        "cold_weapons:crowbar",
                        "cold_weapons:bat",
                        "cold_weapons:screwdriver",
                        "cold_weapons:rolling_pin",
                        "cold_weapons:pan"
                ),
                ColdWeaponsConfig::isItemId
        );

        b.comment("Entity type ids that can drop the list.",
                "Типы существ, с которых может выпасть список.");
        ZOMBIE_ENTITIES = b.defineListAllowEmpty(
                "entities",
                List.of(
                        "minecraft:zombie",
                        "minecraft:zombie_villager",
                        "minecraft:husk",
                        "minecraft:drowned"
                ),
                ColdWeaponsConfig::isItemId
        );
        b.pop();

        // Runs after the last pop, so every push above is closed before the spec is built.
        SPEC = b.build();
    }

    /**
     * The class is only a holder for static members, so no instance is created.
     */
    private ColdWeaponsConfig() {
    }

    public static double headshotMultiplier() {
        return loaded(HEADSHOT_MULTIPLIER, 2.0);
    }

    public static double taserRange() {
        return loaded(TASER_RANGE, 8.0);
    }

    public static int taserStunTicks() {
        // Seconds become ticks at 20 per second, so the default 5 gives 100 ticks and the maximum
        // 60 gives 1200.
        return loaded(TASER_STUN_SECONDS, 5) * 20;
    }

    public static int taserStunSeconds() {
        return loaded(TASER_STUN_SECONDS, 5);
    }

    public static int taserCooldownTicks() {
        // The default 18 seconds gives 360 ticks; the seconds form below is kept for display.
        return loaded(TASER_COOLDOWN_SECONDS, 18) * 20;
    }

    public static int taserCooldownSeconds() {
        return loaded(TASER_COOLDOWN_SECONDS, 18);
    }

    public static int taserDurability() {
        return loaded(TASER_DURABILITY, 100);
    }

    public static float sawSpinDamage() {
        // The config holds a double, and the cast narrows it to the float used for damage.
        return (float) loaded(SAW_SPIN_DAMAGE, 0.5);
    }

    public static int sawSpinInterval() {
        return loaded(SAW_SPIN_INTERVAL, 1);
    }

    public static float sawswordIdleDamage() {
        return (float) loaded(SAWSWORD_IDLE_DAMAGE, SawSwordItem.IDLE_DAMAGE);
    }

    public static float sawswordPoweredDamage() {
        return (float) loaded(SAWSWORD_POWERED_DAMAGE, SawSwordItem.POWERED_DAMAGE);
    }

    public static double chargeMax() {
        return loaded(CHARGE_MAX, 150.0);
    }

    public static double chargeDrainPerSecond() {
        return loaded(CHARGE_DRAIN, 1.5);
    }

    public static double batteryRestore() {
        return loaded(BATTERY_RESTORE, 100.0);
    }

    public static boolean zombieDropsEnabled() {
        // The && short-circuits, so ZOMBIE_DROPS.get() is never reached before loading and the
        // result is false.
        return SPEC.isLoaded() && ZOMBIE_DROPS.get();
    }

    public static double zombieDropChance() {
        return loaded(ZOMBIE_CHANCE, 0.02);
    }

    public static List<? extends String> zombieDropItems() {
        // While unloaded this is an empty list, not the eight default items, so no item can be
        // picked.
        return SPEC.isLoaded() ? ZOMBIE_ITEMS.get() : List.of();
    }

    public static List<? extends String> zombieDropEntities() {
        return SPEC.isLoaded() ? ZOMBIE_ENTITIES.get() : List.of();
    }

    /**
     * True when the stack's item is listed in throwableWeapons.
     * This mod's own knives are excluded.
     */
    public static boolean isExtraThrowable(ItemStack stack) {
        // The stack is rejected when stack.m_41619_() holds, when its item is one of this mod's
        // ThrowableKnifeItem knives, or when the config is not loaded.
        if (stack.m_41619_() || stack.m_41720_() instanceof ThrowableKnifeItem || !SPEC.isLoaded()) {
            return false;
        }

        // An item without a registry key cannot match any listed id, so it is not throwable.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (id == null) {
            return false;
        }

        // Entries are parsed again on every call, with no cache, so config edits apply at once;
        // each call costs a scan of the list.
        for (String raw : THROWABLE_WEAPONS.get()) {
            if (raw == null) {
                continue;
            }
            // Trimming matches isItemId, so an entry like " iron_sword " both passes validation
            // and matches here.
            String text = raw.trim();
            if (text.isEmpty()) {
                continue;
            }
            // "iron_sword" becomes "minecraft:iron_sword", while "another_mod:dagger" is kept as
            // written; the parsed id is then compared to the stack's registry key with equals.
            ResourceLocation parsed = ResourceLocation.m_135820_(text.contains(":") ? text : "minecraft:" + text);
            if (id.equals(parsed)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reading value.get() before the spec is loaded is what this guard avoids; the caller's
     * fallback is used in that case.
     */
    private static double loaded(ForgeConfigSpec.DoubleValue value, double fallback) {
        return SPEC.isLoaded() ? value.get() : fallback;
    }

    /**
     * The int overload keeps the taser and saw interval accessors free of casts.
     */
    private static int loaded(ForgeConfigSpec.IntValue value, int fallback) {
        return SPEC.isLoaded() ? value.get() : fallback;
    }

    /**
     * Forge passes each list entry as an Object, so non-strings are rejected before any parsing.
     */
    private static boolean isItemId(Object value) {
        if (!(value instanceof String text)) {
            return false;
        }
        // A blank entry, or one that is only spaces, is rejected rather than read as a bare
        // namespace.
        String id = text.trim();
        if (id.isEmpty()) {
            return false;
        }
        // The same "minecraft:" prefix rule as in isExtraThrowable, so an entry that passes here
        // is parsed the same way there.
        return ResourceLocation.m_135830_(id.contains(":") ? id : "minecraft:" + id);
    }
}
