// Stand-in for Minecraft 1.20.1's PathNavigation: only whether a path is being followed.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private Vec3 goal;

    public void moveTo(double x, double y, double z) { goal = new Vec3(x, y, z); }
    public boolean isDone() { return goal == null; }
    public void m_26573_() { goal = null; }
}
