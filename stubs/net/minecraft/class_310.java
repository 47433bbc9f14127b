// Stand-in for Minecraft's client (class_310): the one client on this machine. Key presses are
// handled at the next tick; a key clicked rather than held is let go at the end of that tick.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_636 field_1761 = new class_636();
    public final class_312 mouse = new class_312();
    /** Keys clicked since the last tick. */
    public final Set<class_304> clicked = new HashSet<>();
    public int attacks, uses, picks;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** forward, attack, use or pick. */
    public class_304 key(String name) {
        return switch (name) {
            case "forward" -> field_1690.field_1894;
            case "attack" -> field_1690.field_1886;
            case "use" -> field_1690.field_1904;
            case "pick" -> field_1690.field_1871;
            default -> throw new IllegalArgumentException("no key " + name);
        };
    }

    /** This host runs the client on the caller's thread. */
    public void execute(Runnable task) {
        task.run();
    }

    public boolean method_1536() {
        attacks++;
        return true;
    }

    /** Every use starts using the held item, which lasts until use is let go. */
    public void method_1583() {
        uses++;
        field_1724.usingItem = true;
    }

    public void method_1511() {
        picks++;
    }

    public void method_1508() {
        if (field_1724.method_6115() && !field_1690.field_1904.method_1434()) field_1761.method_2897(field_1724);
        while (field_1690.field_1886.method_1436()) method_1536();
        while (field_1690.field_1904.method_1436()) method_1583();
        while (field_1690.field_1871.method_1436()) method_1511();
    }

    public void tick() {
        if (field_1724 != null) {
            field_1724.field_3913.field_3905 = field_1690.field_1894.method_1434() ? 1.0f : 0.0f;
            method_1508();
            mouse.tick(field_1724);
            field_1724.method_5773();
        }
        for (class_304 key : clicked) key.pressed = false;
        clicked.clear();
    }
}
