// Stand-in for Mod Menu's config screen factory: creates the screen from the screen it opens over.
package com.terraformersmc.modmenu.api;

import net.minecraft.class_437;

public interface ConfigScreenFactory<S extends class_437> {
    S create(class_437 parent);
}
