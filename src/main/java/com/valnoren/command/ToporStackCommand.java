/*
 * Registers three operator-gated commands that each take one player target and pass it to
 * ToporStackManager. toporstak adds a stack, removetoporstek calls removeStacks, and
 * toporstakquery reports the count. The first two always return 1, while the query returns the
 * stack count itself. Because of that, anything reading the command result receives the number of
 * stacks rather than a success flag.
 */
package com.valnoren.command;

import com.valnoren.effect.ToporStackManager;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ToporStackCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("toporstak")
                        .requires(source -> source.method_9259(2))
                        .then(
                                class_2170.method_9244("target", class_2186.method_9305())
                                        .executes(ctx -> {
                                            class_3222 player = class_2186.method_9315(ctx, "target");
                                            ToporStackManager.addStack(player);
                                            return 1;
                                        })
                        )
        );
        dispatcher.register(
                class_2170.method_9247("removetoporstek")
                        .requires(source -> source.method_9259(2))
                        .then(
                                class_2170.method_9244("target", class_2186.method_9305())
                                        .executes(ctx -> {
                                            class_3222 player = class_2186.method_9315(ctx, "target");
                                            ToporStackManager.removeStacks(player);
                                            return 1;
                                        })
                        )
        );
        dispatcher.register(
                class_2170.method_9247("toporstakquery")
                        .requires(source -> source.method_9259(2))
                        .then(
                                class_2170.method_9244("target", class_2186.method_9305())
                                        .executes(ctx -> {
                                            class_3222 player = class_2186.method_9315(ctx, "target");
                                            // The count is looked up by the player's UUID, not by
                                            // the player object.
                                            int stacks = ToporStackManager.getStacks(player.method_5667());
                                            // stacks is read once before the message is built, so
                                            // the number shown and the number returned below
                                            // always match.
                                            ctx.getSource().method_9226(() -> class_2561.method_43470("Стаков топора: " + stacks), false);
                                            return stacks;
                                        })
                        )
        );
    }
}
