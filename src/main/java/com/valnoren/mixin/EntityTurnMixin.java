/*
 * Skips method_5872 entirely, on the client only, for any class_1297 whose method_5667 value
 * ProvokeClientHandler reports as provoked; for all other instances the method runs unchanged.
 */
package com.valnoren.mixin;

import com.valnoren.client.ProvokeClientHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public class EntityTurnMixin {

    @Inject(method = "method_5872", at = @At("HEAD"), cancellable = true)
    private void valnoren$stopTurn(double yRot, double xRot, CallbackInfo ci) {
        class_1297 self = (class_1297) (Object) this;
        // The check runs on every call, so the skip stops as soon as the handler no longer reports
        // the provoke.
        if (ProvokeClientHandler.isClientProvoked(self.method_5667())) {
            ci.cancel();
        }
    }
}
