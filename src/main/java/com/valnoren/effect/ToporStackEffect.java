/*
 * Effect that puts a modifier on attribute field_23724 whose amount grows with the amplifier. It
 * is replaced on each application and removed by method_5562. ToporStackManager passes level − 1
 * as the amplifier, so the amount equals the stack count.
 */
package com.valnoren.effect;

import java.util.UUID;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;

public class ToporStackEffect extends class_1291 {
    
    private static final UUID ARMOR_MODIFIER = UUID.fromString("c0e31111-0000-0000-0000-000000000005");
    
    public ToporStackEffect() {
        super(class_4081.field_18271, 0xFFAA00);
    }
    
    @Override
    public void method_5572(class_1309 entity, int amplifier) {}
    
    @Override
    public void method_5555(class_1309 entity, class_5131 attributeMap, int amplifier) {
        // Amplifier 0 gives 1.0. Since ToporStackManager uses stacks − 1, 5 stacks give amplifier
        // 4 and 5.0, and the cap of 20 gives 20.0.
        double armorValue = amplifier + 1;
        if (entity.method_5996(class_5134.field_23724) != null) {
            // Removal comes first so a new level replaces the old amount instead of adding another
            // modifier under the same UUID.
            entity.method_5996(class_5134.field_23724).method_6200(ARMOR_MODIFIER);
            entity.method_5996(class_5134.field_23724).method_26837(
                new class_1322(ARMOR_MODIFIER, "Topor stacks armor", armorValue, class_1322.class_1323.field_6328));
        }
        super.method_5555(entity, attributeMap, amplifier);
    }
    
    @Override
    public void method_5562(class_1309 entity, class_5131 attributeMap, int amplifier) {
        if (entity.method_5996(class_5134.field_23724) != null) {
            entity.method_5996(class_5134.field_23724).method_6200(ARMOR_MODIFIER);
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
