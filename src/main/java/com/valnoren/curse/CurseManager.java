/*
 * Tracks provoke curses and knockback immunity on the server in UUID-keyed maps. applyCurse
 * records which caster cursed a target and until what wall-clock time, gives the target
 * BERSERKERS_CALL_EFFECT, and sends a player target a packet flagged true; removeCurse reverses
 * all three and sends the packet flagged false. Each tick call first expires knockback immunity,
 * then checks every curse. A curse ends when its target or caster is missing or fails method_5805,
 * when its time is up, or when they are more than 10 apart. Otherwise updateCursedEntity turns the
 * target toward the caster, moves it closer, and makes it attack on a countdown.
 */
package com.valnoren.curse;

import com.valnoren.ValnorenMod;
import com.valnoren.network.ProvokePacket;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2658;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

public class CurseManager {

    /**
     * Target UUID to curse data. Because this is a ConcurrentHashMap, tick can call removeCurse,
     * which deletes from this map, while iterating it without a ConcurrentModificationException.
     */
    private static final Map<UUID, CurseData> activeCurses = new ConcurrentHashMap<>();
    /**
     * Countdown per cursed target, advanced only while it is within 2.0 of its caster. A missing
     * key reads as 0, so the first in-range call attacks; after any attempt it resets to 6, so
     * attempts fall on calls 1, 8, 15 and so on.
     */
    private static final Map<UUID, Integer> attackCooldown = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> jumpCooldown = new ConcurrentHashMap<>();
    /**
     * Player UUID to the millisecond time at which tick strips the knockback modifier.
     */
    private static final Map<UUID, Long> knockbackImmune = new ConcurrentHashMap<>();

    /**
     * Fixed id so the modifier this class adds can be replaced or removed on its own without
     * touching others on the same attribute.
     */
    private static final UUID KNOCKBACK_MODIFIER = UUID.fromString("a0e31111-0000-0000-0000-000000000006");

    private static class CurseData {
        final UUID casterId;
        final long endTime;
        CurseData(UUID casterId, long endTime) {
            this.casterId = casterId;
            this.endTime = endTime;
        }
    }

    /**
     * End time is now + durationSeconds * 1000L, and the long literal keeps the product from
     * overflowing int (5 seconds gives now + 5000). A second curse on the same target overwrites
     * the first, replacing both caster and end time.
     */
    public static void applyCurse(class_1309 target, class_1309 caster, int durationSeconds) {
        long endTime = System.currentTimeMillis() + durationSeconds * 1000L;
        activeCurses.put(target.method_5667(), new CurseData(caster.method_5667(), endTime));

        target.method_6092(new class_1293(
            ValnorenMod.BERSERKERS_CALL_EFFECT,
            20 * durationSeconds,
            0,
            false,
            false,
            true
        ));

        // Payload is a true flag followed by the player's own UUID; removeCurse sends the same
        // layout with false.
        if (target instanceof class_3222 player) {
            class_2540 buf = new class_2540(Unpooled.buffer());
            buf.writeBoolean(true);
            buf.method_10797(player.method_5667());
            player.field_13987.method_14364(new class_2658(ProvokePacket.PROVOKE_PACKET, buf));
        }
    }

    /**
     * The map entry is set even when the attribute is null, so tick still expires it later.
     */
    public static void applyKnockbackImmunity(class_3222 player, int durationSeconds) {
        long endTime = System.currentTimeMillis() + durationSeconds * 1000L;
        knockbackImmune.put(player.method_5667(), endTime);

        class_1324 attribute = player.method_5996(class_5134.field_23718);
        if (attribute != null) {
            // Removing by UUID before adding means a repeat call leaves one modifier with amount
            // 1.0 rather than two with the same id.
            attribute.method_6200(KNOCKBACK_MODIFIER);
            attribute.method_26835(new class_1322(KNOCKBACK_MODIFIER, "Valnoren provoke knockback resistance", 1.0, class_1322.class_1323.field_6328));
        }
    }

