/*
 * Drives the mod's client entrypoint through the stubbed Fabric events and checks what a player
 * would see and hear. Each tick() fires the end-of-tick event and then a HUD render into a fresh
 * draw context. Assertions read the action-bar messages recorded by the stub HUD, the draw records
 * of that frame and the sounds the stub player recorded. The client is one shared instance and the
 * config is the object PelveRo.getConfig() returns, so enterWorld resets the settings these tests
 * change and replaces the player and world before each test.
 */
package org.pelvero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_9779;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.pelvero.config.PelveRoConfig;
import org.pelvero.config.WarningDisplayMode;
import org.pelvero.config.WarningTextColor;

class PelveRoClientTest {
    private static final String WARNING = "Your item is about to break!";
    private static final class_310 CLIENT = class_310.method_1551();
    /**
     * The stub HUD's own list, shared by every test because the client is a single instance;
     * enterWorld clears it after its warm-up ticks.
     */
    private final List<class_2561> actionBar = CLIENT.field_1705.actionBarMessages;
    private PelveRoConfig config;
    private class_1657 player;

    @BeforeAll
    static void loadMod(@TempDir Path gameDir) {
        // Set before the entrypoints run, so the config the mod loads and writes goes under this
        // temporary folder (the stub loader resolves config/ against game.dir).
        System.setProperty("game.dir", gameDir.toString());
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    @BeforeEach
    void enterWorld() {
        // The tests rely on changes to this object reaching the mod on the next tick without a
        // save.
        this.config = PelveRo.getConfig();
        this.config.setWarningsEnabled(true);
        this.config.setDisplayMode(WarningDisplayMode.ACTIONBAR);
        this.config.setTextColor(WarningTextColor.RED);
        this.player = new class_1657();
        CLIENT.field_1724 = this.player;
        CLIENT.field_1687 = new class_638();
        // HUD shown, so title drawing is not suppressed unless a test hides it.
        CLIENT.field_1690.field_1842 = false;
        // Empty hands for as long as a title lasts, so nothing from an earlier test carries over
        for (int i = 0; i < 70; i++) {
            tick();
        }
        this.actionBar.clear();
    }

    /**
     * A max damage of 0 makes a stack the stub treats as taking no damage; durability left is
     * maxDamage minus damage.
     */
    private static class_1799 held(int maxDamage, int damage) {
        class_1799 stack = new class_1792("test:tool", maxDamage).method_7854();
        stack.method_7974(damage);
        return stack;
    }

    private static class_332 tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
        // A new context per tick keeps its drawn list to this frame only; 854x480 matches the stub
        // client's size.
        class_332 hud = new class_332(854, 480);
        HudRenderCallback.EVENT.invoker().onHudRender(hud, new class_9779());
        return hud;
    }

    @Test
    void actionBarWarnsOnceForEachItemAndDamage() {
        this.config.setTextColor(WarningTextColor.GOLD);
        // 250 - 241 = 9 left, below the default tool threshold of 10, so the first tick warns.
        this.player.mainHand = held(250, 241);
        tick();
        assertEquals(1, this.actionBar.size());
        assertEquals(WARNING, this.actionBar.get(0).getString());
        // GOLD is expected as RGB 0xFFAA00 on the message.
        assertEquals(0xFFAA00, this.actionBar.get(0).getColor());

        // Same item, same damage: no second message.
        tick();
        assertEquals(1, this.actionBar.size());
        // 8 left is a new damage value, so it warns again.
        this.player.mainHand.method_7974(242);
        tick();
        assertEquals(2, this.actionBar.size());
    }

    @Test
    void offHandThenWornArmorWarnWhenMainHandDoesNot() {
        // The main hand has 150 left and does not warn; the off hand has 5 left, which does.
        this.player.mainHand = held(250, 100);
        this.player.offHand = held(100, 95);
        tick();
        assertEquals(1, this.actionBar.size());

        // 15 left is above the tool threshold of 10 but within the armor threshold
        this.player.offHand = held(100, 85);
        this.config.setArmorWarningThreshold(20);
        // The armor stack also has 15 left, which is within the new armor threshold of 20, so it
        // gives the second message.
        this.player.armor.put(class_1304.field_6166, held(100, 85));
        tick();
        assertEquals(2, this.actionBar.size());
    }

