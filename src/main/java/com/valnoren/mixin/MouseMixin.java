/*
 * Drops calls to method_1598 on the client while the local player is provoked according to
 * ProvokeClientHandler; the window and offset arguments are ignored.
 */
package com.valnoren.mixin;

import com.valnoren.client.ProvokeClientHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public class MouseMixin {

    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void valnoren$stopScroll(long window, double xOffset, double yOffset, CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        // field_1724 is checked for null before method_5667 is called on it; when it is null the
        // call goes through unchanged.
        if (player != null && ProvokeClientHandler.isClientProvoked(player.method_5667())) {
            ci.cancel();
        }
    }
}
