/*
 * Draws a taser dart entirely from line segments: a short tail, a small three-axis cross, and two
 * wires back to the shooter while keepWire allows them. Coordinates are relative to the dart, and
 * the shooter's muzzle point is moved into that frame. drawSpiral bends each wire with sag,
 * sideways hang, sway and a helical twist in flight, and lifts each point above the ground found
 * by aboveFloor. The two wires use opposite side signs and slightly different greys, so they
 * separate.
 */
package yblk.cold_weapons.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

import yblk.cold_weapons.entity.TaserDartEntity;
import yblk.cold_weapons.item.TaserItem;

public class TaserDartRenderer extends EntityRenderer<TaserDartEntity> {

    public TaserDartRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(TaserDartEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        VertexConsumer lines = buffer.m_6299_(RenderType.m_110504_());

        Vec3 dartPos = entity.m_20318_(partialTick);
        Vec3 motion = entity.m_20184_();
        Vec3 back = new Vec3(0.0D, 0.0D, 0.12D);
        // While the dart flies faster than 0.01 per tick, the tail points 0.62 opposite its
        // motion. When stuck or nearly still, it falls back to a 0.12 stub along +z.
        if (!entity.isStuck() && motion.m_82556_() > 0.0001D) {
            back = motion.m_82541_().m_82490_(-0.62D);
        }
        line(lines, pose, matrix, Vec3.f_82478_, back, 245, 228, 230, 236);
        cross(lines, pose, matrix, 0.075F, 250, 236, 238, 242);

        Entity owner = entity.m_19749_();
        if (owner instanceof LivingEntity shooter && keepWire(entity, shooter)) {
            // Subtracting dartPos puts the wire's far end at the origin, where the dart is drawn.
            // dartPos is also passed as worldOrigin, so world positions can be rebuilt for the
            // ground test.
            Vec3 from = muzzle(shooter, entity.isMainHand(), partialTick).m_82546_(dartPos);
            float age = entity.f_19797_ + partialTick;
            Minecraft minecraft = Minecraft.m_91087_();
            drawSpiral(minecraft, lines, pose, matrix, from, Vec3.f_82478_, dartPos, age, entity.isStuck(), 1.0D, 198, 200, 206);
            drawSpiral(minecraft, lines, pose, matrix, from, Vec3.f_82478_, dartPos, age, entity.isStuck(), -1.0D, 186, 188, 194);
        }

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    private static boolean keepWire(TaserDartEntity dart, LivingEntity shooter) {
        // A dart not attached to an entity, whether in flight or in a block, keeps its wire only
        // for its first 30 ticks.
        if (!dart.isStuckToEntity()) {
            return dart.f_19797_ <= 30;
        }

        Entity stuck = dart.m_9236_().m_6815_(dart.getStuckId());
        // The wire drops when the hit entity is missing, not living, or fails m_6084_. It also
        // drops when the shooter is farther than range plus 1.5, which is 9.5 for a range of 8.
        if (!(stuck instanceof LivingEntity living) || !living.m_6084_()) {
            return false;
        }
        return shooter.m_20270_(living) <= TaserItem.range() + 1.5D;
    }

    private static Vec3 muzzle(LivingEntity shooter, boolean mainHand, float partial) {
        Vec3 look = shooter.m_20252_(partial);
        Vec3 side = sideOf(Vec3.f_82478_, look);
        if (side.m_82556_() < 0.0001D) {
            side = new Vec3(1.0D, 0.0D, 0.0D);
        }
        // look × up points to the shooter's right, so +1 puts the muzzle on the right. The sign
        // flips for a left main arm and flips again for the off hand.
        int sign = shooter.m_5737_() == HumanoidArm.RIGHT ? 1 : -1;
        if (!mainHand) {
            sign = -sign;
        }
        // The muzzle starts at m_20299_ and moves 0.32 sideways, 0.28 down and 0.55 forward along
        // the look direction.
        return shooter.m_20299_(partial)
                .m_82549_(side.m_82490_(0.32D * sign))
                .m_82520_(0.0D, -0.28D, 0.0D)
                .m_82549_(look.m_82490_(0.55D));
    }

    private static void drawSpiral(
            Minecraft minecraft,
            VertexConsumer buffer,
            PoseStack.Pose pose,
            Matrix4f matrix,
            Vec3 from,
            Vec3 to,
            Vec3 worldOrigin,
            float age,
            boolean stuck,
            double sideSign,
            int red,
            int green,
            int blue
    ) {
        double length = Math.max(0.2D, from.m_82554_(to));
        // settle is 1 once the dart is stuck. In flight it is (age − 2)/5 bounded to 0..0.35: 0.2
        // at age 3, reaching the cap at age 3.75.
        float settle = stuck ? 1.0F : Mth.m_14036_((age - 2.0F) / 5.0F, 0.0F, 0.35F);
        // The wire gets about 14 segments per block, bounded to 10..48: a 2-block wire gets 28,
        // and a 5-block wire is capped at 48.
        int segments = Mth.m_14045_((int) (length * 14.0D), 10, 48);
        double twistTurns = stuck ? 0.0D : 1.15D;
        double radius = stuck ? 0.0D : 0.07D;
        // Sag moves from 0.02 toward min(1.15, 0.26 + 0.18 × length) as settle rises. A 5-block
        // wire's cap is 1.15, and in flight settle never passes 0.35.
        double sag = Mth.m_14139_(settle, 0.02D, Math.min(1.15D, 0.26D + length * 0.18D));
        Vec3 axis = to.m_82546_(from);
        Vec3 side = sideOf(from, to);
        Vec3 up = axis.m_82537_(side);
        if (up.m_82556_() < 1.0E-6D) {
            up = new Vec3(0.0D, 1.0D, 0.0D);
        } else {
            up = up.m_82541_();
        }

        double sway = Math.sin(age * 0.18D) * 0.04D * settle * sideSign;
        Vec3 prev = null;
        for (int i = 0; i <= segments; i++) {
            double t = i / (double) segments;
            Vec3 point = from.m_165921_(to, t);
            // sin(πt) is zero at both ends, so droop and hang bend only the middle, and the
            // endpoints stay on the muzzle and the dart.
            double droop = Math.sin(Math.PI * t) * sag;
            double hang = Math.sin(Math.PI * t) * (0.10D * settle * sideSign + sway);
            point = new Vec3(point.f_82479_, point.f_82480_ - droop, point.f_82481_).m_82549_(side.m_82490_(hang));
            // The ground test works in world coordinates, so each point is shifted out to world
            // space and back.
            point = aboveFloor(minecraft, point.m_82549_(worldOrigin)).m_82546_(worldOrigin);
            if (radius > 0.001D) {
                // The π phase for the negative side starts the second helix opposite the first.
                double angle = t * twistTurns * Math.PI * 2.0D + (sideSign > 0.0D ? 0.0D : Math.PI);
                point = point.m_82549_(side.m_82490_(Math.cos(angle) * radius)).m_82549_(up.m_82490_(Math.sin(angle) * radius));
            }
            if (prev != null) {
                line(buffer, pose, matrix, prev, point, 230, red, green, blue);
            }
            prev = point;
        }
    }

    private static Vec3 aboveFloor(Minecraft minecraft, Vec3 point) {
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
            return point;
        }

        // Casts from 0.25 above to 3 below the point against block colliders, ignoring fluids. A
        // point below a hit surface is lifted to 0.04 above it. This runs for every wire point, up
        // to 49 per wire.
        BlockHitResult ground = minecraft.f_91073_.m_45547_(new ClipContext(
                point.m_82520_(0.0D, 0.25D, 0.0D),
                point.m_82520_(0.0D, -3.0D, 0.0D),
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                minecraft.f_91074_
        ));
        if (ground.m_6662_() == HitResult.Type.MISS) {
            return point;
        }

        double floor = ground.m_82450_().f_82480_ + 0.04D;
        return point.f_82480_ < floor ? new Vec3(point.f_82479_, floor, point.f_82481_) : point;
    }

