// Stand-in for Minecraft 1.20.1's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent ARROW_HIT = of("entity.arrow.hit");
    public static final SoundEvent f_11871_ = of("entity.experience_orb.pickup");
    public static final SoundEvent f_11983_ = of("block.glass.break");
    public static final SoundEvent f_11985_ = of("block.glass.hit");
    public static final SoundEvent f_11998_ = of("block.grindstone.use");
    public static final SoundEvent f_12018_ = of("entity.item.break");
    public static final SoundEvent f_12064_ = of("block.metal.hit");
    public static final SoundEvent f_12514_ = of("item.trident.hit");
    public static final SoundEvent f_12515_ = of("item.trident.hit_ground");
    public static final SoundEvent f_12520_ = of("item.trident.throw");
    public static final SoundEvent f_12634_ = of("block.wood.hit");

    private SoundEvents() {}

    /**
     * Built unregistered here; Minecraft registers each one in the sound-event registry.
     */
    private static SoundEvent of(String path) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", path)); }
}
