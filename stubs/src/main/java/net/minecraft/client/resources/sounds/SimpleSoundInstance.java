// Stand-in for Minecraft 1.20.1's SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
    public SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch, RandomSource random, boolean looping,
            int delay, Attenuation attenuation, double x, double y, double z, boolean relative) {
        // Delay, attenuation and relative are ignored, while the game stores them.
        super(location, source, random);
        f_119573_ = volume;
        f_119574_ = pitch;
        f_119578_ = looping;
        f_119575_ = x;
        f_119576_ = y;
        f_119577_ = z;
    }
}
