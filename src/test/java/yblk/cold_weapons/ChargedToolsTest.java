/*
 * Server-side tests for the two battery tools: charging by inventory click or from the other hand,
 * switching the chainsaw sword on and letting it drain, and the spinning saw's hits, line of sight
 * and wear. JUnit builds a fresh level and player for each test from the instance fields, while
 * the loader starts once for the class with a roleplay_materials battery registered through
 * Game.start. Charge is set and read directly through ToolCharge, so each case starts from a known
 * amount.
 */
package yblk.cold_weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import yblk.cold_weapons.item.ToolCharge;
import yblk.cold_weapons.registry.ModItems;

class ChargedToolsTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = Game.player(level);

    @BeforeAll
    static void start() throws Exception {
        Game.start(null, "battery");
    }

    /**
     * Sets the charge on the given stack and returns that same stack, so a tool can be built and
     * charged in one expression.
     */
    private static ItemStack charged(ItemStack tool, double charge) {
        ToolCharge.set(tool, charge);
        return tool;
    }

    private static ItemStack batteries(int count) {
        return new ItemStack(Game.roleplay("battery"), count);
    }

    /**
     * Puts inSlot into inventory slot 0, makes carried the cursor stack on f_36095_, then clicks
     * that slot; the result is whether the click handler accepted the click.
     */
    private boolean click(ItemStack carried, ItemStack inSlot, ClickAction action) {
        player.getInventory().setItem(0, inSlot);
        player.f_36095_.setCarried(carried);
        return player.f_36095_.clicked(new Slot(player.getInventory(), 0), action);
    }

    private List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void aBatteryChargesTheChainsawSwordWhichThenHitsForEight() {
        ItemStack sword = charged(new ItemStack(ModItems.SAWSWORD.get()), 20);
        ItemStack carried = batteries(2);
        assertTrue(click(carried, sword, ClickAction.SECONDARY));
        // 20 + 100 from one battery gives 120, and only one of the two carried batteries is spent.
        assertEquals(120, ToolCharge.get(sword));
        assertEquals(1, carried.getCount());
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_11871_));

        player.useItem(InteractionHand.MAIN_HAND);
        Zombie zombie = Game.zombie(level, 0, 0, 1);
        player.attack(zombie);
        // The zombie starts at 20 health, so 12 left means the running sword hit for 8.
        assertEquals(12.0F, zombie.getHealth());
    }

    @Test
    void batteriesChargeOnlyWithASecondaryClickOnAToolWithRoomAndAreKeptInCreative() {
        // A freshly made saw is refused, which the test name treats as a tool without room.
        assertFalse(click(batteries(1), new ItemStack(ModItems.MECH_SAW.get()), ClickAction.SECONDARY));
        ItemStack saw = charged(new ItemStack(ModItems.MECH_SAW.get()), 10);
        assertFalse(click(batteries(1), saw, ClickAction.PRIMARY));
        assertFalse(click(new ItemStack(Items.IRON_SWORD), saw, ClickAction.SECONDARY));
        assertEquals(10, ToolCharge.get(saw));

        ItemStack battery = batteries(1);
        // Charging also works the other way round, with the tool carried onto a battery in the
        // slot: 10 + 100 = 110, and m_41619_ then holds for the battery.
        assertTrue(click(saw, battery, ClickAction.SECONDARY));
        assertEquals(110, ToolCharge.get(saw));
        assertTrue(battery.m_41619_());
        // With f_35937_ set, the state the test name calls creative, the charge caps at 150
        // instead of reaching 210 and the battery count stays at 1.
        player.m_150110_().f_35937_ = true;
        battery = batteries(1);
        assertTrue(click(battery, saw, ClickAction.SECONDARY));
        assertEquals(150, ToolCharge.get(saw));
        assertEquals(1, battery.getCount());
    }

    @Test
    void rightClickingABatteryChargesTheToolInTheOtherHand() {
        ItemStack saw = charged(new ItemStack(ModItems.MECH_SAW.get()), 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, batteries(1));
        player.setItemInHand(InteractionHand.OFF_HAND, saw);
        assertEquals(InteractionResult.CONSUME, player.useItem(InteractionHand.MAIN_HAND));
        assertEquals(100, ToolCharge.get(saw));
        assertTrue(player.m_21205_().m_41619_());
    }

    @Test
    void theChainsawSwordSwitchesOnlyWithChargeAndSwitchesItselfOffWhenDrained() {
        ItemStack sword = charged(new ItemStack(ModItems.SAWSWORD.get()), 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.MAIN_HAND));
        assertFalse(ToolCharge.isRunning(sword));

        ToolCharge.set(sword, 2.0);
        player.useItem(InteractionHand.MAIN_HAND);
        assertTrue(ToolCharge.isRunning(sword));
        assertEquals(List.of("Chainsaw Sword", "Charge: 2 / 150", "Running", "Recharge: right-click a Roleplay Materials battery onto it, or hold the battery in the other hand and use it", "Right-click to start or stop the chain"),
                tooltip(sword));
        // 20 ticks of running take the charge from 2.0 to 0.5, a drain of 1.5 per 20 ticks, so the
        // next 20 ticks empty it and the sword switches off; a further use then cannot restart it.
        Game.tick(level, 20);
        assertEquals(0.5, ToolCharge.get(sword), 1e-9);
        Game.tick(level, 20);
        assertFalse(ToolCharge.isRunning(sword));
        player.useItem(InteractionHand.MAIN_HAND);
        assertFalse(ToolCharge.isRunning(sword));
    }

    @Test
    void theSpinningSawHitsWhatIsInFrontButNotBehindABlockAndDrains() {
        // The player stands at x -0.5 facing +Z. The stone at (0, 1, 1) fills x 0 to 1 and z 1 to
        // 2, so the zombie at x 0.3, z 2.2 is behind it, while the one at x -0.5, z 1.8 is
        // straight ahead.
        player.setPos(-0.5, 0, 0);
        level.setBlock(new BlockPos(0, 1, 1), Blocks.STONE.m_49966_());
        Zombie front = Game.zombie(level, -0.5, 0, 1.8);
        Zombie hidden = Game.zombie(level, 0.3, 0, 2.2);
        ItemStack saw = charged(new ItemStack(ModItems.MECH_SAW.get()), 2.0);
        player.setItemInHand(InteractionHand.MAIN_HAND, saw);
        assertTrue(tooltip(saw).contains("Hold right-click to spin the blade into what is in front of you"));
        player.useItem(InteractionHand.MAIN_HAND);

        Game.tick(level, 1);
        // One tick of spinning costs the front zombie 0.5 health and leaves m_20184_ with a length
        // of 0.06, while the hidden zombie keeps all 20.
        assertEquals(19.5F, front.getHealth());
        assertEquals(0.06, front.m_20184_().length(), 1e-6);
        assertEquals(20.0F, hidden.getHealth());
        assertTrue(level.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_175830_));
        Game.tick(level, 3);
        // Four ticks at 0.5 each make 2.0 damage, and m_41773_ on the saw now reads 1.
        assertEquals(18.0F, front.getHealth());
        assertEquals(1, saw.m_41773_());
        Game.tick(level, 17);
        // 21 ticks in, 1.5 of the 2.0 charge is gone; 20 more ticks end the use, and a new use
        // then reports FAIL.
        assertEquals(0.5, ToolCharge.get(saw), 1e-9);
        Game.tick(level, 20);
        assertFalse(player.m_6117_());

        assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.MAIN_HAND));
    }

    @Test
    void theSawStopsOnePointBeforeBreaking() {
        ItemStack saw = new ItemStack(ModItems.MECH_SAW.get());
        // m_41721_ sets the value two short of m_41776_, and a 1000-health zombie keeps a target
        // in front. Even so, after 8 ticks the use has ended with m_41773_ one short of m_41776_.
        saw.m_41721_(saw.m_41776_() - 2);
        Game.zombie(level, 0, 0, 1.5).setHealth(1000);
        player.setItemInHand(InteractionHand.MAIN_HAND, saw);
        player.useItem(InteractionHand.MAIN_HAND);
        Game.tick(level, 8);
        assertFalse(player.m_6117_());
        assertEquals(saw.m_41776_() - 1, saw.m_41773_());
    }
}
