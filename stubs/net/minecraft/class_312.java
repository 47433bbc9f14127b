// Stand-in for Minecraft's Mouse (class_312): movement turns the local player, the wheel moves its
// hotbar slot.
package net.minecraft;

public class class_312 {
    /** Input since the last tick. */
    public double deltaX, deltaY, scroll;

    public void method_1598(long window, double horizontal, double vertical) {
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            player.selectedSlot = Math.floorMod(player.selectedSlot - (int) Math.signum(vertical), 9);
        }
    }

    void tick(class_746 player) {
        player.method_5872(deltaX, deltaY);
        if (scroll != 0) method_1598(0L, 0.0, scroll);
        deltaX = deltaY = scroll = 0;
    }
}
