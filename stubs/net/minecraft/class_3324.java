// Stand-in for Minecraft's PlayerManager (class_3324): the players online and who is an operator.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class class_3324 {
    public final List<class_3222> players = new ArrayList<>();
    public final Set<UUID> operators = new HashSet<>();

    public List<class_3222> method_14571() {
        return players;
    }

    /** The online player of that name, or null. */
    public class_3222 byName(String name) {
        for (class_3222 player : players) {
            if (player.name.equals(name)) return player;
        }
        return null;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) return player;
        }
        return null;
    }
}
