package com.valnoren.mixin;

import com.valnoren.ValnorenMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Injected into class_1309 so effect removal can be refused for the four effects named in
 * isLockedEffect.
 */
@Mixin(class_1309.class)
public class EffectLockMixin {

    @Inject(method = "method_6016", at = @At("HEAD"), cancellable = true)
    public void preventEffectRemoval(class_1291 effect, CallbackInfoReturnable<Boolean> cir) {
        class_1309 entity = (class_1309) (Object) this;
        // Only refuses when the entity actually has the effect; absent effects fall through to the
        // original call. A forceRemove entry for method_5667() lets everything through.
        if (isLockedEffect(effect) && entity.method_6059(effect) && !ValnorenMod.forceRemove.contains(entity.method_5667())) {
            // Setting a return value at HEAD cancels the original, so the effect stays and callers
            // see false.
            cir.setReturnValue(false);
        }
    }

    // When all effects are cleared, keep the locked ones and remove only the rest.
    @Inject(method = "method_6012", at = @At("HEAD"), cancellable = true)
    public void preventAllEffectsRemoval(CallbackInfoReturnable<Boolean> cir) {
        class_1309 entity = (class_1309) (Object) this;
        List<class_1291> lockedEffects = new ArrayList<>();
        for (class_1293 instance : entity.method_6026()) {
            if (isLockedEffect(instance.method_5579())) {
                lockedEffects.add(instance.method_5579());
            }
        }

        // With no locked effects present, the original clear runs unchanged.
        if (!lockedEffects.isEmpty()) {
            if (ValnorenMod.forceRemove.contains(entity.method_5667())) {
                // Forced removal: let the vanilla clear remove everything.
                return;
            }

            // Remove all non-locked ones manually instead of letting the vanilla method clear them
            List<class_1291> effectsToRemove = new ArrayList<>();
            // Targets are collected first and removed in a second loop, so no removal happens
            // while method_6026() is being iterated.
            for (class_1293 instance : entity.method_6026()) {
                if (!isLockedEffect(instance.method_5579())) {
                    effectsToRemove.add(instance.method_5579());
                }
            }
            // Each call passes through preventEffectRemoval, which lets non-locked effects go.
            // True is reported even when this list is empty.
            for (class_1291 effect : effectsToRemove) {
                entity.method_6016(effect);
            }
            cir.setReturnValue(true); // Report the clear request as handled
        }
    }

    /**
     * Compared by identity against the ValnorenMod fields, not by id.
     */
    private boolean isLockedEffect(class_1291 effect) {
        return effect == ValnorenMod.BERSERKERS_CALL_EFFECT || 
               effect == ValnorenMod.BERSERKERS_CALL_BUFF_EFFECT || 
               effect == ValnorenMod.CULLING_BLADE_EFFECT ||
               effect == ValnorenMod.TOPOR_STACK_EFFECT;
    }
}
