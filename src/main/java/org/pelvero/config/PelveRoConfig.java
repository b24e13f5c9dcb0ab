/*
 * Holds the warning settings and stores them as pretty-printed JSON in the loader's config
 * directory. load reads the file, fills missing tool and armor thresholds from the shared
 * warningThreshold, clamps every threshold into range and replaces unknown enum names with
 * defaults. When the file is absent, unreadable or yields null, load builds defaults and writes
 * them out. Setters clamp values and store enums by name, and their changes reach disk only when
 * save is called.
 */
package org.pelvero.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.pelvero.PelveRo;

public class PelveRoConfig {
    /**
     * One instance serves both load and save, so the file is read in the same layout it is
     * written.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Thresholds are kept within MIN_WARNING_THRESHOLD and the matching per-kind maximum, and 10
     * stands in wherever a value is null.
     */
    private static final int DEFAULT_WARNING_THRESHOLD = 10;
    private static final int MIN_WARNING_THRESHOLD = 1;
    private static final int MAX_TOOL_WARNING_THRESHOLD = 2030;
    private static final int MAX_ARMOR_WARNING_THRESHOLD = 590;

    /**
     * Boxed and left without an initial value, so a key missing from the file deserializes as null
     * and can be told apart from a written value.
     */
    private Integer toolWarningThreshold;
    /**
     * After load, this and toolWarningThreshold are never null, because load fills them from the
     * file or from warningThreshold.
     */
    private Integer armorWarningThreshold;
    /**
     * Kept and written back on save so files that only carry this shared value still load with
     * sensible tool and armor thresholds.
     */
    private Integer warningThreshold = DEFAULT_WARNING_THRESHOLD;
    private boolean warningsEnabled = true;
    /**
     * Enum choices are stored as constant names, and load and the setters only ever write valid
     * names, so the getters' valueOf calls do not throw.
     */
    private String displayMode = WarningDisplayMode.ACTIONBAR.name();
    private String textColor = WarningTextColor.RED.name();
    private String textSize = WarningTextSize.NORMAL.name();

