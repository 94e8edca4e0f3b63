// Stand-in for Forge's ModConfig: one registered config and its file name.
package net.minecraftforge.fml.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String modId) {
    public static final List<ModConfig> CONFIGS = new ArrayList<>();

    public String getFileName() { return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"; }

    public enum Type { COMMON }
}
