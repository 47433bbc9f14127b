/*
 * Checks the rules that the mod puts on its effects. It covers which effects resist effect clear,
 * how physical damage is cut for each effect, and the speed and armor modifiers that come and go
 * with them.
 */
package com.valnoren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class EffectRulesTest extends HostTest {
    /**
     * The effects that a clear by the vanilla command leaves in place.
     */
    private static final List<String> LOCKED = List.of("berserkers_call", "berserkers_call_buff", "culling_blade", "topor_stack");

    private double speed() {
        return entity("Axe").method_5996(class_5134.field_23719).value();
    }

    @Test
    void lockedEffectsStayButTheModsOwnRemovalsTakeThemOff() throws Exception {
        run("join Axe 0 64 0", "effect give Axe valnoren:battle_hunger 30 0");
        for (String id : LOCKED) {
            run("effect give Axe valnoren:" + id + " 30 0");
            // Clearing one locked effect by id reports removed false.
            assertEquals("removed false\n", run("effect clear Axe valnoren:" + id));
        }
        // A full clear still reports true because battle_hunger goes, and the four locked effects
        // stay in this order.
        assertEquals("cleared true\n", run("effect clear Axe"));
        class_1309 axe = entity("Axe");
        assertEquals(List.of(ValnorenMod.BERSERKERS_CALL_EFFECT, ValnorenMod.BERSERKERS_CALL_BUFF_EFFECT, ValnorenMod.CULLING_BLADE_EFFECT,
                ValnorenMod.TOPOR_STACK_EFFECT), axe.method_6026().stream().map(i -> i.method_5579()).toList());

        // The mod's own commands can take off the topor stack that effect clear could not.
        run("toporstak Axe", "removetoporstek Axe");
        assertFalse(axe.method_6059(ValnorenMod.TOPOR_STACK_EFFECT));
    }

    @Test
    void clearingWithNoLockedEffectRemovesAll() throws Exception {
        run("join Axe 0 64 0", "effect give Axe valnoren:battle_hunger 30 0", "effect give Axe valnoren:battle_hunger_buff 30 0");
        assertEquals("cleared true\n", run("effect clear Axe"));
        assertTrue(entity("Axe").method_6026().isEmpty());
    }

    @Test
    void physicalDamageIsCutForEachEffect() throws Exception {
        run("join Axe 0 64 0", "effect give Axe valnoren:culling_blade 30 0");
        // Culling_blade cuts mob damage of 10 to 4, from 20 down to 16, while magic 10 passes
        // whole, from 16 down to 6.
        assertEquals("Axe health 16\nAxe health 6\n", run("damage Axe 10 mob", "damage Axe 10 magic"));
        run("effect give Axe valnoren:berserkers_call_buff 30 0");
        // With both effects, player_attack 10 becomes 10 × 0.4 × 0.4 = 1.6, so health goes from 6
        // to 4.4.
        assertEquals("Axe health 4.4\n", run("damage Axe 10 player_attack"));
    }

    @Test
    void speedAndArmorModifiersComeAndGoWithTheirEffects() throws Exception {
        run("join Axe 0 64 0", "effect give Axe valnoren:culling_blade 30 0");
        // Culling_blade raises the base speed of 0.1 by 20 percent, and battle_hunger_buff
        // multiplies that by a further 1.15. Removing the buff returns speed to 0.12.
        assertEquals(0.12, speed(), 1e-9);
        run("effect give Axe valnoren:battle_hunger_buff 30 0");
        assertEquals(0.1 * 1.2 * 1.15, speed(), 1e-9);
        entity("Axe").method_6016(ValnorenMod.BATTLE_HUNGER_BUFF_EFFECT);
        assertEquals(0.12, speed(), 1e-9);

        run("toporstak Axe", "toporstak Axe");
        // Each topor stack gives one armor point. Removal takes the armor back to 0 and leaves
        // culling_blade's speed untouched.
        assertEquals(2.0, entity("Axe").method_5996(class_5134.field_23724).value());
        run("removetoporstek Axe");
        assertEquals(0.0, entity("Axe").method_5996(class_5134.field_23724).value());
        assertEquals(0.12, speed(), 1e-9);
    }
}