    private static void cross(VertexConsumer buffer, PoseStack.Pose pose, Matrix4f matrix, float size, int alpha, int red, int green, int blue) {
        line(buffer, pose, matrix, new Vec3(-size, 0.0D, 0.0D), new Vec3(size, 0.0D, 0.0D), alpha, red, green, blue);
        line(buffer, pose, matrix, new Vec3(0.0D, -size, 0.0D), new Vec3(0.0D, size, 0.0D), alpha, red, green, blue);
        line(buffer, pose, matrix, new Vec3(0.0D, 0.0D, -size), new Vec3(0.0D, 0.0D, size), alpha, red, green, blue);
    }

    private static Vec3 sideOf(Vec3 from, Vec3 to) {
        Vec3 dir = to.m_82546_(from);
        Vec3 side = dir.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
        // A vertical direction crossed with world up gives zero, so the x axis is used instead.
        if (side.m_82556_() < 0.0001D) {
            side = dir.m_82537_(new Vec3(1.0D, 0.0D, 0.0D));
        }
        return side.m_82541_();
    }

    private static void line(VertexConsumer buffer, PoseStack.Pose pose, Matrix4f matrix, Vec3 a, Vec3 b, int alpha, int red, int green, int blue) {
        float nx = (float) (b.f_82479_ - a.f_82479_);
        float ny = (float) (b.f_82480_ - a.f_82480_);
        float nz = (float) (b.f_82481_ - a.f_82481_);
        float len = Mth.m_14116_(nx * nx + ny * ny + nz * nz);
        // Segments shorter than 0.0001 are skipped, so the normal is never divided by a near-zero
        // length.
        if (len < 0.0001F) {
            return;
        }
        nx /= len;
        ny /= len;
        nz /= len;
        buffer.m_252986_(matrix, (float) a.f_82479_, (float) a.f_82480_, (float) a.f_82481_).m_6122_(red, green, blue, alpha).m_252939_(pose.m_252943_(), nx, ny, nz).m_5752_();
        buffer.m_252986_(matrix, (float) b.f_82479_, (float) b.f_82480_, (float) b.f_82481_).m_6122_(red, green, blue, alpha).m_252939_(pose.m_252943_(), nx, ny, nz).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(TaserDartEntity entity) {
        return InventoryMenu.f_39692_;
    }
}
