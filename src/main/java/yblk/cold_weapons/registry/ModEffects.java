/*
 * Holds one deferred register for mob effects under the cold_weapons namespace and registers a
 * single effect, tased, whose instance comes from TasedEffect's constructor when the register
 * fires.
 */
package yblk.cold_weapons.registry;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import yblk.cold_weapons.effect.TasedEffect;

public final class ModEffects
{
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "cold_weapons");

    public static final RegistryObject<MobEffect> TASED = EFFECTS.register("tased", TasedEffect::new);

    private ModEffects() { }
}
