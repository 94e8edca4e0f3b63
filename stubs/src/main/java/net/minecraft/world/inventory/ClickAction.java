// Stand-in for Minecraft 1.20.1's ClickAction.
package net.minecraft.world.inventory;

public enum ClickAction { PRIMARY, SECONDARY }