    @Test
    void noWarningWhenOffSpectatingWithoutWorldBrokenAboveThresholdOrUndamageable() {
        this.player.mainHand = held(250, 245);
        tick();
        this.config.setWarningsEnabled(false);
        tick();
        this.config.setWarningsEnabled(true);
        this.player.spectator = true;
        tick();
        this.player.spectator = false;
        CLIENT.field_1687 = null;
        tick();
        CLIENT.field_1687 = new class_638();
        class_1799 nearBreaking = this.player.mainHand;
        // In turn: 0 left, 11 left (above 10), and an item that takes no damage; none of them
        // warns.
        for (class_1799 stack : List.of(held(250, 250), held(250, 239), held(0, 0))) {
            this.player.mainHand = stack;
            tick();
        }
        // Only the first tick warned; disabled, spectator and no-world ticks added nothing.
        assertEquals(1, this.actionBar.size());

        // Each tick without a warning clears the last one, so the same item and damage warn again
        this.player.mainHand = nearBreaking;
        tick();
        assertEquals(2, this.actionBar.size());
    }

    @Test
    void titleBlinksFadingFiveTimesWithTheBreakSound() {
        this.config.setDisplayMode(WarningDisplayMode.TITLE);
        this.player.mainHand = held(250, 245);
        List<Integer> alphas = new ArrayList<>();
        class_332.Drawn first = null;
        // 71 ticks: 5 blinks of 14 frames each plus one frame after them.
        for (int i = 0; i <= 70; i++) {
            List<class_332.Drawn> drawn = tick().drawn;
            // An empty frame counts as alpha 0; >>> 24 takes the top byte of the ARGB colour as 0
            // to 255.
            alphas.add(drawn.isEmpty() ? 0 : drawn.get(0).color() >>> 24);
            first = first == null && !drawn.isEmpty() ? drawn.get(0) : first;
        }

        List<Integer> expected = new ArrayList<>();
        for (int blink = 0; blink < 5; blink++) {
            // Each blink is 8 drawn frames fading from 255 to a floor of 70, then 6 frames with
            // nothing drawn.
            expected.addAll(List.of(255, 223, 191, 159, 128, 96, 70, 70));
            expected.addAll(Collections.nCopies(6, 0));
        }
        expected.add(0);
        assertEquals(expected, alphas);
        assertEquals(WARNING, first.content());
        // RED is 0xFF5555 once the alpha byte is masked off.
        assertEquals(0xFF5555, first.color() & 0xFFFFFF);
        assertEquals(2.0f, first.scale());
        int textWidth = CLIENT.field_1772.method_27525(class_2561.method_43471("message.pelvero.item_almost_broken"));
        // textWidth is unscaled; at scale 2 the text is 2 * textWidth wide, so centring puts its
        // left edge at 427 - textWidth; the delta of 1 allows for rounding.
        assertEquals(854 / 2, first.x() + textWidth, 1);
        // One sound across all 71 ticks, not one per blink.
        assertEquals(List.of("minecraft:entity.item.break volume 0.55 pitch 0.95"), this.player.playedSounds);
        assertTrue(this.actionBar.isEmpty());
    }

    @Test
    void titleIsHiddenWithTheHudAndStoppedByAnActionBarWarning() {
        this.config.setDisplayMode(WarningDisplayMode.TITLE);
        this.player.mainHand = held(250, 245);
        CLIENT.field_1690.field_1842 = true;
        // With the HUD hidden nothing is drawn; the next tick with it shown draws the title.
        assertTrue(tick().drawn.isEmpty());
        CLIENT.field_1690.field_1842 = false;
        assertFalse(tick().drawn.isEmpty());

        this.config.setDisplayMode(WarningDisplayMode.ACTIONBAR);
        // 4 left gives a new warning, which goes to the action bar in this mode.
        this.player.mainHand.method_7974(246);
        tick();
        this.config.setDisplayMode(WarningDisplayMode.TITLE);
        // Back in title mode the running title is gone: the action-bar warning stopped it.
        assertTrue(tick().drawn.isEmpty());
    }
}
