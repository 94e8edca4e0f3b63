/*
 * Tests throwing. The config lists an iron sword, the knife and a milk bucket as throwable. A
 * sneaking use that is held for some ticks and then released turns the held item into a flying
 * knife entity; the tests follow it as it hits, sticks, is picked up, expires, and is saved and
 * loaded. toss() runs that input sequence and returns the newest knife, or null if none was
 * thrown, while knives() and drops() scan the level's entities. Each test gets a new level and
 * player, and Game.start runs once for the class.
 */
package yblk.cold_weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import yblk.cold_weapons.entity.ThrownKnifeEntity;
import yblk.cold_weapons.registry.ModEntities;
import yblk.cold_weapons.registry.ModItems;

class ThrowingTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = Game.player(level);

    @BeforeAll
    static void start() throws Exception {
        Game.start("throwableWeapons = [\"minecraft:iron_sword\", \"cold_weapons:knife\", \"minecraft:milk_bucket\"]\n");
    }

    private List<ThrownKnifeEntity> knives() {
        return level.getEntities().stream().filter(ThrownKnifeEntity.class::isInstance).map(ThrownKnifeEntity.class::cast).toList();
    }

    private List<ItemEntity> drops() {
        return level.getEntities().stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
    }

    /** Sneak, hold right-click for the given ticks, release. */
    private ThrownKnifeEntity toss(ItemStack stack, int ticks) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.setShiftKeyDown(true);
        player.useItem(InteractionHand.MAIN_HAND);
        Game.tick(level, ticks);
        player.releaseUsingItem();
        List<ThrownKnifeEntity> knives = knives();
        // Takes the last knife in the level's list, which the tests treat as the one just thrown.
        return knives.isEmpty() ? null : knives.get(knives.size() - 1);
    }

    @Test
    void aThrownKnifeFliesHitsForItsThrowDamageAndDropsWorn() {
        Zombie zombie = Game.zombie(level, 0, 0, 4);
        ThrownKnifeEntity knife = toss(new ItemStack(ModItems.KNIFE.get()), 10);
        // Held for 10 ticks, the knife must leave at speed 1.4 ± 0.03, with the hand empty and the
        // f_12982_ stat for KNIFE at 1.
        assertEquals(1.4, knife.m_20184_().length(), 0.03);
        assertTrue(player.m_21205_().m_41619_());
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_12520_));
        assertEquals(1, player.getStat(Stats.f_12982_.m_12902_(ModItems.KNIFE.get())));

        Game.tick(level, 5);
        // Five ticks later, the zombie 4 blocks ahead must be down 5 (from 20 to 15), the knife
        // entity must be gone, and the dropped knife must read 10 on m_41773_.
        assertEquals(15.0F, zombie.getHealth());
        assertTrue(knife.m_213877_());
        assertEquals(10, drops().get(0).getItem().m_41773_());
    }

    @Test
    void onlyASneakingUseHeldForFiveTicksThrows() {
        ItemStack knife = new ItemStack(ModItems.KNIFE.get());
        // Four ticks is one short of the five needed, so nothing is thrown; a later use without
        // sneaking must not start using the knife, and the stack stays at 1.
        assertEquals(null, toss(knife, 4));
        player.setShiftKeyDown(false);
        player.useItem(InteractionHand.MAIN_HAND);
        assertFalse(player.m_6117_());
        assertEquals(1, knife.getCount());
    }

    @Test
    void aHeadshotMultipliesTheDamageAndAWornKnifeBreaksWithoutDropping() {
        // The zombie is placed 0.4 lower than in the other tests, so the throw meets it where the
        // code counts a headshot.
        Zombie zombie = Game.zombie(level, 0, -0.4, 4);
        ItemStack cleaver = new ItemStack(ModItems.CLEAVER.get());
        // Set to 10 below m_41776_, the cleaver breaks on this hit: f_12018_ plays and no item
        // entity is left.
        cleaver.m_41721_(cleaver.m_41776_() - 10);
        toss(cleaver, 20);
        Game.tick(level, 5);
        // The save test shows the cleaver's ThrowDamage is 5.5 after a 10-tick hold; 11 off 20
        // leaves 9, twice that value.
        assertEquals(20.0F - 11.0F, zombie.getHealth(), 1e-4);
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_12018_));
        assertEquals(List.of(), drops());
    }

    @Test
    void theOwnerIsNeverHitByTheirOwnKnife() {
        player.setXRot(-90);
        // Thrown straight up with pitch -90 and given 80 ticks, the knife can come back down near
        // its thrower, whose health must still be 20.
        toss(new ItemStack(ModItems.KNIFE.get()), 10);
        Game.tick(level, 80);
        assertEquals(20.0F, player.getHealth());
    }

    @Test
    void aKnifeSticksInABlockAndOnlyItsOwnerCatchesItInFlight() {
        // Two stone columns at x -1 and 0, z 3, with y from -1 to 2, block the throw 3 blocks
        // ahead.
        for (int y = -1; y < 3; y++) {
            level.setBlock(new BlockPos(-1, y, 3), Blocks.STONE.m_49966_());
            level.setBlock(new BlockPos(0, y, 3), Blocks.STONE.m_49966_());
        }
        ThrownKnifeEntity stuck = toss(new ItemStack(ModItems.KNIFE.get()), 10);
        Game.tick(level, 5);
        assertTrue(stuck.isInGround());
        // Hitting a block still wears the knife by 1 and sets DealtDamage in the saved tag.
        assertEquals(1, stuck.getKnifeItem().m_41773_());
        assertTrue(stuck.saveWithoutId(new CompoundTag()).m_128471_("DealtDamage"));
        ServerPlayer other = Game.player(level);
        // Once the knife is stuck in the ground, a player other than the thrower can pick it up.
        other.touch(stuck);
        assertEquals(1, other.getInventory().countItem(ModItems.KNIFE.get()));

        ThrownKnifeEntity flying = toss(new ItemStack(ModItems.KNIFE.get()), 10);
        // In flight only the owner can take it: another player's touch leaves the entity in place,
        // and the thrower's touch puts the knife in their inventory.
        other.touch(flying);
        assertFalse(flying.m_213877_());
        player.touch(flying);
        assertEquals(1, player.getInventory().countItem(ModItems.KNIFE.get()));
    }

    @Test
    void aKnifeAirborneForAMinuteDropsAsAnItem() {
        player.setXRot(-30);
        ThrownKnifeEntity knife = toss(new ItemStack(ModItems.KNIFE.get()), 10);
        // 20 × 60 + 1 = 1201 ticks, one more than a minute; the knife entity must be removed and a
        // knife item reading 1 on m_41773_ dropped in its place.
        Game.tick(level, 20 * 60 + 1);
        assertTrue(knife.m_213877_());
        assertEquals(1, drops().get(0).getItem().m_41773_());
    }

    @Test
    void aThrownKnifeSurvivesSavingAndLoading() {
        ItemStack cleaver = new ItemStack(ModItems.CLEAVER.get());
        cleaver.m_41721_(7);
        ThrownKnifeEntity knife = toss(cleaver, 10);
        CompoundTag saved = knife.saveWithoutId(new CompoundTag());
        ThrownKnifeEntity loaded = ModEntities.THROWN_KNIFE.get().m_20615_(level);
        // The loaded knife must keep the cleaver and its value 7, the tag must hold ThrowDamage
        // 5.5, and saving the loaded entity must give an identical tag.
        loaded.load(saved);
        assertEquals(ModItems.CLEAVER.get(), loaded.getKnifeItem().m_41720_());
        assertEquals(7, loaded.getKnifeItem().m_41773_());
        assertEquals(5.5F, saved.m_128457_("ThrowDamage"));
        assertEquals(saved, loaded.saveWithoutId(new CompoundTag()));
    }

    @Test
    void listedItemsThrowWithTheirMeleeBonusAndListedKnivesThrowOnce() {
        Zombie zombie = Game.zombie(level, 0, 0, 4);
        ThrownKnifeEntity sword = toss(new ItemStack(Items.IRON_SWORD), 10);
        assertEquals(Items.IRON_SWORD, sword.getKnifeItem().m_41720_());
        Game.tick(level, 5);
        assertEquals(14.0F, zombie.getHealth());
        String hint = new ItemStack(Items.IRON_SWORD).getTooltipLines(player, TooltipFlag.NORMAL).get(1).getString();
        assertTrue(hint.endsWith("x2"), hint);

        // The hammer is not in this class's list, so it gives no knife; only one knife entity may
        // exist after the knife throw, because the sword's entity is gone after its hit and the
        // listed knife is thrown once, not twice.
        assertEquals(null, toss(new ItemStack(ModItems.HAMMER.get()), 10));
        toss(new ItemStack(ModItems.KNIFE.get()), 10);
        assertEquals(1, knives().size());
    }

    @Test
    void aListedItemUsedWithoutSneakingKeepsItsOwnUse() {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.MILK_BUCKET));
        // Without sneaking, the listed milk bucket keeps its own use: holding and releasing throws
        // nothing, and a fresh use has ended after 32 ticks, milk's drinking time in vanilla.
        player.useItem(InteractionHand.MAIN_HAND);
        Game.tick(level, 10);
        player.releaseUsingItem();
        assertEquals(List.of(), knives());
        player.useItem(InteractionHand.MAIN_HAND);
        Game.tick(level, 32);
        assertFalse(player.m_6117_());
    }
}
