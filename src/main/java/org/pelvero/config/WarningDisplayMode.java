/*
 * Lists the two places a warning can be shown, each with a translation key for its label, and maps
 * stored names back to constants.
 */
package org.pelvero.config;

import net.minecraft.class_2561;

public enum WarningDisplayMode {
    ACTIONBAR("option.pelvero.display_mode.actionbar"),
    TITLE("option.pelvero.display_mode.title");

    private final String translationKey;

    WarningDisplayMode(String translationKey) { this.translationKey = translationKey; }
    public class_2561 getText() { return class_2561.method_43471(translationKey); }

    /**
     * Null, blank or unknown names give ACTIONBAR, the same default the config starts with, so a
     * bad stored value never throws.
     */
    public static WarningDisplayMode byName(String name) {
        if (name == null || name.isBlank()) return ACTIONBAR;
        try { return WarningDisplayMode.valueOf(name); } catch (IllegalArgumentException exception) { return ACTIONBAR; }
    }
}
