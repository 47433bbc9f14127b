// Stand-in for Minecraft's LivingEntity (class_1309): health, death, status effects and attributes.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    public float health = 20.0f;
    public float field_6241, field_6259, field_6283;
    public final class_5131 attributes = new class_5131();
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    public boolean usingItem;

    public class_1309(class_1299 type, class_3218 world, String name, UUID uuid) {
        super(type, world, name, uuid);
    }

    public boolean method_5805() {
        return health > 0.0f;
    }

    public boolean method_6115() {
        return usingItem;
    }

    public class_1324 method_5996(class_1320 attribute) {
        return attributes.instances.get(attribute);
    }

    public boolean method_6059(class_1291 effect) {
        return effects.containsKey(effect);
    }

    public class_1293 method_6112(class_1291 effect) {
        return effects.get(effect);
    }

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    /** A new instance of an effect the entity has replaces the old one. */
    public boolean method_6092(class_1293 instance) {
        // When the entity already has that effect, Minecraft upgrades the old instance in place.
        // Here the old instance is removed with its removal hook and the new one is applied fresh.
        class_1293 old = effects.put(instance.method_5579(), instance);
        if (old != null) onRemoved(old);
        instance.method_5579().method_5555(this, attributes, instance.method_5578());
        return true;
    }

    public boolean method_6016(class_1291 effect) {
        class_1293 old = effects.remove(effect);
        if (old != null) onRemoved(old);
        return old != null;
    }

    public boolean method_6012() {
        List<class_1293> all = new ArrayList<>(effects.values());
        effects.clear();
        all.forEach(this::onRemoved);
        return !all.isEmpty();
    }

    private void onRemoved(class_1293 instance) {
        instance.method_5579().method_5562(this, attributes, instance.method_5578());
    }

    /** Takes amount off the health; at 0 the entity dies and leaves the world, unless a player. */
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805()) return false;
        health = Math.max(0.0f, health - amount);
        if (!method_5805()) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
            // Minecraft keeps a dead mob in the world for a short death animation before removing
            // it, while here it leaves the list at once.
            if (!(this instanceof class_1657)) method_37908().entities.remove(this);
        }
        return true;
    }

    public void method_6104(class_1268 hand) {
    }

    /** Besides the entity's tick: each effect's update runs, and an effect whose time is up goes. */
    @Override
    public void method_5773() {
        super.method_5773();
        field_6259 = field_6241;
        for (class_1293 instance : new ArrayList<>(effects.values())) {
            if (!method_5805() || effects.get(instance.method_5579()) != instance) continue;
            if (instance.method_5579().method_5552(instance.duration, instance.method_5578())) {
                instance.method_5579().method_5572(this, instance.method_5578());
            }
            if (--instance.duration <= 0 && effects.remove(instance.method_5579(), instance)) {
                onRemoved(instance);
            }
        }
        method_6007();
    }

    public void method_6007() {
    }
}
