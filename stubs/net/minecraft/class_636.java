// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): the local client's actions.
package net.minecraft;

public class class_636 {
    public void method_2897(class_1657 player) {
        player.usingItem = false;
    }
}
