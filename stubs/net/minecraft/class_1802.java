// Stand-in for Minecraft's item registry (intermediary class_1802): the two items the mod previews.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_22024 = new class_1792("minecraft:netherite_pickaxe", 2031);
    public static final class_1792 field_22028 = new class_1792("minecraft:netherite_chestplate", 592);
}
