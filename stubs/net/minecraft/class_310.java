// Stand-in for Minecraft's client (class_310): the one client on this machine. Keys pressed since
// the last tick are handled at the next one.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public final class_312 mouse = new class_312();
    /** Keys pressed since the last tick: forward, attack, use or pick. */
    public final Set<String> keys = new HashSet<>();
    public int attacks, uses, picks;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** This host runs the client on the caller's thread. */
    public void execute(Runnable task) {
        task.run();
    }

    public boolean method_1536() {
        attacks++;
        return true;
    }

    public void method_1583() {
        uses++;
    }

    public void method_1511() {
        picks++;
    }

    public void method_1508() {
        if (keys.contains("attack")) method_1536();
        if (keys.contains("use")) method_1583();
        if (keys.contains("pick")) method_1511();
    }

    public void tick() {
        if (field_1724 != null) {
            field_1724.field_3913.field_3905 = keys.contains("forward") ? 1.0f : 0.0f;
            method_1508();
            mouse.tick(field_1724);
            field_1724.method_5773();
        }
        keys.clear();
    }
}
