/*
 * Makes a charged tool that spins while the use button is held; use only starts with charge left.
 * Each use tick on a ServerLevel meters charge and, at a configured cadence, damages living
 * entities in a box along the player's look. Every 20 ticks of use drains the configured
 * per-second amount and stops use once the meter is dry. Use also stops when durability is one
 * point from breaking. Client rendering extensions are loaded by class name, keeping the client
 * class out of common code.
 */
package yblk.cold_weapons.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

import yblk.cold_weapons.config.ColdWeaponsConfig;

public class MechSawItem extends ChargedToolItem {
    /**
     * Sweep length in blocks from the eye along the look vector, before clipping by blocks.
     */
    private static final double REACH = 2.6;
    /**
     * Padding added by m_82400_ on every side of the eye-to-tip box, making it 1.4 blocks larger
     * in each axis.
     */
    private static final double HALF_WIDTH = 0.7;

    public MechSawItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    /**
     * The long duration means use lasts until the player releases or m_5929_ calls m_5810_;
     * m_5929_ derives its tick count from this value.
     */
    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    /**
     * Replays the re-equip animation only on a slot change or a different item, so charge and
     * durability changes to the held saw during use do not trigger it.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return slotChanged || oldStack.m_41720_() != newStack.m_41720_();
    }

    /**
     * With charge above zero, starting use hands control to m_5929_ on each following tick; an
     * empty meter refuses use.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (ToolCharge.get(stack) <= 0) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    /**
     * It requires a public static INSTANCE field holding an IClientItemExtensions. Any reflection
     * failure is rethrown as IllegalStateException.
     */
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        try {
            Class<?> clientExtensions = Class.forName("yblk.cold_weapons.client.MechSawClientExtensions");
            consumer.accept((IClientItemExtensions) clientExtensions.getField("INSTANCE").get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to load mech saw client extensions", e);
        }
    }

    /**
     * Only a Player on a ServerLevel with f_46443_ clear proceeds. Use stops when damage reaches
     * the maximum minus one, leaving the stack one point from breaking, or when the meter reads
     * zero or less.
     */
    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        if (level.f_46443_ || !(livingEntity instanceof Player player) || !(level instanceof ServerLevel sl)) return;
        if (stack.m_41773_() >= stack.m_41776_() - 1 || ToolCharge.get(stack) <= 0) {
            player.m_5810_();
            return;
        }

        // Ticks since use began; remainingUseDuration 71980 gives 20, the first tick that drains.
        int used = m_8105_(stack) - remainingUseDuration;
        // used > 0 keeps the opening tick from draining. The ServerPlayer menu is refreshed before
        // the empty check, so the client also sees the drain that ends use.
        if (used > 0 && used % 20 == 0) {
            boolean hasCharge = ToolCharge.drain(stack, ColdWeaponsConfig.chargeDrainPerSecond());
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.f_36095_.m_38946_();
            }
            if (!hasCharge) {
                player.m_5810_();
                return;
            }
        }

        // With an interval of 4, sweeps run at used 0, 4, 8 and so on, so the first tick already
        // spins.
        if (used % ColdWeaponsConfig.sawSpinInterval() != 0) return;

        Vec3 look = player.m_20154_();
        Vec3 eye = player.m_146892_();
        Vec3 reachEnd = eye.m_82549_(look.m_82490_(REACH));
        // The look ray is clipped at the first collider block, so a wall 1.5 blocks away shortens
        // reach from 2.6 to 1.5 and the box stops there.
        BlockHitResult blockHit = level.m_45547_(new ClipContext(eye, reachEnd, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        double reach = REACH;
        if (blockHit.m_6662_() != HitResult.Type.MISS) reach = Math.min(REACH, eye.m_82554_(blockHit.m_82450_()));
        Vec3 tip = eye.m_82549_(look.m_82490_(reach));
        AABB box = new AABB(eye, tip).m_82400_(HALF_WIDTH);
        boolean hit = false;

        for (Entity entity : level.m_6249_(player, box,
                e -> e instanceof LivingEntity target && target.m_6084_() && !target.m_5833_() && player.m_6779_(target))) {
            if (blocked(level, player, eye, (LivingEntity) entity)) continue;
            LivingEntity target = (LivingEntity) entity;
            target.f_19802_ = 0;
            // Motion is saved before damage so horizontal knockback from a hit is cut to 15%: old
            // x 0.2 and post-hit x 1.2 become 0.2 × 0.85 + 1.2 × 0.15 = 0.35, while vertical
            // motion keeps its pre-hit value.
            Vec3 motion = target.m_20184_();
            if (target.m_6469_(level.m_269111_().m_269075_(player), ColdWeaponsConfig.sawSpinDamage())) {
                target.m_20334_(motion.f_82479_ * 0.85 + target.m_20184_().f_82479_ * 0.15,
                                motion.f_82480_,
                                motion.f_82481_ * 0.85 + target.m_20184_().f_82481_ * 0.15);
                target.f_19864_ = true;
                hit = true;
                spawnHitEffects(sl, target);
            }
        }

        // Durability drops on about one spin-hit tick in four, counting spins since use began.
        if (hit && (used / ColdWeaponsConfig.sawSpinInterval()) % 4 == 0) {
            // With interval 4, used 16 gives 16 / 4 = 4, a multiple of 4, so a hitting sweep costs
            // one durability; used 20 gives 5 and costs none.
            stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
        }
    }

    /**
     * Casts from the player's eye to the target's eye point and counts the target as covered only
     * if a collider block is hit clearly nearer. The 0.05 margin on the squared distance keeps a
     * block at the target's own point from blocking it.
     */
    private static boolean blocked(Level level, Player player, Vec3 eye, LivingEntity target) {
        Vec3 point = target.m_146892_();
        BlockHitResult hit = level.m_45547_(new ClipContext(eye, point, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        return hit.m_6662_() != HitResult.Type.MISS && eye.m_82557_(hit.m_82450_()) + 0.05 < eye.m_82557_(point);
    }

    /**
     * Adds the saw usage line after the charge lines written by ChargedToolItem.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        super.m_7373_(stack, level, tip, flag);
        tip.add(Component.m_237115_("item.cold_weapons.saw.use").m_130940_(ChatFormatting.GRAY));
    }

    /**
     * Effects sit at 55% of the target's height above its feet, with eight and four particles of
     * two kinds; the sound pitch spans 1.35 to 1.6.
     */
    private static void spawnHitEffects(ServerLevel level, LivingEntity target) {
        double x = target.m_20185_();
        double y = target.m_20186_() + target.m_20206_() * 0.55;
        double z = target.m_20189_();
        level.m_8767_(ParticleTypes.f_175830_, x, y, z, 8, 0.25, 0.25, 0.25, 0.08);
        level.m_8767_(ParticleTypes.f_123797_, x, y, z, 4, 0.2, 0.2, 0.2, 0.15);
        // Sound on about half the hits; the target's age would give every spin or none when the
        // spin interval is even.
        if (target.m_217043_().m_188501_() < 0.5F) {
            level.m_6263_(null, x, y, z, SoundEvents.f_11998_, SoundSource.PLAYERS, 0.35F, 1.35F + target.m_217043_().m_188501_() * 0.25F);
        }
    }
}
