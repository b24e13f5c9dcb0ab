/*
 * Checks how PelveRoConfig reads and writes config/pelvero.json. Each test gets its own temporary
 * game folder through the game.dir property, writes raw JSON there and calls load(), then reads
 * the written file back with Gson to check what was saved. Covers the older single-threshold key,
 * clamping into each range, fallbacks for absent, null, malformed or unknown values, and a full
 * save-and-load round trip.
 */
package org.pelvero.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PelveRoConfigTest {
    @TempDir
    Path gameDir;

    @BeforeEach
    void useOwnGameDir() {
        System.setProperty("game.dir", this.gameDir.toString());
    }

    private Path configFile() {
        return this.gameDir.resolve("config/pelvero.json");
    }

    private JsonObject writtenFile() throws IOException {
        return JsonParser.parseString(Files.readString(this.configFile())).getAsJsonObject();
    }

    private PelveRoConfig loadFrom(String json) throws IOException {
        // A fresh temporary folder has no config/ folder yet.
        Files.createDirectories(this.configFile().getParent());
        Files.writeString(this.configFile(), json);
        return PelveRoConfig.load();
    }

    @Test
    void olderThresholdSeedsMissingThresholdsWithinTheirRanges() throws IOException {
        PelveRoConfig config = this.loadFrom("{\"warningThreshold\": 900}");
        assertEquals(900, config.getToolWarningThreshold());
        // The older key seeds both thresholds: 900 fits the tool range but is clamped to the armor
        // maximum of 590.
        assertEquals(590, config.getArmorWarningThreshold());
        config.save();
        // Saving keeps writing the older key with the tool value.
        assertEquals(900, this.writtenFile().get("warningThreshold").getAsInt());

        // A written key wins over the older one, and each is clamped into its own range
        config = this.loadFrom("{\"warningThreshold\": 5000, \"armorWarningThreshold\": 0}");
        // 5000 is clamped to the tool maximum of 2030 and 0 to the armor minimum of 1.
        assertEquals(2030, config.getToolWarningThreshold());
        assertEquals(1, config.getArmorWarningThreshold());
    }

    @Test
    void absentNullOrUnreadableFileGivesDefaultsAndIsWritten() throws IOException {
        // null stands for no file at all; then the JSON literal null; then text that does not
        // parse.
        for (String content : new String[] {null, "null", "{not json"}) {
            Files.deleteIfExists(this.configFile());
            PelveRoConfig config = content == null ? PelveRoConfig.load() : this.loadFrom(content);

            assertEquals(10, config.getToolWarningThreshold());
            assertEquals(10, config.getArmorWarningThreshold());
            assertTrue(config.isWarningsEnabled());
            assertEquals(WarningDisplayMode.ACTIONBAR, config.getDisplayMode());
            JsonObject written = this.writtenFile();
            // The third argument names the failing case in the assertion message.
            assertEquals(10, written.get("toolWarningThreshold").getAsInt(), content);
            assertEquals(10, written.get("armorWarningThreshold").getAsInt(), content);
            assertEquals("RED", written.get("textColor").getAsString(), content);
        }
    }

    @Test
    void unknownOrBlankNamesFallBackToDefaults() throws IOException {
        // Names must match exactly: lowercase title, a blank colour and an unknown size each fall
        // back to the default.
        PelveRoConfig config = this.loadFrom("{\"displayMode\": \"title\", \"textColor\": \" \", \"textSize\": \"GIANT\"}");
        assertEquals(WarningDisplayMode.ACTIONBAR, config.getDisplayMode());
        assertEquals(WarningTextColor.RED, config.getTextColor());
        assertEquals(WarningTextSize.NORMAL, config.getTextSize());
    }

    @Test
    void savedSettingsAreReadBackByTheNextLoad() {
        // Nothing is written under this test's folder yet, so this starts from defaults.
        PelveRoConfig config = PelveRoConfig.load();
        config.setToolWarningThreshold(300);
        config.setArmorWarningThreshold(40);
        config.setWarningsEnabled(false);
        config.setDisplayMode(WarningDisplayMode.TITLE);
        config.setTextColor(WarningTextColor.AQUA);
        config.setTextSize(WarningTextSize.HUGE);
        config.save();

        // A second load sees every saved field, not the first object's state.
        PelveRoConfig reloaded = PelveRoConfig.load();
        assertEquals(300, reloaded.getToolWarningThreshold());
        assertEquals(40, reloaded.getArmorWarningThreshold());
        assertFalse(reloaded.isWarningsEnabled());
        assertEquals(WarningDisplayMode.TITLE, reloaded.getDisplayMode());
        assertEquals(WarningTextColor.AQUA, reloaded.getTextColor());
        assertEquals(WarningTextSize.HUGE, reloaded.getTextSize());
    }
}
