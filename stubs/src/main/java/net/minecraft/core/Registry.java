// Stand-in for Minecraft 1.20.1's Registry, only as a key type; entries live in ForgeRegistry.
package net.minecraft.core;

public interface Registry<T> {
}
