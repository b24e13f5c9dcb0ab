// Stand-in for Fabric Loader: reads every fabric.mod.json on the classpath, creates the entrypoints
// they name, and gives the config folder. Not the loader.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final List<JsonObject> mods = new ArrayList<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    this.mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** config/ under the game directory: the working directory, unless the game.dir system property names another. */
    public Path getConfigDir() {
        return Path.of(System.getProperty("game.dir", "")).resolve("config");
    }

    /** Host side: creates each entrypoint listed under the key, in the order the files give. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : this.mods) {
            JsonObject byKey = mod.getAsJsonObject("entrypoints");
            if (byKey == null || !byKey.has(key)) {
                continue;
            }
            for (JsonElement className : byKey.getAsJsonArray(key)) {
                try {
                    // Makes new instances on every call, unlike Fabric Loader, which keeps one per
                    // entrypoint. Object entries with an adapter throw here.
                    entrypoints.add(type.cast(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException exception) {
                    throw new IllegalStateException("Could not create entrypoint " + className, exception);
                }
            }
        }
        return entrypoints;
    }

    /** Host side: the id of each loaded mod. */
    public List<String> modIds() {
        return this.mods.stream().map(mod -> mod.get("id").getAsString()).toList();
    }
}
