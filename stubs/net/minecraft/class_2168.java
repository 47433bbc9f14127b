// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command and at which
// permission level; feedback is kept for the console.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    public final MinecraftServer server;
    private final class_1297 entity;
    private final int level;
    public final List<String> feedback = new ArrayList<>();

    public class_2168(MinecraftServer server, class_1297 entity, int level) {
        this.server = server;
        this.entity = entity;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_1297 method_9228() {
        return entity;
    }

    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        feedback.add(message.get().getString());
    }
}
