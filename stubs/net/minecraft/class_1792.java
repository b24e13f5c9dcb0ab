// Stand-in for Minecraft's item type (intermediary class_1792): an id and a maximum damage
// (0 for an item that takes no damage).
package net.minecraft;

public class class_1792 {
    private final String id;
    final int maxDamage;

    public class_1792(String id, int maxDamage) {
        this.id = id;
        this.maxDamage = maxDamage;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    @Override
    public String toString() {
        return this.id;
    }
}
