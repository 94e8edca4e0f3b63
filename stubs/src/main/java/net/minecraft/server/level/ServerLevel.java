// Stand-in for Minecraft 1.20.1's ServerLevel; it records the particles sent to clients.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<SentParticles> particles = new ArrayList<>();

    public ServerLevel() { super(false); }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SentParticles(type, x, y, z, count));
        // Always 1 here; Minecraft returns how many players received the particles.
        return 1;
    }

    public record SentParticles(ParticleOptions type, double x, double y, double z, int count) {}
}
