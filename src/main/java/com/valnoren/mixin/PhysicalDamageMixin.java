/*
 * Rewrites the amount argument of method_5643 on its way in: for sources whose method_5525 id is
 * in a fixed list, each of two ValnorenMod effects on the class_1309 cuts the amount to 40%.
 */
package com.valnoren.mixin;

import com.valnoren.ValnorenMod;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public class PhysicalDamageMixin {

    @ModifyVariable(method = "method_5643", at = @At("HEAD"), argsOnly = true)
    private float valnoren$reducePhysicalDamage(float amount, class_1282 source) {
        class_1309 self = (class_1309) (Object) this;
        
        // 60% block = 40% damage
        String msgId = source.method_5525();
        if (!isPhysicalDamage(msgId)) {
            return amount;
        }

        float result = amount;

        if (self.method_6059(ValnorenMod.BERSERKERS_CALL_BUFF_EFFECT)) {
            // The factors multiply, so with both effects 10 damage becomes 10 × 0.4 × 0.4 = 1.6.
            result *= 0.4f;
        }

        if (self.method_6059(ValnorenMod.CULLING_BLADE_EFFECT)) {
            result *= 0.4f;
        }

        return result;
    }

    private boolean isPhysicalDamage(String msgId) {
        // Exact, case-sensitive matches; any other id returns false and the amount passes through
        // unchanged.
        return msgId.equals("player") || msgId.equals("player_attack") || msgId.equals("mob") || 
               msgId.equals("mob_attack") || msgId.equals("mob_attack_no_aggro") || msgId.equals("arrow") || 
               msgId.equals("trident");
    }
}
