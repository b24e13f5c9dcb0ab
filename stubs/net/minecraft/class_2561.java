// Stand-in for Minecraft's text (intermediary class_2561): empty or translatable text, shown as
// the game shows it.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43473() {
        return new class_5250("", null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    class_5250 method_27661();

    /** Host side: the text as shown. */
    String getString();

    /** Host side: the RGB colour given to the text, or null. */
    Integer getColor();
}
