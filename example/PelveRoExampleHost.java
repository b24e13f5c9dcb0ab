// Example host: does the game's part with the stand-ins in stubs/. It loads the mod from its
// fabric.mod.json, holds an item with the given max damage, ticks once for each damage value and
// prints what the HUD showed, then opens the Mod Menu config screen and prints what it draws.
// Usage: PelveRoExampleHost MAX_DAMAGE DAMAGE...

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_9779;

public final class PelveRoExampleHost {
    public static void main(String[] args) {
        // Client entrypoints run before anything is fired, so the mod's tick and HUD listeners are
        // registered by the first tick.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        // get(0) throws if no fabric.mod.json on the classpath lists a modmenu entrypoint.
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);

        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638();
        client.field_1724 = new class_1657();
        // args[0] is the item's max damage, and each later argument is the damage for one tick.
        class_1799 stack = new class_1792("example:tool", Integer.parseInt(args[0])).method_7854();
        client.field_1724.mainHand = stack;

        for (int i = 1; i < args.length; i++) {
            stack.method_7974(Integer.parseInt(args[i]));
            System.out.println("tick " + i + ", damage " + args[i] + " of " + args[0]);
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            // A fresh draw context each tick, so hud.drawn holds only what this tick drew.
            class_332 hud = new class_332(client.width, client.height);
            HudRenderCallback.EVENT.invoker().onHudRender(hud, new class_9779());
            for (class_2561 message : client.field_1705.actionBarMessages) {
                System.out.printf("  action bar: %s (colour #%06X)%n", message.getString(), message.getColor());
            }
            // Messages and sounds are cleared once printed, so each tick prints only its own.
            client.field_1705.actionBarMessages.clear();
            client.field_1724.playedSounds.forEach(sound -> System.out.println("  sound: " + sound));
            client.field_1724.playedSounds.clear();
            hud.drawn.forEach(drawn -> System.out.println("  hud: " + drawn));
        }

        // A null parent opens the screen over nothing.
        client.method_1507(modMenu.getModConfigScreenFactory().create(null));
        class_332 screen = new class_332(client.width, client.height);
        client.currentScreen.method_25394(screen, 0, 0, 0.0F);
        System.out.println("config screen:");
        screen.drawn.forEach(drawn -> System.out.println("  " + drawn));
    }
}
