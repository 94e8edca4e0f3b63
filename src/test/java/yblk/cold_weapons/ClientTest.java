/*
 * Client-side tests for entity rendering, item bars, tased effects, saw sounds and held poses. A
 * server level and shooter play the server side, and join() installs a client level and the client
 * copy of the shooter as Minecraft's level and local player. The checks therefore cover how the
 * client draws entities copied from the server. The helpers render one entity through the entity
 * render dispatcher into a fresh buffer source and read vertices back per render type; item poses
 * and bar fills are read from the lists kept by ItemRenderer.drawn and GuiGraphics.fills.
 */
package yblk.cold_weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import yblk.cold_weapons.client.TasedChargeLayer;
import yblk.cold_weapons.entity.TaserDartEntity;
import yblk.cold_weapons.entity.ThrownKnifeEntity;
import yblk.cold_weapons.item.ToolCharge;
import yblk.cold_weapons.registry.ModEffects;
import yblk.cold_weapons.registry.ModEntities;
import yblk.cold_weapons.registry.ModItems;

class ClientTest {
    private final Minecraft minecraft = Minecraft.m_91087_();
    private final ClientLevel client = new ClientLevel();
    private final ServerLevel server = new ServerLevel();
    private final ServerPlayer shooter = Game.player(server);

    @BeforeAll
    static void start() throws Exception {
        // No config file and no roleplay items, so defaults such as the 8.0 taser range apply.
        Game.start(null);
    }

    private LocalPlayer join() {
        minecraft.f_91073_ = client;
        minecraft.f_91074_ = client.addFromServer(shooter);
        return minecraft.f_91074_;
    }

