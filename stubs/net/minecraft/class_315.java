// Stand-in for Minecraft's GameOptions (class_315): the local client's key bindings.
package net.minecraft;

public class class_315 {
    public final class_304 field_1894 = new class_304();
    public final class_304 field_1886 = new class_304();
    public final class_304 field_1904 = new class_304();
    public final class_304 field_1871 = new class_304();
}
