/*
 * Exercises the taser from end to end. It covers firing a dart from either hand, wear and the
 * ready time stored in the stack's tag, recharging with a battery through an inventory click, and
 * a dart that sticks to a mob and applies the TASED effect. It also checks the channel that
 * carries the beam packet. Game.start runs once for the class with a config listing the hammer as
 * throwable and a roleplay item named battery. Each test gets a fresh level, player and taser
 * stack; dart() finds the first dart in the level, and shotZombie() sets up the common case of a
 * zombie that is already stuck and tased.
 */
package yblk.cold_weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import yblk.cold_weapons.entity.TaserDartEntity;
import yblk.cold_weapons.network.ModNetwork;
import yblk.cold_weapons.registry.ModEffects;
import yblk.cold_weapons.registry.ModItems;
import yblk.cold_weapons.registry.ModSounds;

class TaserTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = Game.player(level);
    private final ItemStack taser = new ItemStack(ModItems.TASER.get());

    @BeforeAll
    static void start() throws Exception {
        Game.start("throwableWeapons = [\"cold_weapons:hammer\"]\n", "battery");
    }

    private TaserDartEntity dart() {
        List<TaserDartEntity> darts = level.getEntities().stream().filter(TaserDartEntity.class::isInstance).map(TaserDartEntity.class::cast).toList();
        // Null when the level holds no dart, so tests can assert a dart is gone with assertNull;
        // when there are several darts, only the first in the level's list is returned.
        return darts.isEmpty() ? null : darts.get(0);
    }

    private static boolean tased(LivingEntity entity) {
        return entity.m_21023_(ModEffects.TASED.get());
    }

    /** A zombie in front of the right hand, shot and stuck. */
    private Zombie shotZombie() {
        // The zombie at x -0.32 and 4 ahead is lined up with where a main-hand dart starts (x
        // -0.32, asserted in the first test).
        Zombie zombie = Game.zombie(level, -0.32, 0, 4);
        // A shot at time 0 stores TaserReady 360, and the cooldown test shows firing works again
        // once game time reaches that value, so jumping 360 ahead lets every call of this helper
        // fire, even when it is called three times in one test.
        level.setGameTime(level.m_46467_() + 360);
        player.setItemInHand(InteractionHand.MAIN_HAND, taser);
        player.useItem(InteractionHand.MAIN_HAND);
        // The zombie must be tased after five ticks, otherwise the calling test fails here.
        Game.tick(level, 5);
        assertTrue(tased(zombie));
        return zombie;
    }

    @Test
    void aDartFiredFromTheRightHandTasesTheMobItHits() {
        player.setItemInHand(InteractionHand.MAIN_HAND, taser);
        // A successful shot returns CONSUME, adds 1 to m_41773_ and stores TaserReady 360 in the
        // stack's tag.
        assertEquals(InteractionResult.CONSUME, player.useItem(InteractionHand.MAIN_HAND));
        assertEquals(-0.32, dart().m_20185_(), 1e-6);
        assertEquals(1, taser.m_41773_());
        assertEquals(360, taser.m_41783_().m_128454_("TaserReady"));
        assertEquals(ModSounds.TASER.get(), level.sounds.get(0).sound());

        Zombie zombie = Game.zombie(level, -0.32, 0, 4);
        Game.tick(level, 5);
        assertTrue(tased(zombie));
        assertTrue(dart().isStuckToEntity());
        // Tased, the zombie's f_22279_ must equal 0.23 × 0.38 = 0.0874, and its f_22281_ must drop
        // to 0.
        assertEquals(0.23 * 0.38, zombie.getAttributeValue(Attributes.f_22279_), 1e-9);
        assertEquals(0.0, zombie.getAttributeValue(Attributes.f_22281_));
    }

    @Test
    void theTaserWaitsOutItsCooldownAndRefusesAtFullDamage() {
        player.setItemInHand(InteractionHand.OFF_HAND, taser);
        player.useItem(InteractionHand.OFF_HAND);
        // An off-hand dart starts at x +0.32, the mirror of the main hand's -0.32.
        assertEquals(0.32, dart().m_20185_(), 1e-6);
        // A second use at the same time fails and leaves wear at 1; after time is set to 360, the
        // stored ready time, firing works again and wear becomes 2.
        assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.OFF_HAND));
        assertEquals(1, taser.m_41773_());
        level.setGameTime(360);
        player.useItem(InteractionHand.OFF_HAND);
        assertEquals(2, taser.m_41773_());

        ItemStack spent = new ItemStack(ModItems.TASER.get());
        // At 100, the full amount of the "Durability: 100/100" tooltip line, use fails and the
        // value is not pushed past 100.
        spent.m_41721_(100);
        player.setItemInHand(InteractionHand.MAIN_HAND, spent);
        assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.MAIN_HAND));
        assertEquals(100, spent.m_41773_());
    }

    @Test
    void aBatteryRestoresDurabilityButNotBelowZeroAndNotOnAnUndamagedTaser() {
        Slot slot = new Slot(player.getInventory(), 0);
        player.getInventory().setItem(0, taser);
        ItemStack battery = new ItemStack(Game.roleplay("battery"), 2);
        player.f_36095_.setCarried(battery);
        // The battery stack starts at 2. Clicking it onto an undamaged taser returns false, and
        // later only the click on the worn taser uses one, leaving 1.
        assertFalse(player.f_36095_.clicked(slot, ClickAction.SECONDARY));
        taser.m_41721_(30);
        assertTrue(player.f_36095_.clicked(slot, ClickAction.SECONDARY));
        // Wear of 30 ends at exactly 0, not below it.
        assertEquals(0, taser.m_41773_());
        assertEquals(1, battery.getCount());
    }

    @Test
    void theStuckDartFollowsTheMobAndLetsGoWhenTheLinkBreaks() {
        Zombie zombie = shotZombie();
        TaserDartEntity dart = dart();
        // Offset of the dart from the zombie, taken before the zombie turns.
        Vec3 offset = dart.m_20182_().m_82546_(zombie.m_20182_());
        zombie.setYRot(90);
        Game.tick(level, 1);
        Vec3 turned = dart.m_20182_().m_82546_(zombie.m_20182_());
        // Setting yaw 90 and ticking once must turn the offset a quarter turn about the vertical
        // axis: turned.f_82479_ = -offset.f_82481_ and turned.f_82481_ = offset.f_82479_, so an
        // offset of 0.1 and -0.5 becomes 0.5 and 0.1.
        assertEquals(-offset.f_82481_, turned.f_82479_, 1e-4);
        assertEquals(offset.f_82479_, turned.f_82481_, 1e-4);

        // The player moves to z -6, about 10 blocks from the zombie at z 4, and within one tick
        // the dart must be removed and the effect gone.
        player.setPos(0, 0, -6);
        Game.tick(level, 1);
        assertTrue(dart.m_213877_());
        assertFalse(tased(zombie));
        // The zombie goes through m_146870_ and the player returns to the origin, so the next
        // shotZombie call repeats the same layout.
        zombie.m_146870_();
        player.setPos(0, 0, 0);

        Zombie second = shotZombie();
        // Putting ItemStack.f_41583_ in place of the taser in the main hand must also end the
        // effect within one tick.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        Game.tick(level, 1);
        assertFalse(tased(second));
        second.m_146870_();

        Zombie third = shotZombie();
        // With nothing else changed, 100 ticks (the tooltip's 5 s stun at 20 ticks a second) must
        // end the effect and remove the dart.
        Game.tick(level, 100);
        assertFalse(tased(third));
        assertNull(dart());
    }

    @Test
    void aDartInABlockOrInTheAirIsSoonGone() {
        // The stone at (-1, 1, 2) sits in the main-hand dart's column, since x -0.32 falls inside
        // block x -1; the dart must be stuck after 3 ticks and gone 18 ticks later.
        level.setBlock(new BlockPos(-1, 1, 2), Blocks.STONE.m_49966_());
        player.setItemInHand(InteractionHand.MAIN_HAND, taser);
        player.useItem(InteractionHand.MAIN_HAND);
        Game.tick(level, 3);
        assertTrue(dart().isStuckToBlock());
        Game.tick(level, 18);
        assertNull(dart());

        // The player turns around with yaw 180, and time 1000 is past any ready time; this dart
        // meets no block, still exists after 24 ticks and is removed on the 25th.
        player.setYRot(180);
        level.setGameTime(1000);
        player.useItem(InteractionHand.MAIN_HAND);
        Game.tick(level, 24);
        assertTrue(dart() != null);
        Game.tick(level, 1);
        assertNull(dart());
    }

    @Test
    void theTasedEffectSparksAndMilkDoesNotCureIt() {
        Zombie zombie = Game.zombie(level, 0, 0, 5);
        // The effect is applied directly for 100 ticks, with no dart; over 8 ticks exactly 4
        // particles of f_175830_ must be recorded, and milk must not remove it.
        zombie.m_7292_(new MobEffectInstance(ModEffects.TASED.get(), 100, 0, false, false, true));
        Game.tick(level, 8);
        assertEquals(4, level.particles.stream().filter(p -> p.type() == ParticleTypes.f_175830_).count());
        zombie.curePotionEffects(new ItemStack(Items.MILK_BUCKET));
        assertTrue(tased(zombie));
    }

    @Test
    void aTasedMobOrPlayerCannotAct() {
        // First the zombie gets a target, a path, movement input, sprinting and an item in use,
        // and only then is it tased; after one tick every one of these must be cleared, a new
        // m_6710_ call must not stick, and its attack on the player must fail.
        Zombie zombie = Game.zombie(level, 0, 0, 1);
        zombie.m_6710_(player);
        zombie.m_21573_().moveTo(5, 0, 5);
        zombie.xxa = zombie.yya = zombie.zza = 1;
        zombie.m_6858_(true);
        zombie.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MECH_SAW.get()));
        zombie.m_6672_(InteractionHand.MAIN_HAND);
        zombie.m_7292_(new MobEffectInstance(ModEffects.TASED.get(), 100, 0, false, false, true));
        Game.tick(level, 1);
        zombie.m_6710_(player);
        assertNull(zombie.getTarget());
        assertTrue(zombie.m_21573_().isDone());
        assertEquals(List.of(0F, 0F, 0F), List.of(zombie.xxa, zombie.yya, zombie.zza));
        assertFalse(zombie.isSprinting());
        assertFalse(zombie.m_6117_());
        assertFalse(player.m_6469_(level.m_269111_().mobAttack(zombie), 5));

        player.m_7292_(new MobEffectInstance(ModEffects.TASED.get(), 100, 0, false, false, true));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HAMMER.get()));
        player.attack(zombie);
        assertEquals(20.0F, zombie.getHealth());
        // The class config lists the hammer as throwable, so a sneaking use with it would normally
        // start a throw; while tased it must return PASS and start no use.
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.PASS, player.useItem(InteractionHand.MAIN_HAND));
        assertFalse(player.m_6117_());
        player.setItemInHand(InteractionHand.MAIN_HAND, taser);
        // While tased, the taser gives PASS and fires no dart; block use, block hitting and entity
        // interaction must all report false.
        assertEquals(InteractionResult.PASS, player.useItem(InteractionHand.MAIN_HAND));
        assertNull(dart());
        assertFalse(player.useItemOn(new BlockPos(0, 0, 1), InteractionHand.MAIN_HAND));
        assertFalse(player.hitBlock(new BlockPos(0, 0, 1)));
        assertFalse(player.interactOn(zombie, InteractionHand.MAIN_HAND));
    }

    @Test
    void theBeamPacketCrossesTheMainChannelIntact() {
        assertEquals("1", NetworkRegistry.CHANNELS.get(0).getProtocol());
        assertEquals("cold_weapons:main", ModNetwork.CHANNEL.getName().toString());
        // The value send gives back is compared field by field with what went in, including 1e6, a
        // negative fraction and the boolean.
        ModNetwork.TaserBeamPacket received = ModNetwork.CHANNEL.send(new ModNetwork.TaserBeamPacket(300, 1.5, -2.25, 1e6, 7, false));
        assertEquals(List.of(300, 1.5, -2.25, 1e6, 7, false),
                List.of(received.shooterId, received.x, received.y, received.z, received.targetId, received.mainHand));
    }
}
