// Stand-in for Minecraft 1.20.1's Level: entities, full-cube blocks, game time, sounds played, and the tick.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public final boolean f_46443_;
    public final List<PlayedSound> sounds = new ArrayList<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private final RandomSource random = RandomSource.m_216327_();
    private long gameTime;

    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return gameTime; }
    public void setGameTime(long time) { gameTime = time; }
    public RandomSource m_213780_() { return random; }
    public DamageSources m_269111_() { return damageSources; }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id && !e.m_213877_()) return e;
        return null;
    }

    public List<Entity> getEntities() { return entities.stream().filter(e -> !e.m_213877_()).toList(); }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return getEntities().stream().filter(e -> e != except && box.intersects(e.getBoundingBox()) && filter.test(e)).toList();
    }

    public List<? extends Player> m_6907_() { return getEntities().stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    // The nearest face of a solid block on the ray, else a miss at its end.
    public BlockHitResult m_45547_(ClipContext context) {
        // Every set block counts as a full cube, and the block and fluid modes of the ClipContext
        // are unused; Minecraft's clip follows each block's own shape.
        BlockHitResult best = new BlockHitResult(context.to, true);
        for (BlockPos pos : blocks.keySet()) {
            Optional<Vec3> hit = new AABB(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1).clip(context.from, context.to);
            if (hit.isPresent() && context.from.m_82557_(hit.get()) <= context.from.m_82557_(best.m_82450_())) {
                best = new BlockHitResult(hit.get(), false);
            }
        }
        return best;
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The player is ignored and the sound is only recorded; Minecraft's server level plays it
        // to nearby players other than that one.
        sounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, source, volume, pitch);
    }

    // One game tick: time advances, every entity ticks, removed ones leave.
    public void tick() {
        gameTime++;
        for (Entity e : List.copyOf(entities)) {
            if (e.m_213877_()) continue;
            e.setOldPosAndRot();
            e.f_19797_++;
            e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {}
}
