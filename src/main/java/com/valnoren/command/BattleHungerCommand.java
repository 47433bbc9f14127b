package com.valnoren.command;

import com.valnoren.ValnorenMod;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_1293;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_3222;

/**
 * Operator command (permission level 2) that gives one target player one more Battle Hunger
 * stack, as curse provoke does.
 */
public class BattleHungerCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("battlehunger")
                        .requires(source -> source.method_9259(2))
                        .then(
                                class_2170.method_9244("target", class_2186.method_9305())
                                        .executes(ctx -> {
                                            final int duration = 4;
                                            class_3222 target = class_2186.method_9315(ctx, "target");
                                            ProvokeCommand.applyBattleHungerStack(target, duration);
                                            // A player caster gets the buff for as long as the stack lasts.
                                            if (ctx.getSource().method_9228() instanceof class_3222 caster) {
                                                caster.method_6092(new class_1293(ValnorenMod.BATTLE_HUNGER_BUFF_EFFECT, 20 * duration, 0, false, false, true));
                                            }
                                            return 1;
                                        })
                        )
        );
    }
}
