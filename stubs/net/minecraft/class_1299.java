// Stand-in for Minecraft's EntityType (class_1299): an id and a size.
package net.minecraft;

public record class_1299(String id, double width, double height) {
    public static final class_1299 PLAYER = new class_1299("player", 0.6, 1.8);

    @Override
    public String toString() {
        return "entity.minecraft." + id;
    }
}
