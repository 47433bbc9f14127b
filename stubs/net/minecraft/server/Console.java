// Stand-in for the game itself around its integrated server: loads the mod through the loader
// stand-in, starts a server on a world folder, and acts out each line read from standard input
// (see the README), printing what the line did.
package net.minecraft.server;

import com.mojang.brigadier.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.agent.LoaderAgent;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_746;
import net.minecraft.class_7923;

public class Console {
    public final MinecraftServer server;
    public final class_310 client = new class_310();
    private int summoned;

    public Console(Path worldFolder) throws ReflectiveOperationException {
        LoaderAgent.launch();
        server = new MinecraftServer(worldFolder);
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        Console console = new Console(Path.of(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
            if (line == null) line = "stop";
            if (line.isBlank()) continue;
            try {
                System.out.println(console.run(line));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        } while (!line.trim().equals("stop"));
    }

    public String run(String line) throws InterruptedException {
        String[] w = line.trim().split("\\s+");
        String out = switch (w[0]) {
            case "join" -> {
                server.join(w[1], Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                yield w[1] + " joined";
            }
            case "op" -> {
                server.method_3760().operators.add(player(w[1]).method_5667());
                yield w[1] + " is an operator";
            }
            case "as" -> command(player(w[1]), String.join(" ", Arrays.copyOfRange(w, 2, w.length)));
            case "summon" -> {
                // Every summoned id gets a box 0.6 wide and 1.95 high and a name made from the id
                // and a running count, whereas Minecraft's summon takes each registered entity
                // type's own size and leaves the mob unnamed.
                class_1308 mob = new class_1308(new class_1299(w[1], 0.6, 1.95), server.world, w[1] + ++summoned);
                mob.method_5859(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                server.world.entities.add(mob);
                yield "summoned " + mob.name;
            }
            case "effect" -> {
                class_1309 entity = entity(w[2]);
                if (w[1].equals("give")) {
                    entity.method_6092(new class_1293(effect(w[3]), 20 * Integer.parseInt(w[4]), Integer.parseInt(w[5]), false, true, true));
                    yield "gave " + w[3] + " to " + w[2];
                }
                yield (w.length > 3 ? "removed " + entity.method_6016(effect(w[3])) : "cleared " + entity.method_6012());
            }
            case "damage" -> {
                class_1309 entity = entity(w[1]);
                entity.method_5643(new class_1282(w[3], w.length > 4 ? entity(w[4]) : null), Float.parseFloat(w[2]));
                yield w[1] + " health " + number(entity.health);
            }
            case "respawn" -> {
                server.respawn(player(w[1]));
                yield w[1] + " respawned";
            }
            case "local" -> {
                class_3222 player = player(w[1]);
                client.field_1724 = new class_746(player.name);
                client.field_1724.method_5859(player.x, player.y, player.z);
                client.field_1724.yaw = player.yaw;
                client.field_1724.pitch = player.pitch;
                yield "the local client plays " + player.name;
            }
            case "key" -> {
                class_304 key = client.key(w[1]);
                if (w.length > 2 && w[2].equals("up")) {
                    key.pressed = false;
                    yield "let go " + w[1];
                }
                key.timesPressed++;
                key.pressed = true;
                if (w.length == 2) client.clicked.add(key);
                yield "pressed " + w[1];
            }
            case "mouse" -> {
                client.mouse.deltaX += Double.parseDouble(w[1]);
                client.mouse.deltaY += Double.parseDouble(w[2]);
                yield "mouse moved";
            }
            case "scroll" -> {
                client.mouse.scroll += Double.parseDouble(w[1]);
                yield "scrolled";
            }
            case "tick" -> {
                for (int i = 0; i < Integer.parseInt(w[1]); i++) {
                    if (i > 0) Thread.sleep(50);
                    // The server and the client tick in turn on this one thread, so each client
                    // tick sees the state the server tick just left; in Minecraft the integrated
                    // server ticks on a thread of its own, apart from the client.
                    server.tick();
                    client.tick();
                }
                yield "ticked " + w[1];
            }
            case "list" -> list();
            case "stop" -> {
                server.stop();
                yield "stopped";
            }
            default -> command(null, line);
        };
        server.runTasks();
        return out;
    }

    /** Runs a command as player, or as the console (level 4, no entity) when player is null. */
    private String command(class_3222 player, String command) {
        boolean operator = player == null || server.method_3760().operators.contains(player.method_5667());
        class_2168 source = new class_2168(server, player, operator ? 4 : 0);
        try {
            source.feedback.add("result " + server.dispatcher.execute(command, source));
        } catch (CommandSyntaxException e) {
            source.feedback.add("error: " + e.getMessage());
        }
        return String.join("\n", source.feedback);
    }

    private String list() {
        List<String> lines = new ArrayList<>();
        for (class_1309 entity : server.world.entities) {
            List<String> effects = new ArrayList<>();
            for (class_1293 instance : entity.method_6026()) {
                effects.add(effectId(instance.method_5579()) + " amplifier " + instance.method_5578() + " (" + instance.duration + " ticks)");
            }
            lines.add(entity.name + " (" + entity.type.id() + ") at " + position(entity) + " health " + number(entity.health)
                    + " armor " + attribute(entity, class_5134.field_23724)
                    + " movement speed " + attribute(entity, class_5134.field_23719)
                    + " knockback resistance " + attribute(entity, class_5134.field_23718)
                    + " effects: " + (effects.isEmpty() ? "none" : String.join(", ", effects)));
        }
        class_746 local = client.field_1724;
        if (local != null) {
            lines.add("local client: " + local.name + " at " + position(local) + " slot " + local.selectedSlot
                    + " attacks " + client.attacks + " uses " + client.uses + " picks " + client.picks
                    + (local.method_6115() ? " using an item" : ""));
        }
        return String.join("\n", lines);
    }

    private static String position(class_1309 entity) {
        return number(entity.x) + " " + number(entity.y) + " " + number(entity.z)
                + " yaw " + number(entity.yaw) + " pitch " + number(entity.pitch);
    }

    private static String attribute(class_1309 entity, class_1320 attribute) {
        return number(entity.method_5996(attribute).value());
    }

    private static String number(double value) {
        return BigDecimal.valueOf(value).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private class_3222 player(String name) {
        class_3222 player = server.method_3760().byName(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    private class_1309 entity(String name) {
        for (class_1309 entity : server.world.entities) {
            if (entity.name.equals(name)) return entity;
        }
        throw new IllegalArgumentException("no entity " + name);
    }

    private static class_1291 effect(String id) {
        String[] parts = id.split(":");
        class_1291 effect = class_7923.field_41174.entries.get(new class_2960(parts[0], parts[1]));
        if (effect == null) throw new IllegalArgumentException("no effect " + id);
        return effect;
    }

    private static String effectId(class_1291 effect) {
        for (Map.Entry<class_2960, class_1291> entry : class_7923.field_41174.entries.entrySet()) {
            if (entry.getValue() == effect) return entry.getKey().toString();
        }
        return "?";
    }
}
