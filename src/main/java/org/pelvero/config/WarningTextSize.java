/*
 * Lists the selectable warning text sizes, each with a translation key and a scale factor, and
 * maps stored names back to constants.
 */
package org.pelvero.config;

import net.minecraft.class_2561;

public enum WarningTextSize {
    /**
     * Scales are relative to NORMAL at 1.0, so SMALL is three quarters and HUGE is double.
     */
    SMALL("option.pelvero.text_size.small", 0.75f),
    NORMAL("option.pelvero.text_size.normal", 1.0f),
    LARGE("option.pelvero.text_size.large", 1.5f),
    HUGE("option.pelvero.text_size.huge", 2.0f);

    private final String translationKey;
    private final float scale;

    WarningTextSize(String translationKey, float scale) { this.translationKey = translationKey; this.scale = scale; }
    public class_2561 getText() { return class_2561.method_43471(translationKey); }
    public float getScale() { return scale; }

    /**
     * Null, blank or unknown names fall back to NORMAL, the config's initial textSize, rather than
     * throwing.
     */
    public static WarningTextSize byName(String name) {
        if (name == null || name.isBlank()) return NORMAL;
        try { return WarningTextSize.valueOf(name); } catch (IllegalArgumentException exception) { return NORMAL; }
    }
}
