// Stand-in for Minecraft's EntityNavigation (class_1408): this host has no path finding, so a mob
// moves by its velocity alone.
package net.minecraft;

public class class_1408 {
    public boolean method_6337(double x, double y, double z, double speed) {
        return false;
    }

    public void method_6340() {
    }
}
