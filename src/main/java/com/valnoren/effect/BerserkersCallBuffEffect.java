/*
 * Status effect with no behavior of its own: the tick hook is empty and method_5552 returns false,
 * so it contributes only its category, color and method_5573 result.
 */
package com.valnoren.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class BerserkersCallBuffEffect extends class_1291 {
    
    public BerserkersCallBuffEffect() {
        super(class_4081.field_18271, 0xFF6666);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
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
