/*
 * Tests the topor stack counter: its cap of twenty, the query's text and result, one armor point
 * per stack, and the JSON save file in the world's data folder that keeps counts across restarts
 * of that world only.
 */
package com.valnoren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnoren.effect.ToporStackManager;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_5134;
import net.minecraft.server.Console;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ToporStackTest extends HostTest {
    private double armor() {
        return entity("Axe").method_5996(class_5134.field_23724).value();
    }

    private Path saveFile() {
        return world.resolve("data/valnoren_topor_stacks.json");
    }

    @Test
    void stacksAreCappedAtTwentyQueriedAndSaved() throws Exception {
        run("join Axe 0 64 0");
        // The query prints the count and also returns it as the result.
        assertEquals("Стаков топора: 0\nresult 0\n", run("toporstakquery Axe"));
        for (int i = 0; i < 3; i++) run("toporstak Axe");
        assertEquals("Стаков топора: 3\nresult 3\n", run("toporstakquery Axe"));
        assertEquals(3.0, armor());
        // 3 stacks plus 20 more stop at 20, and the armor follows at 20.
        for (int i = 0; i < 20; i++) run("toporstak Axe");
        assertEquals("Стаков топора: 20\nresult 20\n", run("toporstakquery Axe"));
        assertEquals(20.0, armor());
        assertTrue(Files.readString(saveFile()).contains(": 20"));
    }

    @Test
    void removeTakesStacksAndEffectAndRewritesTheFile() throws Exception {
        run("join Axe 0 64 0", "toporstak Axe", "removetoporstek Axe");
        assertEquals("Стаков топора: 0\nresult 0\n", run("toporstakquery Axe"));
        assertEquals(0.0, armor());
        // Removing the last stacks rewrites the file as an empty JSON object.
        assertEquals("{}", Files.readString(saveFile()));
    }

    @Test
    void stacksOutliveStopJoinAndRespawnInTheirWorldOnly(@TempDir Path otherWorld) throws Exception {
        run("join Axe 0 64 0", "toporstak Axe", "toporstak Axe", "toporstak Axe", "stop");
        // A new start has only the file to go by.
        ToporStackManager.clear();
        console = new Console(world);
        run("join Axe 0 64 0");
        assertEquals(3.0, armor());
        run("respawn Axe");
        // After respawn, the effect's amplifier is the count less one, and the armor stays at 3.
        assertEquals(2, entity("Axe").method_6112(ValnorenMod.TOPOR_STACK_EFFECT).method_5578());
        assertEquals(3.0, armor());

        console = new Console(otherWorld);
        // Another world's folder has no file with Axe in it, so he starts at 0.
        assertEquals("Axe joined\nСтаков топора: 0\nresult 0\n", run("join Axe 0 64 0", "toporstakquery Axe"));
    }

    @Test
    void anEmptySaveFileKeepsTheCounts() throws Exception {
        run("join Axe 0 64 0", "toporstak Axe");
        // Blanking the file on disk does not wipe the count still held in memory, so Axe keeps 1.
        Files.writeString(saveFile(), "");
        run("join Bob 2 64 0");
        assertEquals("Стаков топора: 1\nresult 1\n", run("toporstakquery Axe"));
    }
}
