// Stand-in for Minecraft's sound registry (intermediary class_3417): the item-break sound.
package net.minecraft;

public class class_3417 {
    public static final class_6880<class_3414> field_15075 = new class_6880<>(new class_3414("minecraft:entity.item.break"));
}
