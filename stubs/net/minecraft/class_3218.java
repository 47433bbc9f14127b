// Stand-in for Minecraft's ServerWorld (class_3218): the living entities of the server's one world.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public class class_3218 {
    /**
     * Only living entities are kept here, so lookups never find another kind, unlike Minecraft's
     * world.
     */
    public final List<class_1309> entities = new ArrayList<>();

    public class_1297 method_14190(UUID uuid) {
        for (class_1309 entity : entities) {
            if (entity.method_5667().equals(uuid)) return entity;
        }
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1309 entity : entities) {
            if (type.isInstance(entity) && box.intersects(entity.method_5829()) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
