// Stand-in for Minecraft's equipment slot (intermediary class_1304): the four armor slots the mod checks.
package net.minecraft;

public enum class_1304 {
    field_6169,
    field_6174,
    field_6172,
    field_6166
}
