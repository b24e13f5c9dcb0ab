// Stand-in for Minecraft's player (intermediary class_1657): the stacks in its hands and armor slots,
// spectator mode, and the sounds it has played, recorded for the host.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1657 {
    public class_1799 mainHand = class_1799.field_8037;
    public class_1799 offHand = class_1799.field_8037;
    public final Map<class_1304, class_1799> armor = new EnumMap<>(class_1304.class);
    public boolean spectator;
    public final List<String> playedSounds = new ArrayList<>();

    public boolean method_7325() {
        return this.spectator;
    }

    public class_1799 method_6047() {
        return this.mainHand;
    }

    public class_1799 method_6079() {
        return this.offHand;
    }

    public class_1799 method_6118(class_1304 slot) {
        return this.armor.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        this.playedSounds.add(sound.id() + " volume " + volume + " pitch " + pitch);
    }
}
