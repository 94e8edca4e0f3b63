/*
 * Plays a melee impact sound chosen from the attacker's main-hand item whenever a player's direct
 * hit does positive damage. It also shatters the mod's bottle, with a sound and block-state
 * particles, when that item is destroyed. impact picks the sound in three stages. It checks exact
 * item identity first, then substrings of the registry path for items in the cold_weapons
 * namespace, then a shared default for the mod's remaining weapons. shatter takes a bare position
 * and level, so it is not tied to the breaking player.
 */
package yblk.cold_weapons.item;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import yblk.cold_weapons.registry.ModItems;

/**
 * Per-item melee impact sounds, keyed by item identity and registry path.
 * Also handles bottle shattering.
 */
@Mod.EventBusSubscriber(modid = "cold_weapons")
public final class MaterialHits {
    private MaterialHits() {}

    @SubscribeEvent
    public static void onMeleeHit(LivingHurtEvent event) {
        // Skips zero or negative damage and levels with f_46443_ set. The source's m_7639_ entity
        // must be a Player, and a hit whose m_7640_ entity is a Projectile gets no melee sound.
        if (event.getAmount() <= 0 || event.getEntity().m_9236_().f_46443_) return;
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (event.getSource().m_7640_() instanceof Projectile) return;

        ItemStack stack = player.m_21205_();
        // A MechSawItem whose holder has m_6117_ true is skipped, leaving its spinning hits to the
        // occasional sound in MechSawItem.spawnHitEffects.
        if (stack.m_41720_() instanceof MechSawItem && player.m_6117_()) return;

        SoundEvent sound = impact(stack.m_41720_());
        if (sound == null) return;
        LivingEntity target = event.getEntity();
        // Pitch spans 0.85 to 1.0 from the target's random source; a draw of 0.5 gives 0.925.
        float pitch = 0.85F + target.m_217043_().m_188501_() * 0.15F;
        target.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), sound, SoundSource.PLAYERS, 1.0F, pitch);
    }

    @SubscribeEvent
    public static void onBreak(PlayerDestroyItemEvent event) {
        ItemStack broken = event.getOriginal();
        // Identity check against the registered bottle; any other item breaking produces no
        // effect.
        if (broken.m_41720_() != ModItems.BOTTLE.get()) return;
        if (event.getEntity().m_9236_().f_46443_) return;
        shatter(event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20188_(), event.getEntity().m_20189_());
    }

    /**
     * The sound plays on any level, with pitch from 0.95 to 1.05, but the ten particles with 0.15
     * spread are only sent through a ServerLevel.
     */
    public static void shatter(Level level, double x, double y, double z) {
        level.m_6263_(null, x, y, z, SoundEvents.f_11983_, SoundSource.PLAYERS,
                0.7F, 0.95F + level.m_213780_().m_188501_() * 0.1F);
        if (level instanceof ServerLevel sl) {
            sl.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50058_.m_49966_()),
                    x, y, z, 10, 0.15, 0.15, 0.15, 0.05);
        }
    }

    public static boolean isBottle(ItemStack stack) {
        return stack.m_150930_(ModItems.BOTTLE.get());
    }

    /**
     * Order matters. The blunt group is tested before the bottle check, so a path containing both
     * "bat" and "bottle" gets the blunt sound. That group holds the listed items or any
     * cold_weapons path containing one of its words, e.g. "nailed_bat". An unregistered item gets
     * an empty path and ours false, so it falls through to null, as do items of other namespaces.
     * TaserItem and WoodShieldItem are excluded from the default and play nothing.
     */
    private static SoundEvent impact(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        String path = id == null ? "" : id.m_135815_();
        boolean ours = id != null && "cold_weapons".equals(id.m_135827_());

        if (item == ModItems.BAT.get() || item == ModItems.NAILED_BAT.get()
                || item == ModItems.ROLLING_PIN.get() || item == ModItems.KNUCKLE.get()
                || item == ModItems.STOP_SIGN.get()
                || (ours && (path.contains("rolling_pin") || path.contains("bat") || path.contains("knuckle") || path.contains("stop_sign")))) {
            return SoundEvents.f_12634_;
        }
        if (item == ModItems.BOTTLE.get() || (ours && path.contains("bottle"))) return SoundEvents.f_11985_;
        // Default impact for the mod's other weapons.
        if (ours && !(item instanceof TaserItem) && !(item instanceof WoodShieldItem)) return SoundEvents.f_12064_;
        return null;
    }
}
