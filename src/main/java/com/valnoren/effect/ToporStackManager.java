/*
 * Keeps a per-player stack count in memory and mirrors it to valnoren_topor_stacks.json in the
 * world's data folder. addStack raises the count, reapplies TOPOR_STACK_EFFECT at the matching
 * amplifier, and saves at once. load wipes memory when the world path differs from the last one
 * loaded, then replaces the map with the file's contents. restoreEffect reapplies the effect from
 * the stored count.
 */
package com.valnoren.effect;

import com.valnoren.ValnorenMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1293;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class ToporStackManager {
    
    /**
     * addStack keeps counts between 1 and 20; load copies whatever the file holds.
     */
    private static final Map<UUID, Integer> playerStacks = new ConcurrentHashMap<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Absolute path of the world folder from the last load. It is null at start and after clear,
     * so the next load always wipes the map.
     */
    private static String currentWorldId = null;
    
    private static File getSaveFile(MinecraftServer server) {
        File worldDir = server.method_27050(class_5218.field_24188).toFile();
        File dataDir = new File(worldDir, "data");
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }
        return new File(dataDir, "valnoren_topor_stacks.json");
    }
    
    private static String getWorldId(MinecraftServer server) {
        return server.method_27050(class_5218.field_24188).toAbsolutePath().toString();
    }
    
    public static void clear() {
        playerStacks.clear();
        currentWorldId = null;
    }
    
    /**
     * Capped with min, so 19 becomes 20 and 20 stays 20. Each call writes the whole map to disk.
     */
    public static void addStack(class_3222 player) {
        int current = playerStacks.getOrDefault(player.method_5667(), 0);
        int newLevel = Math.min(current + 1, 20);
        playerStacks.put(player.method_5667(), newLevel);
        applyEffect(player, newLevel);
        save(player.field_13995);
    }
    
    /**
     * The old instance is removed first because the amplifier changes with the level. The new one
     * gets duration Integer.MAX_VALUE and amplifier level − 1, and a level of 0 or less only
     * removes it.
     */
    public static void applyEffect(class_3222 player, int level) {
        ValnorenMod.forceRemove.add(player.method_5667());
        player.method_6016(ValnorenMod.TOPOR_STACK_EFFECT);
        ValnorenMod.forceRemove.remove(player.method_5667());
        if (level > 0) {
            player.method_6092(new class_1293(ValnorenMod.TOPOR_STACK_EFFECT, Integer.MAX_VALUE, level - 1, false, false, false));
        }
    }
    
    /**
     * Saves straight away, so the player's entry also disappears from the file.
     */
    public static void removeStacks(class_3222 player) {
        playerStacks.remove(player.method_5667());
        ValnorenMod.forceRemove.add(player.method_5667());
        player.method_6016(ValnorenMod.TOPOR_STACK_EFFECT);
        ValnorenMod.forceRemove.remove(player.method_5667());
        save(player.field_13995);
    }
    
    public static int getStacks(UUID uuid) {
        return playerStacks.getOrDefault(uuid, 0);
    }
    
    /**
     * The whole map is written as a JSON object keyed by UUID. Write failures are only printed,
     * leaving memory unchanged.
     */
    public static void save(MinecraftServer server) {
        try {
            File file = getSaveFile(server);
            try (FileWriter writer = new FileWriter(file)) {
                GSON.toJson(playerStacks, writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * A missing file, or one that parses to null, leaves the map as it was after the world check;
     * read or parse errors are only printed.
     */
    public static void load(MinecraftServer server) {
        String worldId = getWorldId(server);
        
        if (currentWorldId == null || !currentWorldId.equals(worldId)) {
            playerStacks.clear();
            currentWorldId = worldId;
            System.out.println("[Valnoren] New world detected, stacks cleared");
        }
        
        try {
            File file = getSaveFile(server);
            if (!file.exists()) {
                System.out.println("[Valnoren] No save file for this world");
                return;
            }
            
            try (FileReader reader = new FileReader(file)) {
                Type type = new TypeToken<Map<UUID, Integer>>(){}.getType();
                Map<UUID, Integer> loaded = GSON.fromJson(reader, type);
                if (loaded != null) {
                    playerStacks.clear();
                    playerStacks.putAll(loaded);
                    System.out.println("[Valnoren] Loaded " + loaded.size() + " players from " + worldId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * With no stored stacks nothing is called, so any effect already on the player is left as it
     * is.
     */
    public static void restoreEffect(class_3222 player) {
        int level = getStacks(player.method_5667());
        System.out.println("[Valnoren] Restore for " + player.method_5477().getString() + " level=" + level);
        if (level > 0) {
            applyEffect(player, level);
        }
    }
}
