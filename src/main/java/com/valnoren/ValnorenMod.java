/*
 * Wires the mod into the server. It binds six effect instances to ids under MOD_ID and adds the
 * curse, battle hunger and axe-stack commands. CurseManager is ticked at the end of every server
 * tick and is told of each death. ToporStackManager saves when the server stops, and on join and
 * on respawn it reloads and reapplies the player's stacks. A second death hook strips Battle
 * Hunger from a living killer and marks that removal through the shared forceRemove set.
 */
package com.valnoren;

import com.valnoren.command.BattleHungerCommand;
import com.valnoren.command.ProvokeCommand;
import com.valnoren.command.ToporStackCommand;
import com.valnoren.curse.CurseManager;
import com.valnoren.effect.BattleHungerBuffEffect;
import com.valnoren.effect.BattleHungerEffect;
import com.valnoren.effect.BerserkersCallBuffEffect;
import com.valnoren.effect.BerserkersCallEffect;
import com.valnoren.effect.CullingBladeEffect;
import com.valnoren.effect.ToporStackEffect;
import com.valnoren.effect.ToporStackManager;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1291;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class ValnorenMod implements ModInitializer {
    public static final String MOD_ID = "valnoren";

    /**
     * Holds a killer's UUID only while the death hook removes its Battle Hunger effect. The add
     * and the remove wrap that single call, so the mark never outlives it.
     */
    public static final Set<UUID> forceRemove = new HashSet<>();

    /**
     * These are static constants, so the same objects are registered below and used in later
     * checks such as the killer test in the death hook.
     */
    public static final class_1291 BATTLE_HUNGER_EFFECT = new BattleHungerEffect();
    public static final class_1291 BATTLE_HUNGER_BUFF_EFFECT = new BattleHungerBuffEffect();
    public static final class_1291 BERSERKERS_CALL_EFFECT = new BerserkersCallEffect();
    public static final class_1291 BERSERKERS_CALL_BUFF_EFFECT = new BerserkersCallBuffEffect();
    public static final class_1291 CULLING_BLADE_EFFECT = new CullingBladeEffect();
    public static final class_1291 TOPOR_STACK_EFFECT = new ToporStackEffect();

    @Override
    public void onInitialize() {
        System.out.println("[Provoke] Mod загружен!");

        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "battle_hunger"), BATTLE_HUNGER_EFFECT);
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "battle_hunger_buff"), BATTLE_HUNGER_BUFF_EFFECT);
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "berserkers_call"), BERSERKERS_CALL_EFFECT);
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "berserkers_call_buff"), BERSERKERS_CALL_BUFF_EFFECT);
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "culling_blade"), CULLING_BLADE_EFFECT);
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "topor_stack"), TOPOR_STACK_EFFECT);

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            ProvokeCommand.register(dispatcher);
            BattleHungerCommand.register(dispatcher);
            ToporStackCommand.register(dispatcher);
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> CurseManager.tick(server));

        // Stack data is written once, when the server begins stopping.
        ServerLifecycleEvents.SERVER_STOPPING.register(
                server -> ToporStackManager.save(server)
        );

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // The work is queued with server.execute so it runs as a server task. Inside that task
            // load runs before restoreEffect.
            server.execute(() -> {
                ToporStackManager.load(server);
                ToporStackManager.restoreEffect(player);
            });
        });

        // Uses the same load-then-restore order as on join, scheduled through
        // newPlayer.field_13995. The effect goes on newPlayer, the entity that exists after the
        // respawn; oldPlayer is ignored.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            newPlayer.field_13995.execute(() -> {
                ToporStackManager.load(newPlayer.field_13995);
                ToporStackManager.restoreEffect(newPlayer);
            });
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            CurseManager.onEntityDeath(entity);
        });

        // A kill ends Battle Hunger on the killer
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Only living attackers qualify. A null attacker or a non-living source entity fails
            // the instanceof test, and nothing happens.
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_1309 killer) {
                if (killer.method_6059(BATTLE_HUNGER_EFFECT)) {
                    forceRemove.add(killer.method_5667());
                    killer.method_6016(BATTLE_HUNGER_EFFECT);
                    forceRemove.remove(killer.method_5667());
                }
            }
        });

    }
}
