// Stand-in for Minecraft's PacketByteBuf (class_2540): the netty buffer calls the mod makes, and UUIDs.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public class_2540 writeBoolean(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public class_2540 method_10797(UUID uuid) {
        buf.writeLong(uuid.getMostSignificantBits());
        buf.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() {
        return new UUID(buf.readLong(), buf.readLong());
    }

    /**
     * Minecraft's copy returns the bare netty buffer, while here the copy is wrapped again.
     */
    public class_2540 copy() {
        return new class_2540(buf.copy());
    }
}
