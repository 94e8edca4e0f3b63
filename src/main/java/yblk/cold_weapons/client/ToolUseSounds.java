/*
 * Plays looping tool sounds on the client for each player running a charged saw sword or using a
 * charged MechSawItem. At the end of every client tick, each player in the level gets a Playback
 * in ACTIVE, keyed by entity id. modeOf picks NONE, CIRCULAR or SAWSWORD for that player, and
 * Playback.update changes sounds only when the mode differs from the last one applied. A change
 * stops the old start and idle sounds, plays an end sound only when leaving CIRCULAR, and then
 * starts a start sound plus a LoopSound for the new mode. The LoopSound follows the player's
 * position every tick.
 */
package yblk.cold_weapons.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yblk.cold_weapons.item.MechSawItem;
import yblk.cold_weapons.item.SawSwordItem;
import yblk.cold_weapons.item.ToolCharge;
import yblk.cold_weapons.registry.ModSounds;

@Mod.EventBusSubscriber(modid = "cold_weapons", value = Dist.CLIENT)
public final class ToolUseSounds {
	/**
	 * Keyed by entity id and touched only from onClientTick and stopAll, which both run on the
	 * client tick, so a plain HashMap is used.
	 */
	private static final Map<Integer, Playback> ACTIVE = new HashMap<>();

