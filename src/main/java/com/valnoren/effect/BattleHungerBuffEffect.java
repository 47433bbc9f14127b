/*
 * Status effect with an empty per-tick hook and method_5552 returning false. While it is applied,
 * the attribute field_23719 carries a flat 0.15 modifier under a fixed UUID, which method_5562
 * removes again.
 */
package com.valnoren.effect;

import java.util.UUID;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;

public class BattleHungerBuffEffect extends class_1291 {
    
    /**
     * Differs from CullingBladeEffect's id, so both modifiers can sit on the same attribute at
     * once.
     */
    private static final UUID SPEED_MODIFIER = UUID.fromString("b0e31111-0000-0000-0000-000000000003");
    
    public BattleHungerBuffEffect() {
        super(class_4081.field_18271, 0xFFAA00);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributeMap, int amplifier) {
        // Remove-then-add leaves exactly one modifier on reapply. The amplifier is not used, so
        // every level gives 0.15.
        if (entity.method_5996(class_5134.field_23719) != null) {
            entity.method_5996(class_5134.field_23719).method_6200(SPEED_MODIFIER);
            entity.method_5996(class_5134.field_23719).method_26837(new class_1322(
                SPEED_MODIFIER, "Battle Hunger buff speed", 0.15,
                class_1322.class_1323.field_6331));
        }
        super.method_5555(entity, attributeMap, amplifier);
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributeMap, int amplifier) {
        if (entity.method_5996(class_5134.field_23719) != null) {
            entity.method_5996(class_5134.field_23719).method_6200(SPEED_MODIFIER);
        }
        super.method_5562(entity, attributeMap, amplifier);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    @Override
    public boolean method_5573() {
        return true;
    }
}