    /**
     * Used by tick on expiry; the map entry is cleared even when the attribute is absent.
     */
    public static void removeKnockbackImmunity(class_3222 player) {
        knockbackImmune.remove(player.method_5667());
        class_1324 attribute = player.method_5996(class_5134.field_23718);
        if (attribute != null) {
            attribute.method_6200(KNOCKBACK_MODIFIER);
        }
    }

    /**
     * Clearing every per-target map means a later curse on the same entity starts with its attack
     * countdown at 0.
     */
    public static void removeCurse(class_1309 target) {
        activeCurses.remove(target.method_5667());
        attackCooldown.remove(target.method_5667());
        jumpCooldown.remove(target.method_5667());

        // The target's UUID sits in ValnorenMod.forceRemove only for this one removal call.
        ValnorenMod.forceRemove.add(target.method_5667());
        target.method_6016(ValnorenMod.BERSERKERS_CALL_EFFECT);
        ValnorenMod.forceRemove.remove(target.method_5667());

        if (target instanceof class_3222 player) {
            class_2540 buf = new class_2540(Unpooled.buffer());
            buf.writeBoolean(false);
            buf.method_10797(player.method_5667());
            player.field_13987.method_14364(new class_2658(ProvokePacket.PROVOKE_PACKET, buf));
        }
    }

    public static boolean isCursed(class_1309 entity) {
        return activeCurses.containsKey(entity.method_5667());
    }

    /**
     * Entities without a curse are ignored, so this may be called for every death.
     */
    public static void onEntityDeath(class_1309 entity) {
        if (isCursed(entity)) {
            removeCurse(entity);
            System.out.println("[Provoke] Removed curse from dead entity: " + entity.method_5477().getString());
        }
    }

    public static void tick(MinecraftServer server) {
        long now = System.currentTimeMillis();

        // Expired ids are gathered first because each needs its online player to remove the
        // modifier; ids whose player is not found just lose their map entry.
        List<UUID> kbToRemove = new ArrayList<>();
        for (Map.Entry<UUID, Long> entry : knockbackImmune.entrySet()) {
            if (now >= entry.getValue()) {
                kbToRemove.add(entry.getKey());
            }
        }
        for (UUID uuid : kbToRemove) {
            class_3222 player = server.method_3760().method_14602(uuid);
            if (player != null) {
                removeKnockbackImmunity(player);
            } else {
                knockbackImmune.remove(uuid);
            }
        }

        for (Map.Entry<UUID, CurseData> entry : activeCurses.entrySet()) {
            class_1309 cursed = getEntityByUUID(server, entry.getKey());
            class_1309 caster = getEntityByUUID(server, entry.getValue().casterId);

            // When the target cannot be found at all, nothing is removed and its entry is checked
            // again on the next call.
            if (cursed == null || !cursed.method_5805()) {
                if (cursed != null) removeCurse(cursed);
                continue;
            }

            if (caster == null || !caster.method_5805()) {
                removeCurse(cursed);
                System.out.println("[Provoke] Caster died, removing curse from: " + cursed.method_5477().getString());
                continue;
            }

            if (now >= entry.getValue().endTime) {
                removeCurse(cursed);
                continue;
            }

            double distance = cursed.method_5739(caster);
            // The limit is strict: a distance of 10.0 keeps the curse, while 10.5 ends it.
            if (distance > 10.0) {
                removeCurse(cursed);
                System.out.println("[Provoke] Caster too far (" + distance + " blocks), removing curse");
                continue;
            }

            updateCursedEntity(cursed, caster);
        }
    }

