// Stand-in for Minecraft's mutable text (intermediary class_5250). A translation key resolves through
// the language files of the loaded mods, with its arguments filled in; a missing key shows the key.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;

    private final String literal;
    private final String key;
    private final Object[] args;
    private Integer color;

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(this.literal, this.key, this.args);
        copy.color = this.color;
        return copy;
    }

    public class_5250 method_54663(int color) {
        this.color = color;
        return this;
    }

    @Override
    public Integer getColor() {
        return this.color;
    }

    @Override
    public String getString() {
        if (this.key == null) {
            return this.literal;
        }
        Object[] shown = Arrays.stream(this.args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        String template = language().getOrDefault(this.key, this.key);
        // With no arguments the template is returned as stored, so a doubled percent sign stays
        // doubled, and a malformed pattern makes String.format throw; Minecraft's translatable
        // text parses the template either way and shows the text on a bad pattern.
        return shown.length == 0 ? template : String.format(template, shown);
    }

    @Override
    public String toString() {
        return this.getString();
    }

    /**
     * Reads only the en_us file of each loaded mod, once per process; Minecraft uses the selected
     * language with its own and resource-pack strings, and reloads them.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String modId : FabricLoader.getInstance().modIds()) {
                InputStream in = class_5250.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json");
                if (in == null) {
                    continue;
                }
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    language.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                } catch (IOException exception) {
                    throw new UncheckedIOException(exception);
                }
            }
        }
        return language;
    }
}
