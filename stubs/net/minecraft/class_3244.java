// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): the player's connection. The only
// client is the one on this machine, so a packet arrives when that client's player is this one.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class class_3244 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_32311() {
        return player;
    }

    public void method_14364(class_2658 packet) {
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667())) {
            ClientPlayNetworking.receive(client, packet);
        }
    }
}
