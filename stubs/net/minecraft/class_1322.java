// Stand-in for Minecraft's EntityAttributeModifier (class_1322).
package net.minecraft;

import java.util.UUID;

public record class_1322(UUID id, String name, double value, class_1323 operation) {
    /** Addition, or multiply-total. */
    public enum class_1323 {
        field_6328,
        field_6331
    }
}
