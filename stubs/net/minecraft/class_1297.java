// Stand-in for Minecraft's Entity (class_1297): identity, position, rotation and velocity, kept plainly.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public final class_1299 type;
    public final String name;
    private final UUID uuid;
    private final class_3218 world;
    public double x, y, z;
    public float yaw, pitch;
    public float field_5982, field_6004;
    public class_243 velocity = class_243.field_1353;
    public boolean field_6007;

    public class_1297(class_1299 type, class_3218 world, String name, UUID uuid) {
        this.type = type;
        this.world = world;
        this.name = name;
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_1299 method_5864() {
        return type;
    }

    public class_3218 method_37908() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public double method_23320() {
        return y + type.height() * 0.85;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_238 method_5829() {
        double half = type.width() / 2;
        return new class_238(x - half, y, z - half, x + half, y + type.height(), z + half);
    }

    public float method_5739(class_1297 other) {
        double dx = other.x - x, dy = other.y - y, dz = other.z - z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public void method_5859(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /** Turns by a mouse movement: 0.15 degrees a unit, pitch kept within ±90. */
    public void method_5872(double cursorDeltaX, double cursorDeltaY) {
        // Minecraft also shifts the previous yaw and pitch by the same turn, while here they
        // change only at the next tick.
        yaw += (float) cursorDeltaX * 0.15f;
        pitch = Math.max(-90.0f, Math.min(90.0f, pitch + (float) cursorDeltaY * 0.15f));
    }

    public class_8109 method_48923() {
        return new class_8109();
    }

    /** One tick: last tick's rotation is kept, then the velocity moves the entity. */
    public void method_5773() {
        field_5982 = yaw;
        field_6004 = pitch;
        // Minecraft's tick keeps the velocity and lets drag wear it down over ticks. Here a
        // velocity that is set once moves the entity exactly once.
        x += velocity.field_1352;
        y += velocity.field_1351;
        z += velocity.field_1350;
        // Ground friction stops what is left within the tick.
        velocity = class_243.field_1353;
    }
}
