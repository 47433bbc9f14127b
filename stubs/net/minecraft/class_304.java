// Stand-in for Minecraft's KeyBinding (class_304): a key's presses wait until they are read.
package net.minecraft;

public class class_304 {
    public int timesPressed;
    public boolean pressed;

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }
}
