/*
 * Implements the operator-gated /curse command. The provoke branch gives the calling player
 * knockback immunity and two buffs. It then curses and adds a Battle Hunger stack to every other
 * player within 3 blocks in the same world, and to the matching non-player entities in a box
 * around the caster; the return value counts these targets. The remove branch lifts the curse from
 * every online player who has it.
 */
package com.valnoren.command;

import com.valnoren.ValnorenMod;
import com.valnoren.curse.CurseManager;
import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;

public class ProvokeCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("curse")
                        .requires(source -> source.method_9259(2))
                        .then(
                                class_2170.method_9247("provoke")
                                        .executes(context -> ProvokeCommand.execute(context.getSource()))
                        )
                        .then(
                                class_2170.method_9247("remove")
                                        .executes(context -> ProvokeCommand.remove(context.getSource()))
                        )
        );
    }

    private static int execute(class_2168 source) {
        // Only a player can cast this. From the console or a non-player entity the command does
        // nothing and returns 0.
        if (!(source.method_9228() instanceof class_3222 caster)) return 0;

        final int radius = 3;
        // Duration is in seconds, and 20 * duration turns 4 into 80 ticks for each effect applied
        // here.
        final int duration = 4;
        int count = 0;

        CurseManager.applyKnockbackImmunity(caster, duration);

        caster.method_6092(new class_1293(ValnorenMod.BERSERKERS_CALL_BUFF_EFFECT, 20 * duration, 0, false, false, true));
        caster.method_6092(new class_1293(ValnorenMod.BATTLE_HUNGER_BUFF_EFFECT, 20 * duration, 0, false, false, true));


        for (class_3222 target : caster.field_13995.method_3760().method_14571()) {
            if (target != caster && target.method_37908() == caster.method_37908() && target.method_5739(caster) <= radius) {
                applyCurseAndHunger(target, caster, duration);
                count++;
            }
        }

        // Non-players are gathered from a box grown by radius around the caster, so one near a
        // corner can be farther than 3 blocks away. Players are excluded here because the loop
        // above already handled them.
        List<class_1309> entities = caster.method_37908().method_8390(
                class_1309.class,
                caster.method_5829().method_1014(radius),
                e -> e != caster && !(e instanceof class_1657) && e.method_5805()
        );

        for (class_1309 mob : entities) {
            applyCurseAndHunger(mob, caster, duration);
            count++;
        }

        return count;
    }

    private static void applyCurseAndHunger(class_1309 target, class_3222 caster, int duration) {
        CurseManager.applyCurse(target, caster, duration);
        applyBattleHungerStack(target, duration);
    }

    static void applyBattleHungerStack(class_1309 target, int duration) {
        class_1293 existing = target.method_6112(ValnorenMod.BATTLE_HUNGER_EFFECT);
        int newLevel = 1;
        if (existing != null) {
            // newLevel counts from 1 and the constructor gets newLevel - 1, so a fresh target gets
            // 0. An existing value of 0 becomes newLevel 2 and is passed as 1, so each cast raises
            // it by one. The cap keeps the passed value at 254 or less.
            newLevel = existing.method_5578() + 2;
            newLevel = Math.min(newLevel, 255); // защита от переполнения
        }
        target.method_6092(new class_1293(ValnorenMod.BATTLE_HUNGER_EFFECT, 20 * duration, newLevel - 1, false, false, true));
    }

    private static int remove(class_2168 source) {
        if (!(source.method_9228() instanceof class_3222 caster)) return 0;
        int count = 0;
        // Only online players are checked, so cursed non-player entities are left as they are.
        for (class_3222 target : caster.field_13995.method_3760().method_14571()) {
            if (CurseManager.isCursed(target)) {
                CurseManager.removeCurse(target);
                count++;
            }
        }
        return count;
    }
}
