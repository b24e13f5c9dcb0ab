/*
 * Holds the mod id, a logger named after it, and one config loaded when the class initializes and
 * handed out by getConfig to the client and the settings screen.
 */
package org.pelvero;

import org.pelvero.config.PelveRoConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PelveRo {
    public static final String MOD_ID = "pelvero";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static final PelveRoConfig CONFIG = PelveRoConfig.load();

    private PelveRo() {
    }

    public static PelveRoConfig getConfig() {
        return CONFIG;
    }
}
