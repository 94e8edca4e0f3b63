// Stand-in for Minecraft 1.20.1's AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/**
 * Record equality uses all four parts; Minecraft's modifier compares only the UUID.
 */
public record AttributeModifier(UUID id, String name, double amount, Operation operation) {
    public Operation m_22217_() { return operation; }
    public double m_22218_() { return amount; }

    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }
}
