/*
 * Declares every weapon and tool of the mod as a lazily built Item in one deferred register under
 * cold_weapons. Each entry pairs a registry name with a supplier that picks an item class, usually
 * a tier from ModToolTiers, and two numbers. SwordItem and the vanilla pickaxe, shovel and axe
 * take a damage bonus and a negative speed offset. ModMeleeItem, ThrowableKnifeItem and
 * MechSawItem take two positive floats whose meaning their own classes define. ModCreativeTabs
 * reads these RegistryObjects through get(), which only works after this register has fired.
 */
package yblk.cold_weapons.registry;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import yblk.cold_weapons.item.MechSawItem;
import yblk.cold_weapons.item.ModMeleeItem;
import yblk.cold_weapons.item.ModToolTiers;
import yblk.cold_weapons.item.SawSwordItem;
import yblk.cold_weapons.item.TaserItem;
import yblk.cold_weapons.item.ThrowableKnifeItem;
import yblk.cold_weapons.item.WoodShieldItem;

public final class ModItems
{
    /**
     * The suppliers below run once, when Forge fires item registration. Calling get() on any field
     * before that throws, so no static initializer may resolve these fields.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "cold_weapons");

    /**
     * SwordItem's speed argument is added to the player's base of 4.0, so -2.4F yields 4.0 - 2.4 =
     * 1.6 attacks per second. The int is added on top of the tier's own damage bonus.
     */
    public static final RegistryObject<Item> HAMMER = ITEMS.register("hammer",
            () -> new SwordItem(ModToolTiers.HAMMER, 4, -2.4F, new Item.Properties()));
    /**
     * Slowest SwordItem entry, at 4.0 - 3.1 = 0.9 attacks per second, paired with the largest
     * SwordItem bonus of 7.
     */
    public static final RegistryObject<Item> SLEDGEHAMMER = ITEMS.register("sledgehammer",
            () -> new SwordItem(ModToolTiers.SLEDGEHAMMER, 7, -3.1F, new Item.Properties()));
    public static final RegistryObject<Item> JIGSAW = ITEMS.register("jigsaw",
            () -> new SwordItem(ModToolTiers.JIGSAW, 3, -2.7F, new Item.Properties()));
    /**
     * Fastest SwordItem entry, at 4.0 - 2.0 = 2.0 attacks per second, with the smallest bonus of
     * 2.
     */
    public static final RegistryObject<Item> SCREWDRIVER = ITEMS.register("screwdriver",
            () -> new SwordItem(ModToolTiers.SCREWDRIVER, 2, -2.0F, new Item.Properties()));
    /**
     * The three knives share ThrowableKnifeItem and the 2.0F second value. They differ only in
     * tier and in the first value: 5.0, 5.5 and 6.0.
     */
    public static final RegistryObject<Item> KNIFE = ITEMS.register("knife",
            () -> new ThrowableKnifeItem(ModToolTiers.KNIFE, 5.0F, 2.0F, new Item.Properties()));
    public static final RegistryObject<Item> CLEAVER = ITEMS.register("cleaver",
            () -> new ThrowableKnifeItem(ModToolTiers.CLEAVER, 5.5F, 2.0F, new Item.Properties()));
    public static final RegistryObject<Item> MILITARY_KNIFE = ITEMS.register("military_knife",
            () -> new ThrowableKnifeItem(ModToolTiers.MILITARY_KNIFE, 6.0F, 2.0F, new Item.Properties()));
    public static final RegistryObject<Item> PAN = ITEMS.register("pan",
            () -> new SwordItem(ModToolTiers.PAN, 5, -2.8F, new Item.Properties()));
    public static final RegistryObject<Item> ROLLING_PIN = ITEMS.register("rolling_pin",
            () -> new SwordItem(ModToolTiers.ROLLING_PIN, 3, -2.4F, new Item.Properties()));
    /**
     * ModMeleeItem receives positive floats. For example, the bat gets 1.6F directly, the same
     * figure the hammer reaches only after its -2.4F offset. Read that class's constructor before
     * copying numbers between it and SwordItem.
     */
    public static final RegistryObject<Item> RAKE = ITEMS.register("rake",
            () -> new ModMeleeItem(ModToolTiers.RAKE, 6.0F, 1.0F, new Item.Properties()));
    public static final RegistryObject<Item> BAT = ITEMS.register("bat",
            () -> new ModMeleeItem(ModToolTiers.BAT, 5.0F, 1.6F, new Item.Properties()));
    public static final RegistryObject<Item> NAILED_BAT = ITEMS.register("nailed_bat",
            () -> new SwordItem(ModToolTiers.NAILED_BAT, 6, -2.4F, new Item.Properties()));
    public static final RegistryObject<Item> STONE_AXE = ITEMS.register("stone_axe",
            () -> new ModMeleeItem(ModToolTiers.STONE_AXE, 6.0F, 1.1F, new Item.Properties()));
    public static final RegistryObject<Item> STONE_SPEAR = ITEMS.register("stone_spear",
            () -> new ModMeleeItem(ModToolTiers.STONE_SPEAR, 6.5F, 1.0F, new Item.Properties()));
    public static final RegistryObject<Item> SPEAR_KNIFE = ITEMS.register("spear_knife",
            () -> new ModMeleeItem(ModToolTiers.SPEAR_KNIFE, 7.0F, 1.0F, new Item.Properties()));
    /**
     * Pickaxe, shovel and axe all use ModToolTiers.STONE_TOOL, so changing that tier changes all
     * three. The pickaxe takes an int bonus while the shovel and axe take floats, as their vanilla
     * constructors require.
     */
    public static final RegistryObject<Item> PICKAXE = ITEMS.register("pickaxe",
            () -> new PickaxeItem(ModToolTiers.STONE_TOOL, 4, -3.0F, new Item.Properties()));
    public static final RegistryObject<Item> SHOVEL = ITEMS.register("shovel",
            () -> new ShovelItem(ModToolTiers.STONE_TOOL, 4.0F, -3.0F, new Item.Properties()));
    public static final RegistryObject<Item> AXE = ITEMS.register("axe",
            () -> new AxeItem(ModToolTiers.STONE_TOOL, 6.0F, -2.9F, new Item.Properties()));
    public static final RegistryObject<Item> RUSTY_PIPE = ITEMS.register("rusty_pipe",
            () -> new SwordItem(ModToolTiers.RUSTY_PIPE, 4, -2.8F, new Item.Properties()));
    public static final RegistryObject<Item> BOTTLE = ITEMS.register("bottle",
            () -> new SwordItem(ModToolTiers.BOTTLE, 3, -2.8F, new Item.Properties()));
    public static final RegistryObject<Item> WRENCH = ITEMS.register("wrench",
            () -> new ModMeleeItem(ModToolTiers.WRENCH, 7.0F, 1.0F, new Item.Properties()));
    public static final RegistryObject<Item> STOP_SIGN = ITEMS.register("stop_sign",
            () -> new ModMeleeItem(ModToolTiers.STOP_SIGN, 7.5F, 0.9F, new Item.Properties()));
    public static final RegistryObject<Item> CROWBAR = ITEMS.register("crowbar",
            () -> new ModMeleeItem(ModToolTiers.CROWBAR, 5.5F, 1.5F, new Item.Properties()));
    public static final RegistryObject<Item> KNUCKLE = ITEMS.register("knuckle",
            () -> new ModMeleeItem(ModToolTiers.KNUCKLE, 3.5F, 2.0F, new Item.Properties()));
    public static final RegistryObject<Item> MACHETE = ITEMS.register("machete",
            () -> new ModMeleeItem(ModToolTiers.MACHETE, 7.0F, 1.6F, new Item.Properties()));
    public static final RegistryObject<Item> STEEL_SPEAR = ITEMS.register("steel_spear",
            () -> new ModMeleeItem(ModToolTiers.STEEL_SPEAR, 8.0F, 1.1F, new Item.Properties()));
    public static final RegistryObject<Item> STEEL_MACE = ITEMS.register("steel_mace",
            () -> new ModMeleeItem(ModToolTiers.STEEL_MACE, 7.0F, 1.6F, new Item.Properties()));
    /**
     * SawSwordItem gets a tier but no damage or speed numbers. TaserItem and WoodShieldItem get
     * neither tier nor numbers, so any stats they have come from inside their classes.
     */
    public static final RegistryObject<Item> SAWSWORD = ITEMS.register("sawsword",
            () -> new SawSwordItem(ModToolTiers.SAWSWORD, new Item.Properties()));
    /**
     * MechSawItem uses the same two-float form as ModMeleeItem. Its 0.9F matches the stop sign's,
     * the lowest second value in that form.
     */
    public static final RegistryObject<Item> MECH_SAW = ITEMS.register("mech_saw",
            () -> new MechSawItem(ModToolTiers.MECH_SAW, 8.0F, 0.9F, new Item.Properties()));
    public static final RegistryObject<Item> TASER = ITEMS.register("taser",
            () -> new TaserItem(new Item.Properties()));
    public static final RegistryObject<Item> WOOD_SHIELD = ITEMS.register("wood_shield",
            () -> new WoodShieldItem(new Item.Properties()));

    private ModItems() { }
}
