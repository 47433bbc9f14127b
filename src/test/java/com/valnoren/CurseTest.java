/*
 * Runs curse provoke and curse remove through the console. It covers who gets cursed and stacked,
 * the caster's buffs and knockback resistance, how cursed mobs close in and strike, and what ends
 * a curse.
 */
package com.valnoren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnoren.curse.CurseManager;

import net.minecraft.class_1309;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class CurseTest extends HostTest {
    private double knockbackResistance(String name) {
        return entity(name).method_5996(class_5134.field_23718).value();
    }

    @Test
    void provokeCursesTheNearAndPullsThemToAttack() throws Exception {
        run("join Axe 0 64 0", "op Axe", "join Bob 2 64 0", "summon zombie 0 64 2.5", "summon villager -2.5 64 0", "summon zombie 30 64 0");
        // Bob at 2 blocks and the zombie and villager at 2.5 are cursed, but the zombie at 30 is
        // not, so the result is 3.
        assertTrue(run("as Axe curse provoke").endsWith("result 3\n"));
        for (String name : new String[] {"Bob", "zombie1", "villager2"}) {
            assertTrue(CurseManager.isCursed(entity(name)));
            assertEquals(0, entity(name).method_6112(ValnorenMod.BATTLE_HUNGER_EFFECT).method_5578());
        }
        assertFalse(CurseManager.isCursed(entity("zombie3")));
        class_1309 axe = entity("Axe");
        assertTrue(axe.method_6059(ValnorenMod.BERSERKERS_CALL_BUFF_EFFECT) && axe.method_6059(ValnorenMod.BATTLE_HUNGER_BUFF_EFFECT));
        // The caster has full knockback resistance while the curse lasts.
        assertEquals(1.0, knockbackResistance("Axe"));

        run("tick 20");
        // After one second both mobs stand 1.8 blocks from Axe, each facing him: yaw -180 looks
        // toward negative z, and -90 toward positive x.
        assertEquals(1.8, entity("zombie1").method_5739(axe), 1e-4);
        assertEquals(1.8, entity("villager2").method_5739(axe), 1e-4);
        assertEquals(-180.0f, entity("zombie1").yaw, 1e-3);
        assertEquals(-90.0f, entity("villager2").yaw, 1e-3);
        // Three zombie blows of 4 and three of Bob's of 1, each cut to 40 %; the villager never hits.
        assertEquals(20 - 3 * 1.6 - 3 * 0.4, axe.health, 1e-3);
    }

    @Test
    void curseBuffsAndKnockbackResistanceEndAfterFourSeconds() throws Exception {
        run("join Axe 0 64 0", "op Axe", "join Bob 2 64 0", "as Axe curse provoke", "tick 100");
        // 100 ticks is past the four seconds, so the curse, every effect on Axe and the knockback
        // resistance are gone, and Axe survives.
        assertFalse(CurseManager.isCursed(entity("Bob")));
        assertTrue(entity("Axe").method_6026().isEmpty());
        assertEquals(0.0, knockbackResistance("Axe"));
        assertTrue(entity("Axe").method_5805());
    }

    @Test
    void removeFreesPlayersOnly() throws Exception {
        run("join Axe 0 64 0", "op Axe", "join Bob 2 64 0", "summon zombie 0 64 2.5", "as Axe curse provoke");
        // Remove counts only players, so Bob gives 1 and the zombie stays cursed.
        assertEquals("result 1\n", run("as Axe curse remove"));
        assertFalse(CurseManager.isCursed(entity("Bob")));
        assertFalse(entity("Bob").method_6059(ValnorenMod.BERSERKERS_CALL_EFFECT));
        assertTrue(CurseManager.isCursed(entity("zombie1")));
    }

    @Test
    void curseEndsAtADeathOrPastTenBlocks() throws Exception {
        run("join Axe 0 64 0", "op Axe", "join Bob 2 64 0", "join Cid 0 64 2", "summon zombie -2 64 0", "as Axe curse provoke");
        class_1309 zombie = entity("zombie1");
        // The cursed zombie's own death drops its curse.
        run("damage zombie1 100 magic");
        assertFalse(CurseManager.isCursed(zombie));

        // Bob is moved 20 blocks off, past ten, and is freed on the next tick, while Cid, 2 blocks
        // away, stays cursed.
        entity("Bob").method_5859(20, 64, 0);
        run("tick 1");
        assertFalse(CurseManager.isCursed(entity("Bob")));
        assertTrue(CurseManager.isCursed(entity("Cid")));

        // The caster's death frees the rest.
        run("damage Axe 100 magic", "tick 1");
        assertFalse(CurseManager.isCursed(entity("Cid")));
    }

    @Test
    void provokeNeedsPermissionAndAPlayer() throws Exception {
        run("join Bob 0 64 0", "join Cid 2 64 0");
        // A non-operator can't reach the command, and from the console, with no player caster,
        // provoke curses nobody and returns 0.
        assertTrue(run("as Bob curse provoke").startsWith("error: Unknown or incomplete command"));
        assertEquals("result 0\n", run("curse provoke"));
        assertFalse(CurseManager.isCursed(entity("Cid")));
    }
}
