// Stand-in for Minecraft's in-game HUD (intermediary class_329): records the action-bar messages
// it is given, so the host can show or check them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_329 {
    public final List<class_2561> actionBarMessages = new ArrayList<>();

    /**
     * Appends, where the game replaces the shown message.
     */
    public void method_1758(class_2561 message, boolean tinted) {
        this.actionBarMessages.add(message);
    }

    /** Clears the game's own title; the stand-in shows none, so there is nothing to clear. */
    public void method_34003() {
    }
}
