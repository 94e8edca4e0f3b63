// Stand-in for Minecraft 1.20.1's TagKey; the stand-in binds its members directly.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class TagKey<T> {
    private final ResourceLocation location;
    private final Set<T> members = new HashSet<>();

    public TagKey(ResourceLocation location) { this.location = location; }

    public void add(T value) { members.add(value); }

    public boolean contains(T value) { return members.contains(value); }

    @Override
    public String toString() { return "#" + location; }
}
