/*
 * Checks what starting through the loader leaves in place: the six effect ids in the registry in
 * this order, each of the five commands answering, and berserkers_call surviving effect clear.
 */
package com.valnoren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest extends HostTest {
    @Test
    void loaderRegistersEffectsCommandsAndMixins() throws Exception {
        assertEquals(List.of("valnoren:battle_hunger", "valnoren:battle_hunger_buff", "valnoren:berserkers_call",
                        "valnoren:berserkers_call_buff", "valnoren:culling_blade", "valnoren:topor_stack"),
                class_7923.field_41174.entries.keySet().stream().map(Object::toString).toList());

        String noPlayer = "error: No player was found\n";
        // The four commands that take a player fail on an unknown name, and provoke from the
        // console returns 0.
        assertEquals(noPlayer.repeat(4) + "result 0\n",
                run("battlehunger Nobody", "toporstak Nobody", "removetoporstek Nobody", "toporstakquery Nobody", "curse provoke"));

        run("join Axe 0 64 0", "effect give Axe valnoren:berserkers_call 10 0");
        assertEquals("removed false\n", run("effect clear Axe valnoren:berserkers_call"));
        assertTrue(entity("Axe").method_6059(ValnorenMod.BERSERKERS_CALL_EFFECT));
    }
}
