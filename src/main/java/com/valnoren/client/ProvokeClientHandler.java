/*
 * Keeps a client-side set of entity UUIDs marked as provoked, updated from packets on the
 * PROVOKE_PACKET channel. isClientProvoked lets client code query that set.
 */
package com.valnoren.client;

import com.valnoren.network.ProvokePacket;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class ProvokeClientHandler implements ClientModInitializer {
    public static final Set<UUID> CLIENT_PROVOKED_ENTITIES = new HashSet<>();

    @Override
    public void onInitializeClient() {
        System.out.println("[Provoke] Client initialized");

        ClientPlayNetworking.registerGlobalReceiver(ProvokePacket.PROVOKE_PACKET,
                (client, handler, buf, responseSender) -> {
                    // The boolean is read before the UUID, so the payload must carry them in that
                    // order. Both are read here, before scheduling, because the task below runs
                    // later.
                    boolean provoked = buf.readBoolean();
                    UUID uuid = buf.method_10790();
                    // Changes to the set are handed to the client thread rather than made on the
                    // receiving thread.
                    client.execute(() -> {
                        if (provoked) {
                            CLIENT_PROVOKED_ENTITIES.add(uuid);
                        } else {
                            CLIENT_PROVOKED_ENTITIES.remove(uuid);
                        }
                    });
                });
    }

    public static boolean isClientProvoked(UUID uuid) {
        return CLIENT_PROVOKED_ENTITIES.contains(uuid);
    }
}
