// Stand-in for Minecraft's EntityAttributeInstance (class_1324): a base value and modifiers by UUID.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1324 {
    private final double base;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(double base) {
        this.base = base;
    }

    public void method_6200(UUID id) {
        modifiers.remove(id);
    }

    public void method_26835(class_1322 modifier) {
        modifiers.put(modifier.id(), modifier);
    }

    public void method_26837(class_1322 modifier) {
        method_26835(modifier);
    }

    /** The base plus every addition, then times 1 + value for each multiply-total modifier. */
    public double value() {
        double value = base;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6328) value += modifier.value();
        }
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6331) value *= 1 + modifier.value();
        }
        return value;
    }
}
