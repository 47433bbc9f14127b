// Stand-in for Minecraft's StatusEffect (class_1291): the hooks an effect overrides, doing nothing here.
package net.minecraft;

public class class_1291 {
    private final class_4081 category;

    /**
     * The color is dropped here, while Minecraft's effect keeps it for its color getter.
     */
    public class_1291(class_4081 category, int color) {
        this.category = category;
    }

    public void method_5572(class_1309 entity, int amplifier) {
    }

    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
    }

    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
    }

    public boolean method_5573() {
        return category == class_4081.field_18271;
    }
}
