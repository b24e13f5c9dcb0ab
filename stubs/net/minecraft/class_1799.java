// Stand-in for Minecraft's item stack (intermediary class_1799): one item and its damage.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;
    private int damage;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_7960() {
        return this.item == null;
    }

    /**
     * Gives null for the empty stack in this stub; the game's getItem gives air for an empty
     * stack.
     */
    public class_1792 method_7909() {
        return this.item;
    }

    public int method_7919() {
        return this.damage;
    }

    public boolean method_7963() {
        return !this.method_7960() && this.item.maxDamage > 0;
    }

    public int method_7936() {
        return this.method_7960() ? 0 : this.item.maxDamage;
    }

    public void method_7974(int damage) {
        this.damage = damage;
    }
}
