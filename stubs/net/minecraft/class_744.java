// Stand-in for Minecraft's Input (class_744): the local player's movement input for a tick.
package net.minecraft;

public class class_744 {
    public float field_3905;
    public float field_3907;
    public boolean field_3904;
    public boolean field_3903;
}
