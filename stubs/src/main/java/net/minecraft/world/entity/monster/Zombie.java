// Stand-in for Minecraft 1.20.1's Zombie.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Mob {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
        // Minecraft's zombie also sets follow range, armor and reinforcement chance.
        setBaseValue(Attributes.f_22279_, 0.23);
        setBaseValue(Attributes.f_22281_, 3.0);
    }
}
