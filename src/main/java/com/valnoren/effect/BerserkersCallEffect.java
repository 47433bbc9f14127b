/*
 * Effect with an empty tick hook and method_5552 returning false. Unlike the other effect classes
 * here, its method_5573 returns false.
 */
package com.valnoren.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class BerserkersCallEffect extends class_1291 {
    
    public BerserkersCallEffect() {
        super(class_4081.field_18272, 0x8B0000);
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
        return false;
    }
}
