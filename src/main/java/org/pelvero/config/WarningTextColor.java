/*
 * Lists the selectable warning text colours, pairing each with a translation key and an RGB value,
 * and maps stored names back to constants.
 */
package org.pelvero.config;

import net.minecraft.class_2561;

public enum WarningTextColor {
    /**
     * Colours are 24-bit 0xRRGGBB values with no alpha byte.
     */
    RED("option.pelvero.text_color.red", 0xFF5555),
    GOLD("option.pelvero.text_color.gold", 0xFFAA00),
    YELLOW("option.pelvero.text_color.yellow", 0xFFFF55),
    GREEN("option.pelvero.text_color.green", 0x55FF55),
    AQUA("option.pelvero.text_color.aqua", 0x55FFFF),
    WHITE("option.pelvero.text_color.white", 0xFFFFFF);

    private final String translationKey;
    private final int rgb;

    WarningTextColor(String translationKey, int rgb) { this.translationKey = translationKey; this.rgb = rgb; }
    public class_2561 getText() { return class_2561.method_43471(translationKey).method_27661().method_54663(rgb); }
    public int getRgb() { return rgb; }

    /**
     * Null, blank or unknown names fall back to RED, matching the config's initial textColor,
     * instead of throwing as valueOf would.
     */
    public static WarningTextColor byName(String name) {
        if (name == null || name.isBlank()) return RED;
        try { return WarningTextColor.valueOf(name); } catch (IllegalArgumentException exception) { return RED; }
    }
}
