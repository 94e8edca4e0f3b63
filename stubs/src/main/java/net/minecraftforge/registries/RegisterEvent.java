// Stand-in for Forge's RegisterEvent, fired on each mod bus once per registry.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<?> key;
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ResourceKey<?> key, ForgeRegistry<?> registry) {
        this.key = key;
        this.registry = registry;
    }

    public ResourceKey<?> getRegistryKey() { return key; }
    public ForgeRegistry<?> getForgeRegistry() { return registry; }
}
