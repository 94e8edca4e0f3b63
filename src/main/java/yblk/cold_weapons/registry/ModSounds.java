/*
 * Registers six sound events through a private helper, so each field needs only its name. The
 * helper's supplier builds each event from the cold_weapons namespace and that same name.
 */
package yblk.cold_weapons.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds
{
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "cold_weapons");

    public static final RegistryObject<SoundEvent> CIRCULAR_START = register("circular_start");
    public static final RegistryObject<SoundEvent> CIRCULAR_IDLE = register("circular_idle");
    public static final RegistryObject<SoundEvent> CIRCULAR_END = register("circular_end");
    public static final RegistryObject<SoundEvent> SAWSWORD_START = register("sawsword_start");
    public static final RegistryObject<SoundEvent> SAWSWORD_IDLE = register("sawsword_idle");
    public static final RegistryObject<SoundEvent> TASER = register("taser");

    private ModSounds() { }

    /**
     * The name serves both as the registry id and as the event's location. For example, taser
     * becomes cold_weapons:taser in both places, so the two cannot drift apart.
     */
    private static RegistryObject<SoundEvent> register(String name)
    {
        return SOUND_EVENTS.register(name,
                () -> SoundEvent.m_262824_(new ResourceLocation("cold_weapons", name)));
    }
}
