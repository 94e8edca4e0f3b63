/*
 * Checks melee behaviour of the mod's weapons in a ServerLevel built with no arguments. A player
 * hits a zombie, and each test reads back what the level recorded: sounds, health, attribute
 * values, durability counters and particles. JUnit makes a new instance per test, so every test
 * gets its own level, player and zombie, while the static start runs Game.start once for the class
 * with no config text. soundsOfHit is the shared path: it equips a weapon, clears the sound log,
 * resets the zombie, makes the player attack, and returns only the sound events played.
 */
package yblk.cold_weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import yblk.cold_weapons.entity.ThrownKnifeEntity;
import yblk.cold_weapons.registry.ModItems;

class MeleeTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = Game.player(level);
    private final Zombie zombie = Game.zombie(level, 0, 0, 1);

    @BeforeAll
    static void start() throws Exception {
        Game.start(null);
    }

    private List<SoundEvent> soundsOfHit(ItemStack weapon) {
        player.setItemInHand(InteractionHand.MAIN_HAND, weapon);
        level.sounds.clear();
        // f_19802_ is zeroed and health is reset to 20 before every attack, so a test can call
        // this many times on one zombie without earlier hits changing the result; the 15.0 check
        // in the hammer test depends on that reset.
        zombie.f_19802_ = 0;
        zombie.setHealth(20);
        player.attack(zombie);
        // Only the sound events are returned; pitch and the other fields stay in level.sounds for
        // the caller to inspect, as the hammer test does.
        return level.sounds.stream().map(Level.PlayedSound::sound).toList();
    }

    private double[] damageAndSpeed(RegistryObject<Item> item) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
        // Index 0 holds f_22281_ and index 1 holds f_22283_, both read while the item is in the
        // main hand.
        return new double[] {player.getAttributeValue(Attributes.f_22281_), player.getAttributeValue(Attributes.f_22283_)};
    }

    @Test
    void aHammerHitDealsFiveWithTheDefaultImpactSound() {
        assertEquals(List.of(SoundEvents.f_12064_), soundsOfHit(new ItemStack(ModItems.HAMMER.get())));
        // Full health 20 down to 15 means the hammer dealt 5, the same value its index 0 gives in
        // the next test.
        assertEquals(15.0F, zombie.getHealth());
        float pitch = level.sounds.get(0).pitch();
        // Only a range from 0.85 to 1.0 is checked, so the test does not depend on which pitch
        // inside it is picked.
        assertTrue(pitch >= 0.85F && pitch <= 1.0F);
    }

    @Test
    void eachKindOfWeaponHasTheDamageAndSpeedItWasMadeWith() {
        assertEquals(5.0, damageAndSpeed(ModItems.HAMMER)[0], 1e-6);
        assertEquals(1.6, damageAndSpeed(ModItems.HAMMER)[1], 1e-6);
        assertEquals(5.0, damageAndSpeed(ModItems.BAT)[0], 1e-6);
        assertEquals(1.6, damageAndSpeed(ModItems.BAT)[1], 1e-6);
        assertEquals(8.0, damageAndSpeed(ModItems.STEEL_SPEAR)[0], 1e-6);
        assertEquals(1.1, damageAndSpeed(ModItems.STEEL_SPEAR)[1], 1e-6);
        assertEquals(5.0, damageAndSpeed(ModItems.PICKAXE)[0], 1e-6);
        assertEquals(5.0, damageAndSpeed(ModItems.SHOVEL)[0], 1e-6);
        assertEquals(7.0, damageAndSpeed(ModItems.AXE)[0], 1e-6);
        assertEquals(1.1, damageAndSpeed(ModItems.AXE)[1], 1e-6);
    }

    @Test
    void hitsWearWeaponsAndTheBottleShattersOnItsLastUse() {
        ItemStack hammer = new ItemStack(ModItems.HAMMER.get());
        soundsOfHit(hammer);
        assertEquals(1, hammer.m_41773_());
        ItemStack axe = new ItemStack(ModItems.AXE.get());
        soundsOfHit(axe);
        assertEquals(2, axe.m_41773_());

        ItemStack bottle = new ItemStack(ModItems.BOTTLE.get());
        // With m_41721_(23), the next hit must shatter the bottle: the sounds contain f_11983_,
        // the main hand is emptied, and the level records one particle entry of count 10 whose
        // block state is f_50058_.
        bottle.m_41721_(23);
        assertTrue(soundsOfHit(bottle).contains(SoundEvents.f_11983_));
        assertTrue(player.m_21205_().m_41619_());
        assertEquals(1, level.particles.size());
        assertEquals(10, level.particles.get(0).count());
        assertEquals(Blocks.f_50058_, ((BlockParticleOption) level.particles.get(0).type()).state().block());
    }

    @Test
    void impactSoundsFollowTheWeaponsMaterial() {
        for (RegistryObject<Item> blunt : List.of(ModItems.BAT, ModItems.NAILED_BAT, ModItems.ROLLING_PIN, ModItems.KNUCKLE, ModItems.STOP_SIGN)) {
            // Each blunt weapon must give exactly the single sound f_12634_; the item id is the
            // failure message, so a mismatch names the weapon.
            assertEquals(List.of(SoundEvents.f_12634_), soundsOfHit(new ItemStack(blunt.get())), blunt.getId().toString());
        }
        assertEquals(List.of(SoundEvents.f_11985_), soundsOfHit(new ItemStack(ModItems.BOTTLE.get())));
        // The taser, the wood shield and a vanilla iron sword must play no impact sound at all.
        assertEquals(List.of(), soundsOfHit(new ItemStack(ModItems.TASER.get())));
        assertEquals(List.of(), soundsOfHit(new ItemStack(ModItems.WOOD_SHIELD.get())));
        assertEquals(List.of(), soundsOfHit(new ItemStack(Items.IRON_SWORD)));

        // With the hammer held, damage that is not a plain swing must stay silent: a zero-amount
        // hit from the m_269075_ source and a 5.0 thrown-knife hit from the m_269418_ source both
        // go straight to m_6469_, with f_19802_ zeroed before each, and the cleared log must stay
        // empty.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HAMMER.get()));
        level.sounds.clear();
        zombie.f_19802_ = 0;
        zombie.m_6469_(level.m_269111_().m_269075_(player), 0.0F);
        zombie.f_19802_ = 0;
        ThrownKnifeEntity knife = new ThrownKnifeEntity(level, player, new ItemStack(ModItems.KNIFE.get()), 5.0F);
        zombie.m_6469_(level.m_269111_().m_269418_(knife, player), 5.0F);
        assertEquals(List.of(), level.sounds);

        // The mech saw is put into use first, and an attack during that use must add no sound;
        // level.sounds is not cleared here, so useItem itself must not have logged anything
        // either.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MECH_SAW.get()));
        player.useItem(InteractionHand.MAIN_HAND);
        zombie.f_19802_ = 0;
        player.attack(zombie);
        assertEquals(List.of(), level.sounds);
    }

    @Test
    void theWoodShieldLastsAndIsRepairedWithAnyPlankWhenRoleplayMaterialsIsAbsent() {
        ItemStack shield = new ItemStack(ModItems.WOOD_SHIELD.get());
        // Game.start got no roleplay item names, so the repair check runs without roleplay
        // materials and vanilla oak planks count as repair material for the shield.
        assertEquals(168, shield.m_41776_());
        assertTrue(AnvilMenu.canRepair(shield, new ItemStack(Items.OAK_PLANKS)));
        assertFalse(AnvilMenu.canRepair(shield, new ItemStack(Items.IRON_SWORD)));
    }
}
