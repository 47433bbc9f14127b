// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the stand-in server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3244 field_13987 = new class_3244(this);

    public class_3222(MinecraftServer server, String name) {
        super(server.world, name);
        field_13995 = server;
    }
}
