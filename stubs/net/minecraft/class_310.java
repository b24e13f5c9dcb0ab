// Stand-in for Minecraft's game client (intermediary class_310): the one instance, its player,
// world, HUD, options and text renderer, and the current screen. Not the game.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_1657 field_1724;
    public class_638 field_1687;
    public final class_329 field_1705 = new class_329();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    /** Host side: the scaled window size and the screen that is open. */
    public int width = 854;
    public int height = 480;
    public class_437 currentScreen;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        // The old screen gets no removed() call, unlike the game.
        this.currentScreen = screen;
        if (screen != null) {
            screen.init(this, this.width, this.height);
        }
    }
}
