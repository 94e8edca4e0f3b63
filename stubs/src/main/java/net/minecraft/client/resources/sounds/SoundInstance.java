// Stand-in for Minecraft 1.20.1's SoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation getLocation();

    boolean isLooping();

    double getX();

    /**
     * Only LINEAR here, while the game also has NONE.
     */
    enum Attenuation { LINEAR }
}