    public static PelveRoConfig load() {
        var path = getConfigPath();
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                PelveRoConfig config = GSON.fromJson(reader, PelveRoConfig.class);
                // A null result skips this block and falls through to the defaults below, which
                // then overwrite the file.
                if (config != null) {
                    // The shared warningThreshold is the fallback for missing tool/armor thresholds
                    int legacyThreshold = clampThreshold(config.warningThreshold != null ? config.warningThreshold : DEFAULT_WARNING_THRESHOLD, MAX_TOOL_WARNING_THRESHOLD);
                    // Example: a file with only warningThreshold 3000 gives legacyThreshold 2030,
                    // toolWarningThreshold 2030 and armorWarningThreshold clamped down to 590.
                    config.toolWarningThreshold = clampThreshold(config.toolWarningThreshold != null ? config.toolWarningThreshold : legacyThreshold, MAX_TOOL_WARNING_THRESHOLD);
                    config.armorWarningThreshold = clampThreshold(config.armorWarningThreshold != null ? config.armorWarningThreshold : legacyThreshold, MAX_ARMOR_WARNING_THRESHOLD);
                    // Stores the clamped value, so a later save writes 2030 instead of the
                    // out-of-range 3000.
                    config.warningThreshold = legacyThreshold;
                    // byName maps null, blank or unknown names to the enum's default, e.g. a
                    // displayMode of "BOTTOM" becomes "ACTIONBAR".
                    config.displayMode = WarningDisplayMode.byName(config.displayMode).name();
                    config.textColor = WarningTextColor.byName(config.textColor).name();
                    config.textSize = WarningTextSize.byName(config.textSize).name();
                    // Returns without saving, so corrected values reach the file only on a later
                    // save.
                    return config;
                }
            } catch (IOException | JsonParseException exception) {
                // Only a warning is logged, and execution continues to the defaults below, whose
                // save replaces the malformed file.
                PelveRo.LOGGER.warn("Could not read config file {}", path, exception);
            }
        }

        PelveRoConfig config = new PelveRoConfig();
        // warningThreshold already holds the default from its initializer, so all three thresholds
        // start at 10.
        config.toolWarningThreshold = config.armorWarningThreshold = DEFAULT_WARNING_THRESHOLD;
        config.save();
        return config;
    }

    /**
     * Clamps again on read, so a null field yields 10 and any stray value still lands in 1 to
     * 2030.
     */
    public int getToolWarningThreshold() { return clampThreshold(toolWarningThreshold, MAX_TOOL_WARNING_THRESHOLD); }
    public void setToolWarningThreshold(int warningThreshold) { this.toolWarningThreshold = clampThreshold(warningThreshold, MAX_TOOL_WARNING_THRESHOLD); }
    public int getArmorWarningThreshold() { return clampThreshold(armorWarningThreshold, MAX_ARMOR_WARNING_THRESHOLD); }
    public void setArmorWarningThreshold(int warningThreshold) { this.armorWarningThreshold = clampThreshold(warningThreshold, MAX_ARMOR_WARNING_THRESHOLD); }
    public boolean isWarningsEnabled() { return warningsEnabled; }
    public void setWarningsEnabled(boolean warningsEnabled) { this.warningsEnabled = warningsEnabled; }
    public WarningDisplayMode getDisplayMode() { return WarningDisplayMode.valueOf(displayMode); }
    public void setDisplayMode(WarningDisplayMode displayMode) { this.displayMode = displayMode.name(); }
    public WarningTextColor getTextColor() { return WarningTextColor.valueOf(textColor); }
    public void setTextColor(WarningTextColor textColor) { this.textColor = textColor.name(); }
    public WarningTextSize getTextSize() { return WarningTextSize.valueOf(textSize); }
    public void setTextSize(WarningTextSize textSize) { this.textSize = textSize.name(); }

    public int getMinimumThreshold() { return MIN_WARNING_THRESHOLD; }
    public int getMaximumToolThreshold() { return MAX_TOOL_WARNING_THRESHOLD; }
    public int getMaximumArmorThreshold() { return MAX_ARMOR_WARNING_THRESHOLD; }
    /**
     * Uses the same bounds as clampThreshold, which lets callers reject input instead of having a
     * setter silently clamp it.
     */
    public boolean isToolThresholdInRange(int warningThreshold) { return warningThreshold >= MIN_WARNING_THRESHOLD && warningThreshold <= MAX_TOOL_WARNING_THRESHOLD; }
    public boolean isArmorThresholdInRange(int warningThreshold) { return warningThreshold >= MIN_WARNING_THRESHOLD && warningThreshold <= MAX_ARMOR_WARNING_THRESHOLD; }

    /**
     * Writes every non-transient field. I/O failures are logged and swallowed, so callers cannot
     * tell whether the write succeeded.
     */
    public void save() {
        var path = getConfigPath();
        try {
            // Makes sure the config directory exists before writing, so the first save works on a
            // fresh setup.
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(this), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            PelveRo.LOGGER.warn("Could not save config file {}", path, exception);
        }
    }

    /**
     * A null becomes 10 first and is then bounded on both sides: 0 gives 1, and 600 against the
     * armor maximum gives 590.
     */
    private static int clampThreshold(Integer warningThreshold, int maximumThreshold) {
        int value = warningThreshold != null ? warningThreshold : DEFAULT_WARNING_THRESHOLD;
        return Math.max(MIN_WARNING_THRESHOLD, Math.min(maximumThreshold, value));
    }

    /**
     * load and save both resolve the same pelvero.json under the loader's config directory.
     */
    private static Path getConfigPath() { return FabricLoader.getInstance().getConfigDir().resolve("pelvero.json"); }
}
