package com.valnoren.mixin;

import com.valnoren.client.ProvokeClientHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MinecraftMixin {

    /**
     * Checks the client's own player. A null player, as before one exists, means nothing is
     * blocked.
     */
    private boolean valnoren$isBlocked() {
        class_746 player = class_310.method_1551().field_1724;
        return player != null && ProvokeClientHandler.isClientProvoked(player.method_5667());
    }

    @Inject(method = "method_1536", at = @At("HEAD"), cancellable = true)
    private void valnoren$stopAttack(CallbackInfoReturnable<Boolean> cir) {
        if (valnoren$isBlocked()) {
            // Returns false without running the original.
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_1583", at = @At("HEAD"), cancellable = true)
    private void valnoren$stopUseItem(CallbackInfo ci) {
        if (valnoren$isBlocked()) {
            ci.cancel();
        }
    }

    @Inject(method = "method_1511", at = @At("HEAD"), cancellable = true)
    private void valnoren$stopPickBlock(CallbackInfo ci) {
        if (valnoren$isBlocked()) {
            ci.cancel();
        }
    }

    /**
     * Cancelling method_1508 at HEAD skips all of it for a provoked player, not only the
     * individual actions blocked above. Attack, use and pick presses made meanwhile are dropped
     * rather than left to fire once the provoke ends, and letting go of use still ends an item in
     * use.
     */
    @Inject(method = "method_1508", at = @At("HEAD"), cancellable = true)
    private void valnoren$stopKeybinds(CallbackInfo ci) {
        if (valnoren$isBlocked()) {
            class_310 client = (class_310) (Object) this;
            while (client.field_1690.field_1886.method_1436()) {}
            while (client.field_1690.field_1904.method_1436()) {}
            while (client.field_1690.field_1871.method_1436()) {}
            if (client.field_1724.method_6115() && !client.field_1690.field_1904.method_1434()) {
                client.field_1761.method_2897(client.field_1724);
            }
            ci.cancel();
        }
    }
}
