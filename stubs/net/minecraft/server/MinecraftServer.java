// Stand-in for Minecraft's integrated server (MinecraftServer): one world in a world folder, its
// players, a task queue, ticks and a stop, firing Fabric API's events where the game does.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path worldFolder;
    public final class_3218 world = new class_3218();
    private final class_3324 playerManager = new class_3324();
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
        // The game passes a real registry access and registration environment, but this stub
        // passes null for both.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public Iterable<class_3218> method_3738() {
        return List.of(world);
    }

    public Path method_27050(class_5218 savePath) {
        return worldFolder.resolve(savePath.relativePath());
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    /** Runs the queued tasks, ticks each living entity, then fires the end-of-tick event. */
    public void tick() {
        runTasks();
        for (class_1309 entity : new ArrayList<>(world.entities)) {
            if (entity.method_5805()) entity.method_5773();
        }
        // The game also fires START_SERVER_TICK before each tick; this stub fires only the
        // end-of-tick event.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public class_3222 join(String name, double x, double y, double z) {
        class_3222 player = new class_3222(this, name);
        player.method_5859(x, y, z);
        playerManager.players.add(player);
        world.entities.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, this);
        return player;
    }

    /** Puts a new entity for the player where the old one was; effects are not carried over. */
    public class_3222 respawn(class_3222 oldPlayer) {
        class_3222 player = new class_3222(this, oldPlayer.name);
        player.method_5859(oldPlayer.x, oldPlayer.y, oldPlayer.z);
        playerManager.players.set(playerManager.players.indexOf(oldPlayer), player);
        world.entities.remove(oldPlayer);
        world.entities.add(player);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, player, false);
        return player;
    }

    public void stop() {
        // The game goes on to save and then fire SERVER_STOPPED; this stub fires only
        // SERVER_STOPPING.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
    }
}
