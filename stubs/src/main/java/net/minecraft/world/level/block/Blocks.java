// Stand-in for Minecraft 1.20.1's Blocks.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block STONE = new Block();
    public static final Block f_50058_ = new Block();

    private Blocks() {}
}
