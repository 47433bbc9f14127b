// Stand-in for Fabric API's ClientPlayNetworking: the receivers of packets that reach this machine's client.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static void registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        RECEIVERS.put(channel, handler);
    }

    /** The host's side: hands the packet's bytes to the receiver of its channel, if any. */
    public static void receive(class_310 client, class_2658 packet) {
        PlayChannelHandler handler = RECEIVERS.get(packet.channel());
        if (handler != null) {
            handler.receive(client, null, packet.data().copy(), null);
        }
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, Object handler, class_2540 buf, Object responseSender);
    }
}
