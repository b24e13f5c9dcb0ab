// Stand-in for Mod Menu's entrypoint type: gives the factory behind a mod's config button.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
