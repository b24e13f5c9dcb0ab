/*
 * Opens the config screen through the Mod Menu entrypoint over a parent screen, clicks its widgets
 * by screen position and checks both the widget labels and what PelveRoConfig.load() reads back
 * from disk. Reading with load() rather than the shared config shows each change was written as it
 * was made. Preview checks keep only the item draw records, whose content is the item id and its
 * damage.
 */
package org.pelvero.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.pelvero.PelveRo;
import org.pelvero.config.PelveRoConfig;
import org.pelvero.config.WarningDisplayMode;
import org.pelvero.config.WarningTextColor;

class PelveRoSettingsScreenTest {
    private static final class_310 CLIENT = class_310.method_1551();
    /**
     * A screen with empty text to act as the parent that closing must return to.
     */
    private final class_437 parent = new class_437(class_2561.method_43473()) { };

    @BeforeAll
    static void useOwnGameDir(@TempDir Path gameDir) {
        // Set once for the class, so all tests here write the same config file under this folder.
        System.setProperty("game.dir", gameDir.toString());
    }

    private class_437 openFromModMenu() {
        // The first modmenu entrypoint listed; get(0) throws if no mod lists one.
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        CLIENT.method_1507(modMenu.getModConfigScreenFactory().create(this.parent));
        return CLIENT.currentScreen;
    }

    private static class_339 widget(class_437 screen, String message) {
        // Matches by prefix because labels such as the slider's end with a value; orElseThrow
        // fails the test when no widget matches.
        return screen.widgets.stream().filter(widget -> widget.getMessage().getString().startsWith(message)).findFirst().orElseThrow();
    }

    /** Clicks the widget at the given fraction of its width. */
    private static void click(class_437 screen, class_339 widget, double fraction) {
        // Keeps a 4-pixel inset on each side: fraction 0.5 gives x + width / 2 and 1.0 gives x +
        // width - 4, still inside the stub's hit box; y + 1 sits just under the top edge.
        screen.click(widget.x + 4 + fraction * (widget.width - 8), widget.y + 1);
    }

    private static class_332 rendered(class_437 screen) {
        class_332 context = new class_332(CLIENT.width, CLIENT.height);
        screen.method_25394(context, 0, 0, 0.0F);
        return context;
    }

    private static List<String> drawnItems(class_437 screen) {
        return rendered(screen).drawn.stream().filter(drawn -> drawn.kind().equals("item")).map(class_332.Drawn::content).toList();
    }

    @Test
    void sliderSavesToolsThresholdAndPreviewsThePickaxe() {
        class_437 screen = this.openFromModMenu();
        // Half-way along the tools slider.
        click(screen, widget(screen, "Warn at"), 0.5);

        assertEquals("Warn at 508 durability left", widget(screen, "Warn at").getMessage().getString());
        assertEquals(508, PelveRoConfig.load().getToolWarningThreshold());
        // The stub pickaxe has max damage 2031, so the preview shows it with 2031 - 508 = 1523
        // damage, leaving exactly the threshold.
        assertEquals(List.of("minecraft:netherite_pickaxe damage 1523"), drawnItems(screen));
    }

    @Test
    void armorTabRebuildsTheSliderWithTheArmorRange() {
        class_437 screen = this.openFromModMenu();
        // An inactive tab button marks the selected tab; clicking Armor swaps which tab is active.
        assertFalse(widget(screen, "Tools").field_22763);
        click(screen, widget(screen, "Armor"), 0.5);
        assertTrue(widget(screen, "Tools").field_22763);
        assertFalse(widget(screen, "Armor").field_22763);
        int toolThreshold = PelveRo.getConfig().getToolWarningThreshold();

        assertEquals("Warn at " + PelveRo.getConfig().getArmorWarningThreshold() + " durability left", widget(screen, "Warn at").getMessage().getString());
        click(screen, widget(screen, "Warn at"), 1.0);
        PelveRoConfig saved = PelveRoConfig.load();
        // The far right of the armor slider gives 590.
        assertEquals(590, saved.getArmorWarningThreshold());
        assertEquals(toolThreshold, saved.getToolWarningThreshold());
        // The stub chestplate has max damage 592: 592 - 590 = 2.
        assertEquals(List.of("minecraft:netherite_chestplate damage 2"), drawnItems(screen));
    }

    @Test
    void colourDisplayAndWarningsButtonsSaveAtOnce() {
        class_437 screen = this.openFromModMenu();
        // One click each: colour RED to GOLD, display ACTIONBAR to TITLE, warnings on to off.
        click(screen, widget(screen, "Text color"), 0.5);
        click(screen, widget(screen, "Display"), 0.5);
        click(screen, widget(screen, "Warnings"), 0.5);

        assertEquals("Text color: Gold", widget(screen, "Text color").getMessage().getString());
        PelveRoConfig saved = PelveRoConfig.load();
        assertEquals(WarningTextColor.GOLD, saved.getTextColor());
        assertEquals(WarningDisplayMode.TITLE, saved.getDisplayMode());
        assertFalse(saved.isWarningsEnabled());
    }

    @Test
    void titleIsDrawnOpaque() {
        // Alpha byte 0xFF as well as white RGB.
        assertTrue(rendered(this.openFromModMenu()).drawn.stream().anyMatch(drawn -> drawn.content().equals("PelveRo Settings") && drawn.color() == 0xFFFFFFFF));
    }

    @Test
    void closingReturnsToTheParentScreen() {
        // Closing makes the parent given to the factory the current screen again.
        this.openFromModMenu().method_25419();
        assertSame(this.parent, CLIENT.currentScreen);
    }
}
