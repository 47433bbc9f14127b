// Stand-in for Minecraft's LookControl (class_1333): this host turns a mob only by its rotation fields.
package net.minecraft;

public class class_1333 {
    public void method_6226(class_1297 target, float maxYawChange, float maxPitchChange) {
    }
}
