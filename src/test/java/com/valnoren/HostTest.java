package com.valnoren;

import com.valnoren.client.ProvokeClientHandler;
import com.valnoren.curse.CurseManager;

import java.nio.file.Path;

import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.server.Console;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Runs the mod as the start command does: loaded by the loader stand-in, driven by the console. */
abstract class HostTest {
    @TempDir
    Path world;
    Console console;

    @BeforeEach
    void start() throws Exception {
        console = new Console(world);
    }

    /** Curses and client marks are kept by UUID across servers, so none outlives its test. */
    @AfterEach
    void forget() {
        for (class_1309 entity : console.server.world.entities) {
            if (CurseManager.isCursed(entity)) CurseManager.removeCurse(entity);
            if (entity instanceof class_3222 player) CurseManager.removeKnockbackImmunity(player);
        }
        ProvokeClientHandler.CLIENT_PROVOKED_ENTITIES.clear();
    }

    String run(String... lines) throws Exception {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append(console.run(line)).append('\n');
        }
        return out.toString();
    }

    class_1309 entity(String name) {
        return console.server.world.entities.stream().filter(e -> e.name.equals(name)).findFirst().orElseThrow();
    }
}
