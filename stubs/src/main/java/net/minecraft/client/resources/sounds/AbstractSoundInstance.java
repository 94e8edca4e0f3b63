// Stand-in for Minecraft 1.20.1's AbstractSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    protected float f_119573_ = 1.0F;
    protected float f_119574_ = 1.0F;
    protected double f_119575_, f_119576_, f_119577_;
    protected boolean f_119578_;
    protected int f_119579_;
    protected Attenuation f_119580_ = Attenuation.LINEAR;
    protected boolean f_119582_;

    /**
     * Source and random are dropped here, while the game keeps both.
     */
    protected AbstractSoundInstance(ResourceLocation location, SoundSource source, RandomSource random) { this.location = location; }

    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) { this(sound.m_11660_(), source, random); }

    @Override public ResourceLocation getLocation() { return location; }
    @Override public boolean isLooping() { return f_119578_; }
    @Override public double getX() { return f_119575_; }
}
