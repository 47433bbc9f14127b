// Stand-in for Minecraft's MobEntity (class_1308): any summoned mob; its type tells a zombie from a villager.
package net.minecraft;

import java.util.UUID;

public class class_1308 extends class_1309 {
    private final class_1408 navigation = new class_1408();
    private final class_1333 lookControl = new class_1333();

    public class_1308(class_1299 type, class_3218 world, String name) {
        super(type, world, name, UUID.randomUUID());
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public class_1333 method_5988() {
        return lookControl;
    }
}
