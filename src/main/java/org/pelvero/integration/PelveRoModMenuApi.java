/*
 * Registers PelveRoSettingsScreen with Mod Menu, which builds it through its constructor, passing
 * the parent screen, whenever the mod's settings are opened.
 */
package org.pelvero.integration;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import org.pelvero.client.PelveRoSettingsScreen;

public class PelveRoModMenuApi implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return PelveRoSettingsScreen::new;
    }
}