    private static MultiBufferSource.BufferSource render(Entity entity, float partialTick, PoseStack pose) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        Minecraft.m_91087_().getEntityRenderDispatcher().render(entity, partialTick, pose, buffers);
        return buffers;
    }

    private static List<BufferBuilder.Vertex> lines(Entity entity) {
        // Identity pose at partial tick 0, so line vertices come out relative to the entity's own
        // position, as the muzzle check below relies on.
        return render(entity, 0, new PoseStack()).vertices(RenderType.m_110504_());
    }

    /** The zombie shot on the server, and the client's copies of it and of the stuck dart. */
    private Entity[] stuckDart() {
        // The shooter sits at the origin facing +Z. The zombie 4 blocks ahead shares the muzzle's
        // x of -0.32, and 5 server ticks let the dart reach it before the client copies are made.
        Zombie zombie = Game.zombie(server, -0.32, 0, 4);
        shooter.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TASER.get()));
        shooter.useItem(InteractionHand.MAIN_HAND);
        Game.tick(server, 5);
        TaserDartEntity dart = (TaserDartEntity) server.getEntities().stream().filter(TaserDartEntity.class::isInstance).findFirst().orElseThrow();
        join();
        return new Entity[] {client.addFromServer(zombie), client.addFromServer(dart)};
    }

    @Test
    void aStuckDartDrawsTwoWiresFromTheShootersMuzzle() {
        TaserDartEntity dart = (TaserDartEntity) stuckDart()[1];
        List<BufferBuilder.Vertex> lines = lines(dart);
        // At least 8 vertices for the tail and cross, plus two wires of 20 vertices each, gives
        // more than 48.
        assertTrue(lines.size() > 8 + 2 * 20, "tail, cross and two wires");
        // The muzzle's world point minus the dart's position gives the dart-relative start of the
        // first wire, which is vertex 8, the first one after the tail and cross.
        Vector3f muzzle = new Vector3f(-0.32F, 1.34F, 0.55F).sub((float) dart.m_20185_(), (float) dart.m_20186_(), (float) dart.m_20189_());
        assertTrue(lines.get(8).position().distance(muzzle) < 1e-4, lines.get(8).position() + " vs " + muzzle);
    }

    @Test
    void wiresLastWhileTheLinkHoldsOrThirtyTicksInFlight() {
        TaserDartEntity stuck = (TaserDartEntity) stuckDart()[1];
        // Moving the local shooter to z -6 puts it about 10 blocks from the dart near z 4, past
        // the 8-block default range, so only the 8 tail-and-cross vertices are drawn.
        minecraft.f_91074_.setPos(0, 0, -6);
        assertEquals(8, lines(stuck).size());

        TaserDartEntity flying = new TaserDartEntity(client, minecraft.f_91074_, true);
        flying.m_37251_(minecraft.f_91074_, 0, 0, 0, 1.15F, 0);
        client.m_7967_(flying);
        // A dart fired by the client shooter and never stuck still draws wires after 30 ticks, and
        // only its 8 base vertices after the 31st.
        Game.tick(client, 30);
        assertTrue(lines(flying).size() > 8);
        Game.tick(client, 1);
        assertEquals(8, lines(flying).size());
    }

    @Test
    void aThrownKnifeSpinsInFlightAndRestsInTheGround() {
        LocalPlayer player = join();
        // A stone column at x 0, z 3, from y -1 to 2, stops the knife; at 1.4 per tick it covers
        // those 3 blocks well inside the 5 ticks below.
        for (int y = -1; y < 3; y++) {
            client.setBlock(new BlockPos(0, y, 3), Blocks.STONE.m_49966_());
        }
        ItemRenderer items = minecraft.getEntityRenderDispatcher().getItemRenderer();
        ThrownKnifeEntity knife = new ThrownKnifeEntity(client, player, new ItemStack(ModItems.KNIFE.get()), 5.0F);
        knife.m_37251_(player, 0, 0, 0, 1.4F, 0);
        client.m_7967_(knife);
        render(knife, 0, new PoseStack());
        render(knife, 1, new PoseStack());
        ItemRenderer.Drawn first = items.drawn.get(items.drawn.size() - 2);
        ItemRenderer.Drawn second = items.drawn.get(items.drawn.size() - 1);
        assertEquals(ItemDisplayContext.FIXED, second.context());
        assertEquals(ModItems.KNIFE.get(), second.stack().m_41720_());
        // Undoing the first pose from the second leaves one tick of spin, which turns the x axis
        // 48 degrees toward +y, so the knife spins 48 degrees per tick in flight.
        Vector3f turned = new Matrix4f(first.pose()).invert().mul(second.pose()).transformDirection(new Vector3f(1, 0, 0));
        assertEquals(Math.cos(Math.toRadians(48)), turned.x, 1e-4);
        assertEquals(Math.sin(Math.toRadians(48)), turned.y, 1e-4);

        Game.tick(client, 5);
        assertTrue(knife.isInGround());
        render(knife, 0, new PoseStack());
        render(knife, 1, new PoseStack());
        // Once stuck in the ground, the knife draws the same pose at partial ticks 0 and 1, so it
        // no longer turns.
        assertEquals(items.drawn.get(items.drawn.size() - 2).pose(), items.drawn.get(items.drawn.size() - 1).pose());

        int drawn = items.drawn.size();
        // A knife made straight from the entity type through m_20615_ adds no drawn item.
        render(ModEntities.THROWN_KNIFE.get().m_20615_(client), 0, new PoseStack());
        assertEquals(drawn, items.drawn.size());
    }

    @Test
    void chargeAndCooldownBarsDrawOnlyWhatTheyShow() {
        join();
        GuiGraphics graphics = new GuiGraphics();
        ItemStack saw = new ItemStack(ModItems.MECH_SAW.get());
        ToolCharge.set(saw, 75);
        graphics.renderItemDecorations(new Font(), saw, 0, 0);
        // The black background spans x 2 to 15, which is 13 pixels; a charge of 75 out of 150 is
        // 6.5 pixels and is drawn as 7, from x 2 to 9.
        assertEquals(List.of(new GuiGraphics.Fill(2, 11, 15, 13, 0xFF000000), new GuiGraphics.Fill(2, 11, 9, 12, 0xFF4DA3FF)), graphics.fills);
        graphics.fills.clear();
        ToolCharge.set(saw, 1);
        graphics.renderItemDecorations(new Font(), new ItemStack(ModItems.SAWSWORD.get()), 0, 0);
        graphics.renderItemDecorations(new Font(), saw, 0, 0);
        // A charge of 1 is about 0.09 pixels yet still draws one pixel. Index 3 is the saw's bar,
        // coming after the sword's two fills and the saw's own background.
        assertEquals(new GuiGraphics.Fill(2, 11, 3, 12, 0xFF4DA3FF), graphics.fills.get(3));

        graphics.fills.clear();
        ItemStack taser = new ItemStack(ModItems.TASER.get());
        shooter.setItemInHand(InteractionHand.MAIN_HAND, taser);
        shooter.useItem(InteractionHand.MAIN_HAND);
        // At client game time 90, the taser's yellow cooldown bar at index 1 is 3 pixels wide; at
        // 360, no fill is drawn at all.
        client.setGameTime(90);
        graphics.renderItemDecorations(new Font(), taser, 0, 0);
        assertEquals(new GuiGraphics.Fill(2, 11, 5, 12, 0xFFFFD15A), graphics.fills.get(1));
        graphics.fills.clear();
        client.setGameTime(360);
        graphics.renderItemDecorations(new Font(), taser, 0, 0);
        assertEquals(List.of(), graphics.fills);
    }

    @Test
    void aTasedOrDartMarkedMobGlowsAndShakesAndATasedPlayersCameraShakes() {
        Entity[] stuck = stuckDart();
        Zombie zombie = (Zombie) stuck[0];
        // Before any client tick the zombie has no vertices under RenderType.m_110436_(null, 0,
        // 0); one tick later it has 4, a single quad.
        assertEquals(List.of(), render(zombie, 0, new PoseStack()).vertices(RenderType.m_110436_(null, 0, 0)));
        Game.tick(client, 1);
        assertEquals(4, render(zombie, 0, new PoseStack()).vertices(RenderType.m_110436_(null, 0, 0)).size());
        client.removeEntity(stuck[1].m_19879_(), Entity.RemovalReason.DISCARDED);
        assertFalse(TasedChargeLayer.show(zombie));

        List<BufferBuilder.Vertex> still = render(zombie, 0.5F, new PoseStack()).vertices(RenderType.entitySolid(null));
        // Adding TASED moves the first solid vertex away from the unaffected render at the same
        // partial tick and gives the glow vertex the colour 140, 216, 255; the zombie's renderer
        // still holds a single layer.
        zombie.m_7292_(new MobEffectInstance(ModEffects.TASED.get(), 100, 0, false, false, true));
        PoseStack pose = new PoseStack();
        MultiBufferSource.BufferSource buffers = render(zombie, 0.5F, pose);
        assertTrue(pose.clear());
        assertNotEquals(still.get(0).position(), buffers.vertices(RenderType.entitySolid(null)).get(0).position());
        BufferBuilder.Vertex glow = buffers.vertices(RenderType.m_110436_(null, 0, 0)).get(0);
        assertEquals(List.of(140, 216, 255), List.of(glow.red(), glow.green(), glow.blue()));
        assertEquals(1, ((LivingEntityRenderer<?, ?>) minecraft.getEntityRenderDispatcher().getRenderer(zombie)).layers.size());

        LocalPlayer player = minecraft.f_91074_;
        // The local player's camera roll stays 0 until TASED is applied to that player.
        assertEquals(0.0F, minecraft.computeCameraAngles(0.5F).getRoll());
        player.m_7292_(new MobEffectInstance(ModEffects.TASED.get(), 100, 0, false, false, true));
        assertNotEquals(0.0F, minecraft.computeCameraAngles(0.5F).getRoll());
    }

    private List<String> started() {
        return minecraft.m_91106_().started.stream().map(s -> s.getLocation().m_135815_()).toList();
    }

    @Test
    void sawSoundsStartLoopFollowAndStop() {
        // Using the saw starts circular_start and then the looping circular_idle on the next
        // client tick, and the idle sound then follows the player's x to 5.
        LocalPlayer player = join();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MECH_SAW.get()));
        player.useItem(InteractionHand.MAIN_HAND);
        minecraft.m_91106_().started.clear();
        minecraft.tick();
        assertEquals(List.of("circular_start", "circular_idle"), started());
        SoundInstance idle = minecraft.m_91106_().started.get(1);
        assertTrue(idle.isLooping());
        player.setPos(5, 0, 0);
        minecraft.tick();
        assertEquals(5.0, idle.getX());

        // One tick after m_5810_ on the player, circular_end starts and the idle loop is stopped.
        player.m_5810_();
        minecraft.tick();
        assertEquals("circular_end", started().get(2));
        assertTrue(minecraft.m_91106_().stopped.contains(idle));

        ItemStack sword = new ItemStack(ModItems.SAWSWORD.get());
        ToolCharge.setRunning(sword, true);
        player.setItemInHand(InteractionHand.OFF_HAND, sword);
        minecraft.tick();
        // A running chainsaw sword in the off hand starts its own pair at indices 3 and 4, and
        // m_146870_ on the player takes its idle sound out of playing.
        assertEquals(List.of("sawsword_start", "sawsword_idle"), started().subList(3, 5));
        player.m_146870_();
        minecraft.tick();
        assertFalse(minecraft.m_91106_().playing.contains(minecraft.m_91106_().started.get(4)));

        LocalPlayer again = join();
        again.setItemInHand(InteractionHand.MAIN_HAND, sword);
        minecraft.tick();
        // Clearing the level and ticking once more leaves nothing playing, even with a running
        // sword held after a rejoin.
        minecraft.f_91073_ = null;
        minecraft.tick();
        assertEquals(List.of(), minecraft.m_91106_().playing);
    }

    @Test
    void aSpinningSawIsHeldLikeACrossbowAndMovesTheFirstPersonHand() {
        LocalPlayer player = join();
        ItemStack saw = new ItemStack(ModItems.MECH_SAW.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, saw);
        PoseStack idle = new PoseStack();
        // An idle saw uses the ITEM arm pose and leaves the first-person pose at identity; during
        // use the pose switches to CROSSBOW_HOLD and applyHandTransform changes the matrix.
        assertEquals(HumanoidModel.ArmPose.ITEM, PlayerRenderer.getArmPose(player, InteractionHand.MAIN_HAND));
        assertFalse(ItemInHandRenderer.applyHandTransform(idle, player, HumanoidArm.RIGHT, saw, 0, 0, 0));
        assertEquals(new Matrix4f(), idle.m_85850_().m_252922_());

        player.useItem(InteractionHand.MAIN_HAND);
        PoseStack using = new PoseStack();
        assertEquals(HumanoidModel.ArmPose.CROSSBOW_HOLD, PlayerRenderer.getArmPose(player, InteractionHand.MAIN_HAND));
        assertTrue(ItemInHandRenderer.applyHandTransform(using, player, HumanoidArm.RIGHT, saw, 0, 0, 0));
        assertNotEquals(new Matrix4f(), using.m_85850_().m_252922_());
    }
}
