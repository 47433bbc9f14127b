/*
 * Freezes the client's class_746 while ProvokeClientHandler reports it provoked: one hook zeroes
 * field_3913's values and skips method_6007, and the other copies earlier rotation fields back at
 * the start of method_5773.
 */
package com.valnoren.mixin;

import com.valnoren.client.ProvokeClientHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_744;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public class LocalPlayerMixin {

    @Shadow public class_744 field_3913;

    @Inject(method = "method_6007", at = @At("HEAD"), cancellable = true)
    private void valnoren$stopMovement(CallbackInfo ci) {
        class_746 self = (class_746) (Object) this;
        if (ProvokeClientHandler.isClientProvoked(self.method_5667())) {
            // Cleared before cancelling so code reading field_3913 sees zero and false, not the
            // values held when the skip began.
            field_3913.field_3905 = 0.0f;
            field_3913.field_3907 = 0.0f;
            field_3913.field_3904 = false;
            field_3913.field_3903 = false;
            ci.cancel();
        }
    }

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void valnoren$stopLook(CallbackInfo ci) {
        class_746 self = (class_746) (Object) this;
        if (ProvokeClientHandler.isClientProvoked(self.method_5667())) {
            // No cancel here: method_5773 still runs, but from rotations reset to field_5982,
            // field_6004 and field_6259.
            self.method_36456(self.field_5982);
            self.method_36457(self.field_6004);
            self.field_6241 = self.field_6259;
        }
    }
}
