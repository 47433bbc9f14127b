// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect, its amplifier and ticks left.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private final int amplifier;
    public int duration;

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1291 method_5579() {
        return type;
    }

    public int method_5578() {
        return amplifier;
    }
}
