// Stand-in for Minecraft's PlayerEntity (class_1657): a player, whose UUID follows from its name.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1657 extends class_1309 {
    public class_1657(class_3218 world, String name) {
        super(class_1299.PLAYER, world, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    /** A bare-handed hit: 1 damage of type player. */
    public void method_7324(class_1297 target) {
        if (target instanceof class_1309 living) {
            living.method_5643(new class_1282("player", this), 1.0f);
        }
    }
}
