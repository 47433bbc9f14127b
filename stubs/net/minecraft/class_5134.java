// Stand-in for Minecraft's EntityAttributes (class_5134): the three attributes the mod changes.
package net.minecraft;

public class class_5134 {
    public static final class_1320 field_23724 = new class_1320("armor", 0.0);
    public static final class_1320 field_23719 = new class_1320("movement_speed", 0.1);
    public static final class_1320 field_23718 = new class_1320("knockback_resistance", 0.0);
}
