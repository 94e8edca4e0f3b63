/*
 * Registers the thrown_knife and taser_dart entity types in one deferred register. Each builder
 * gets its entity class's constructor as factory and the MISC category. The dart's numbers never
 * exceed the knife's: 0.25 against 0.35 for both floats and 6 against 8 for the integer, with both
 * using 1 for the next call.
 */
package yblk.cold_weapons.registry;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import yblk.cold_weapons.entity.TaserDartEntity;
import yblk.cold_weapons.entity.ThrownKnifeEntity;

public final class ModEntities
{
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "cold_weapons");

    /**
     * The explicit type witness ties the factory to ThrownKnifeEntity, so the RegistryObject is
     * typed for that class. The string in the last builder call repeats the registry name.
     */
    public static final RegistryObject<EntityType<ThrownKnifeEntity>> THROWN_KNIFE = ENTITY_TYPES.register("thrown_knife",
            () -> EntityType.Builder.<ThrownKnifeEntity>m_20704_(ThrownKnifeEntity::new, MobCategory.MISC)
                    .m_20699_(0.35F, 0.35F)
                    .m_20702_(8)
                    .m_20717_(1)
                    .m_20712_("thrown_knife"));

    public static final RegistryObject<EntityType<TaserDartEntity>> TASER_DART = ENTITY_TYPES.register("taser_dart",
            () -> EntityType.Builder.<TaserDartEntity>m_20704_(TaserDartEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(6)
                    .m_20717_(1)
                    .m_20712_("taser_dart"));

    private ModEntities() { }
}