	private ToolUseSounds() {
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Work is done once per tick, in the END phase; without this check update would run in
		// both phases.
		if (event.phase != TickEvent.Phase.END) return;
		Minecraft minecraft = Minecraft.m_91087_();
		// With no level loaded, every sound is stopped and the map emptied, so loops cannot
		// outlive the world they started in.
		if (minecraft.f_91073_ == null) {
			stopAll();
			return;
		}

		for (Player player : minecraft.f_91073_.m_6907_()) {
			// Players seen for the first time get a playback in mode NONE; update returns at once
			// while the mode stays NONE, so idle players cost only a map entry.
			Playback playback = ACTIVE.computeIfAbsent(player.m_19879_(), id -> new Playback());
			playback.update(player, modeOf(player));
		}

		// Drop playbacks whose player is no longer present in the level
		Iterator<Map.Entry<Integer, Playback>> it = ACTIVE.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, Playback> entry = it.next();
			// An id that now resolves to null or to a non-player entity counts as gone, and its
			// sounds are stopped before removal.
			if (minecraft.f_91073_.m_6815_(entry.getKey()) instanceof Player) continue;
			entry.getValue().silence();
			it.remove();
		}
	}

	private static Mode modeOf(Player player) {
		// CIRCULAR takes priority: a player using a MechSawItem with charge above 0.0 gets
		// CIRCULAR even while also holding a running saw sword.
		if (player.m_6117_()) {
			ItemStack using = player.m_21211_();
			if (using.m_41720_() instanceof MechSawItem && ToolCharge.get(using) > 0.0D) return Mode.CIRCULAR;
		}
		if (runningSaw(player.m_21205_()) || runningSaw(player.m_21206_())) return Mode.SAWSWORD;
		return Mode.NONE;
	}

	/**
	 * A saw sword counts only when it is running and its charge is strictly above 0.0; a running
	 * sword at 0.0 charge gives NONE.
	 */
	private static boolean runningSaw(ItemStack stack) {
		return stack.m_41720_() instanceof SawSwordItem && ToolCharge.isRunning(stack) && ToolCharge.get(stack) > 0.0D;
	}

	private static void stopAll() {
		ACTIVE.values().forEach(Playback::silence);
		ACTIVE.clear();
	}

	private enum Mode {
		NONE,
		CIRCULAR,
		SAWSWORD
	}

	/**
	 * Per-player sound state: the mode last applied and the three instances it may later have to
	 * stop.
	 */
	private static final class Playback {
		private Mode mode = Mode.NONE;
		private SoundInstance start;
		private LoopSound idle;
		private SoundInstance end;

		/**
		 * Example: CIRCULAR to NONE cuts start and idle, plays CIRCULAR_END at 0.55 and returns
		 * with the end sound left playing. NONE to SAWSWORD plays SAWSWORD_START at 0.70 and a
		 * SAWSWORD_IDLE loop at 0.55. CIRCULAR to SAWSWORD starts CIRCULAR_END and then cuts it
		 * again below.
		 */
		void update(Player player, Mode next) {
			if (next == this.mode) return;
			cut(this.start);
			this.start = null;
			// The loop is both halted on its own instance and stopped through the sound manager.
			if (this.idle != null) {
				this.idle.halt();
				cut(this.idle);
				this.idle = null;
			}
			if (this.mode == Mode.CIRCULAR) this.end = play(player, ModSounds.CIRCULAR_END.get(), 0.55F);
			else {
				cut(this.end);
				this.end = null;
			}

			this.mode = next;
			if (next == Mode.NONE) return;

			// Entering an active mode stops any end sound still playing, so it never overlaps the
			// new start sound.
			cut(this.end);
			this.end = null;
			SoundEvent startEvent = next == Mode.CIRCULAR ? ModSounds.CIRCULAR_START.get() : ModSounds.SAWSWORD_START.get();
			SoundEvent idleEvent = next == Mode.CIRCULAR ? ModSounds.CIRCULAR_IDLE.get() : ModSounds.SAWSWORD_IDLE.get();
			float startVolume = next == Mode.CIRCULAR ? 0.60F : 0.70F;
			float idleVolume = next == Mode.CIRCULAR ? 0.35F : 0.55F;

			this.start = play(player, startEvent, startVolume);
			this.idle = new LoopSound(player, idleEvent, idleVolume);
			// The loop is queued here directly, because play only builds one-shot
			// SimpleSoundInstance objects.
			Minecraft.m_91087_().m_91106_().m_120367_(this.idle);
		}

		/**
		 * Stops all three sounds and resets the mode to NONE, so a later non-NONE mode would start
		 * fresh sounds.
		 */
		void silence() {
			cut(this.start);
			this.start = null;
			if (this.idle != null) {
				this.idle.halt();
				cut(this.idle);
				this.idle = null;
			}
			cut(this.end);
			this.end = null;
			this.mode = Mode.NONE;
		}

		/**
		 * One-shot sound in the PLAYERS category at pitch 1.0 with linear attenuation, fixed at
		 * the player's position at the moment of the call.
		 */
		private static SoundInstance play(Player player, SoundEvent event, float volume) {
			SoundInstance instance = new SimpleSoundInstance(event.m_11660_(), SoundSource.PLAYERS, volume, 1.0F,
					RandomSource.m_216327_(), false, 0, SoundInstance.Attenuation.LINEAR, player.m_20185_(), player.m_20186_(), player.m_20189_(), false);
			Minecraft.m_91087_().m_91106_().m_120367_(instance);
			return instance;
		}

		/**
		 * Accepts null, so callers can pass slots that were never filled.
		 */
		private static void cut(SoundInstance instance) {
			if (instance != null) Minecraft.m_91087_().m_91106_().m_120399_(instance);
		}
	}

	/**
	 * Idle sound queued once and kept until halted; it holds the player so that each tick it can
	 * copy the player's coordinates.
	 */
	private static final class LoopSound extends AbstractTickableSoundInstance {
		private final Player player;

		private LoopSound(Player player, SoundEvent event, float volume) {
			super(event, SoundSource.PLAYERS, RandomSource.m_216327_());
			this.player = player;
			this.f_119578_ = true;
			this.f_119579_ = 0;
			this.f_119573_ = volume;
			this.f_119574_ = 1.0F;
			this.f_119582_ = false;
			this.f_119580_ = SoundInstance.Attenuation.LINEAR;
			this.f_119575_ = player.m_20185_();
			this.f_119576_ = player.m_20186_();
			this.f_119577_ = player.m_20189_();
		}

		void halt() {
			m_119609_();
		}

		@Override
		public void m_7788_() {
			// When the player check is true the loop stops itself; otherwise its position is moved
			// to the player's current coordinates.
			if (player.m_213877_()) m_119609_();
			else {
				f_119575_ = player.m_20185_();
				f_119576_ = player.m_20186_();
				f_119577_ = player.m_20189_();
			}
		}
	}
}
