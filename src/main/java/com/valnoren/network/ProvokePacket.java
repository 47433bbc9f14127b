package com.valnoren.network;

import com.valnoren.ValnorenMod;

import net.minecraft.class_2960;

/**
 * The channel on which the server tells a client that a player is provoked: a boolean (true on
 * curse, false on removal), then that player's UUID.
 */
public class ProvokePacket {
    public static final class_2960 PROVOKE_PACKET = new class_2960(ValnorenMod.MOD_ID, "provoke");
}