    /**
     * Beyond 2.0 the target steps toward the caster and the attack countdown does not advance;
     * within 2.0 its velocity is zeroed, a mob's method_5942 path is stopped, and the countdown
     * runs.
     */
    private static void updateCursedEntity(class_1309 cursed, class_1309 caster) {
        lookAt(cursed, caster);

        double distance = cursed.method_5739(caster);

        if (distance > 2.0) {
            moveTowards(cursed, caster, 0.35);
        } else {
            cursed.method_18799(class_243.field_1353);

            if (cursed instanceof class_1308 mob) {
                mob.method_5942().method_6340();
            }

            int cd = attackCooldown.getOrDefault(cursed.method_5667(), 0);
            if (cd <= 0) {
                // Players may always attack, and mobs may attack unless their method_5864 string
                // contains "villager". Any other living entity never attacks, but its countdown
                // still resets to 6.
                boolean canAttack = cursed instanceof class_3222;
                if (cursed instanceof class_1308 attackableMob) {
                    String mobType = attackableMob.method_5864().toString().toLowerCase();
                    canAttack = !mobType.contains("villager");
                }

                if (canAttack) {
                    if (cursed instanceof class_3222 player) {
                        player.method_7324(caster);
                        player.method_6104(class_1268.field_5808);
                    } else if (cursed instanceof class_1308 mobAttacker) {
                        mobAttacker.method_6104(class_1268.field_5808);
                        caster.method_5643(caster.method_48923().method_48812(mobAttacker), 4.0f);
                    }
                }
                attackCooldown.put(cursed.method_5667(), 6);
            } else {
                attackCooldown.put(cursed.method_5667(), cd - 1);
            }
        }
    }

    /**
     * Yaw is atan2(dz, dx) in degrees minus 90. A target straight along +z gives 90 − 90 = 0, and
     * one along +x gives −90. Pitch is the negated elevation angle clamped to ±60, so a target 1
     * up and 1 away horizontally gives −45.
     */
    private static void lookAt(class_1309 entity, class_1309 target) {
        double dx = target.method_23317() - entity.method_23317();
        double dz = target.method_23321() - entity.method_23321();
        double dy = target.method_23320() - entity.method_23320();

        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f;
        float pitch = (float) Math.toDegrees(-Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        pitch = Math.min(60.0f, Math.max(-60.0f, pitch));

        entity.method_36456(yaw);
        entity.method_36457(pitch);
        entity.field_6241 = yaw;

        if (entity instanceof class_1308 mob) {
            mob.field_6283 = yaw;
            mob.method_5988().method_6226(target, 360.0f, 360.0f);
        }
    }

    /**
     * The direction is normalized in 3D before scaling, so height difference shrinks the
     * horizontal step. With a target 4 away and 3 up, the unit vector is (0.8, 0.6), and the x
     * step is 0.8 × 0.35 = 0.28. Players are repositioned directly at unchanged height with
     * velocity zeroed. Mobs get a velocity with y scaled to 0 plus a navigation order toward the
     * target.
     */
    private static void moveTowards(class_1309 entity, class_1309 target, double speed) {
        if (entity instanceof class_3222 player) {
            class_243 direction = target.method_19538().method_1020(player.method_19538()).method_1029();
            double newX = player.method_23317() + direction.field_1352 * speed;
            double newZ = player.method_23321() + direction.field_1350 * speed;
            player.method_5859(newX, player.method_23318(), newZ);
            player.method_18799(class_243.field_1353);
        } else if (entity instanceof class_1308 mob) {
            class_243 direction = target.method_19538().method_1020(mob.method_19538()).method_1029();
            class_243 velocity = direction.method_18805(speed, 0, speed);
            mob.method_18799(velocity);
            mob.field_6007 = true;
            mob.method_5942().method_6337(target.method_23317(), target.method_23318(), target.method_23321(), speed);
        }
    }

    /**
     * Online players are checked first, then each world from method_3738 in turn. A match that is
     * not a class_1309 is skipped, and null is returned when nothing matches.
     */
    private static class_1309 getEntityByUUID(MinecraftServer server, UUID uuid) {
        class_3222 player = server.method_3760().method_14602(uuid);
        if (player != null) return player;
        for (class_3218 world : server.method_3738()) {
            class_1297 entity = world.method_14190(uuid);
            if (entity instanceof class_1309 living) return living;
        }
        return null;
    }
}
