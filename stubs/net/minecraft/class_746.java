// Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's own copy of its player.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_744 field_3913 = new class_744();
    public int selectedSlot;

    public class_746(String name) {
        super(null, name);
    }

    /** Declared here so that a mixin can target it, as in the game. */
    @Override
    public void method_5773() {
        super.method_5773();
    }

    /** Walks by the input along the facing, at the movement speed. */
    @Override
    public void method_6007() {
        double speed = method_5996(class_5134.field_23719).value();
        double sin = Math.sin(Math.toRadians(yaw)), cos = Math.cos(Math.toRadians(yaw));
        x += (field_3913.field_3907 * cos - field_3913.field_3905 * sin) * speed;
        z += (field_3913.field_3905 * cos + field_3913.field_3907 * sin) * speed;
    }
}
