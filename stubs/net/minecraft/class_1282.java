// Stand-in for Minecraft's DamageSource (class_1282): a damage type id and the attacker, if any.
package net.minecraft;

public record class_1282(String id, class_1297 attacker) {
    public String method_5525() {
        return id;
    }

    public class_1297 method_5529() {
        return attacker;
    }
}
