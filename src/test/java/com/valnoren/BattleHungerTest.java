/*
 * Drives the battlehunger command and the Battle Hunger effect through console lines. It checks
 * the stack count, the duration, the damage per second, the permission rule and which kill ends
 * the effect.
 */
package com.valnoren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1293;

import org.junit.jupiter.api.Test;

class BattleHungerTest extends HostTest {
    private class_1293 hunger(String name) {
        return entity(name).method_6112(ValnorenMod.BATTLE_HUNGER_EFFECT);
    }

    @Test
    void eachCastAddsAStackAndResetsTheTime() throws Exception {
        run("join Axe 0 64 0", "op Axe", "join Bob 5 64 0");
        // The command's return value of 1 comes back as "result 1", and a first cast gives
        // amplifier 0.
        assertEquals("result 1\n", run("as Axe battlehunger Bob"));
        assertEquals(0, hunger("Bob").method_5578());
        run("tick 5", "as Axe battlehunger Bob", "as Axe battlehunger Bob");
        assertEquals(2, hunger("Bob").method_5578());
        // 80 ticks is 20 times 4, so the 5 ticks that passed before the last two casts were not
        // kept: each cast restarts the four seconds.
        assertEquals(80, hunger("Bob").duration);
        assertTrue(entity("Axe").method_6059(ValnorenMod.BATTLE_HUNGER_BUFF_EFFECT));
    }

    @Test
    void itDealsAmplifierPlusOneMagicDamageASecondUncut() throws Exception {
        // Two casts make amplifier 1, so each hit deals 2. Culling_blade cuts physical damage
        // only, so these magic hits stay whole: one hit takes Bob from 20 to 18, and the next tick
        // brings a second.
        run("join Axe 0 64 0", "op Axe", "join Bob 5 64 0", "effect give Bob valnoren:culling_blade 30 0",
                "as Axe battlehunger Bob", "as Axe battlehunger Bob", "tick 20");
        assertEquals(18.0f, entity("Bob").health);
        run("tick 1");
        assertEquals(16.0f, entity("Bob").health);
    }

    @Test
    void theCommandNeedsPermissionAndAPlayer() throws Exception {
        run("join Axe 0 64 0", "join Bob 5 64 0");
        // Bob is not an operator, so the node's requirement fails and the dispatcher finds no
        // command.
        assertTrue(run("as Bob battlehunger Axe").startsWith("error: Unknown or incomplete command"));
        assertEquals("error: No player was found\n", run("battlehunger Nobody"));
        assertNull(hunger("Axe"));
    }

    @Test
    void aKillByItsBearerEndsIt() throws Exception {
        run("join Axe 0 64 0", "join Bob 5 64 0", "battlehunger Bob", "summon zombie 10 64 0", "summon zombie 12 64 0",
                "summon zombie 14 64 0");
        // Kills by magic or by another player leave Bob's effect in place; only a kill by its
        // bearer ends it.
        run("damage zombie1 100 magic", "damage zombie2 100 player Axe");
        assertTrue(entity("Bob").method_6059(ValnorenMod.BATTLE_HUNGER_EFFECT));
        run("damage zombie3 100 player Bob");
        assertFalse(entity("Bob").method_6059(ValnorenMod.BATTLE_HUNGER_EFFECT));
    }
}
