package com.valnoren.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

/**
 * Stacked by provoke and battlehunger. Deals amplifier + 1 magic damage once a second, so each
 * stack hurts more.
 */
public class BattleHungerEffect extends class_1291 {
    
    public BattleHungerEffect() {
        super(class_4081.field_18272, 0xCC3300);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        entity.method_5643(entity.method_48923().method_48831(), amplifier + 1);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return duration % 20 == 0;
    }

    @Override
    public boolean method_5573() {
        return false;
    }
}
