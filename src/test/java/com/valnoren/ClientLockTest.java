/*
 * Checks on the local client that a provoked player's inputs do nothing. One round of forward,
 * turning, attack, use, pick and scroll is read and compared with a free round, until the curse is
 * removed.
 */
package com.valnoren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.valnoren.client.ProvokeClientHandler;

import java.util.List;

import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class ClientLockTest extends HostTest {
    /** Position, yaw, slot and attacks of the local client after one round of every input. */
    private List<Object> input() throws Exception {
        run("key forward", "mouse 100 0", "key attack", "key use", "key pick", "scroll 1", "tick 1");
        class_746 player = console.client.field_1724;
        return List.of(player.x, player.z, player.yaw, player.selectedSlot, console.client.attacks, console.client.uses, console.client.picks);
    }

    @Test
    void aProvokedLocalPlayerIsLockedUntilRemoved() throws Exception {
        run("join Axe 0 64 0", "op Axe", "join Bob 2 64 0", "local Bob");
        List<Object> free = input();
        // One forward step moves Bob 0.1 blocks from where he joined, at x 2, z 0.
        assertEquals(0.1, Math.hypot(2 - (double) free.get(0), (double) free.get(1)), 1e-6);
        assertEquals(15.0f, (float) free.get(2), 1e-4);
        // The scroll leaves slot 8, and attack, use and pick each count once.
        assertEquals(List.of(8, 1, 1, 1), free.subList(3, 7));

        run("as Axe curse provoke");
        // While provoked, a second round changes none of the seven values.
        assertEquals(free, input());

        run("as Axe curse remove");
        // Index 4 is attacks: after the remove, a fresh round adds one to the single attack that
        // the free round made.
        assertEquals(2, input().get(4));
    }

    @Test
    void lettingGoOfUseWhileProvokedEndsItemUse() throws Exception {
        run("join Axe 0 64 0", "op Axe", "join Bob 2 64 0", "local Bob", "key use down", "tick 1");
        // Bob was already using an item when cursed, and releasing the key must still end that
        // use.
        run("as Axe curse provoke", "key use up", "tick 1");
        assertFalse(console.client.field_1724.method_6115());
    }

    @Test
    void anotherMarkedPlayerBlocksNothing() throws Exception {
        run("join Axe 0 64 0", "join Bob 2 64 0", "local Bob");
        // Only a mark on the local player's own UUID locks input, so Bob's view still turns 15
        // degrees.
        ProvokeClientHandler.CLIENT_PROVOKED_ENTITIES.add(entity("Axe").method_5667());
        assertEquals(15.0f, (float) input().get(2), 1e-4);
    }
}
