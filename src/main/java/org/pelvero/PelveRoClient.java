/*
 * Checks the local player's hands and armor after every client tick and warns when one of them
 * drops to a configured durability threshold. The tick handler first counts down the title timer,
 * then finds the first qualifying stack and compares a signature of its item and damage with the
 * last one, so a warning fires only when that changes. showWarning either hands the text off at
 * once in ACTIONBAR mode or arms the title overlay. The HUD callback draws that overlay on each
 * render, blinking and fading, while the timer is above zero. The timer, the signature and the
 * overlay text and color are the state shared between the tick and render paths.
 */
package org.pelvero;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;

import org.joml.Matrix3x2fStack;
import org.pelvero.config.WarningDisplayMode;

public class PelveRoClient implements ClientModInitializer {
    /**
     * A title warning lasts TITLE_BLINKS cycles of TITLE_ON_TICKS visible ticks plus
     * TITLE_OFF_TICKS hidden ticks: 5 × (8 + 6) = 70 ticks.
     */
    private static final int TITLE_BLINKS = 5;
    private static final int TITLE_ON_TICKS = 8;
    private static final int TITLE_OFF_TICKS = 6;
    /**
     * Distance in scaled units above the screen's center; at scale 2 the text sits 56 pixels above
     * the middle.
     */
    private static final int TITLE_Y_OFFSET = 28;
    /**
     * Armor slots in the order they are checked; the first one that qualifies wins.
     */
    private static final class_1304[] ARMOR_SLOTS = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

    /**
     * Ticks left for the title overlay, where 0 means none is shown; showWarning sets it, each
     * tick lowers it by one, and the render callback reads it.
     */
    private int titleTicksRemaining;
    /**
     * Item and damage of the stack last warned about; cleared whenever nothing qualifies, so the
     * same stack warns again once it qualifies anew.
     */
    private String lastWarningSignature = "";
    private class_2561 titleOverlayText = class_2561.method_43473();
    private int titleOverlayColor = 0xFFFFFF;

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(this::onEndClientTick);
        // The tick logic runs once per client tick, while the overlay is drawn on every HUD
        // render, which can happen several times within one tick.
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> renderTitleOverlay(drawContext));
    }

    private void onEndClientTick(class_310 client) {
        // Decrement before the warning check, so a warning raised this tick keeps its full count
        // until the next tick.
        if (this.titleTicksRemaining > 0) {
            this.titleTicksRemaining--;
        }
        this.tickDurabilityWarning(client);
    }

    private void tickDurabilityWarning(class_310 client) {
        if (!PelveRo.getConfig().isWarningsEnabled()) {
            this.lastWarningSignature = "";
            return;
        }

        class_1657 player = client.field_1724;
        // With no player, no field_1687 or method_7325 true there is nothing to check, and
        // clearing the signature lets the warning repeat afterwards.
        if (player == null || client.field_1687 == null || player.method_7325()) {
            this.lastWarningSignature = "";
            return;
        }

        class_1799 nearBreakingStack = this.findNearBreakingStack(player);
        if (nearBreakingStack.method_7960()) {
            this.lastWarningSignature = "";
            return;
        }

        // Warn again only when the item or its damage changes
        String warningSignature = nearBreakingStack.method_7909().toString() + ':' + nearBreakingStack.method_7919();
        // Example: item X at damage 245 gives "X:245"; one more point of damage gives "X:246", a
        // new signature and so a new warning.
        if (!warningSignature.equals(this.lastWarningSignature)) {
            // Passing null makes showWarning use the configured text color.
            this.showWarning(class_2561.method_43471("message.pelvero.item_almost_broken"), null);
            this.lastWarningSignature = warningSignature;
        }
    }

    /**
     * Both hands use the tool threshold, while the armor slots use the separate armor threshold;
     * class_1799.field_8037 is the fallback when no slot qualifies.
     */
    private class_1799 findNearBreakingStack(class_1657 player) {
        // The main hand is checked before the off hand, and both before the worn armor, so only one
        // stack triggers a warning even when several qualify.
        int threshold = PelveRo.getConfig().getToolWarningThreshold();

        class_1799 mainHandStack = player.method_6047();
        if (this.isNearBreaking(mainHandStack, threshold)) {
            return mainHandStack;
        }

        class_1799 offHandStack = player.method_6079();
        if (this.isNearBreaking(offHandStack, threshold)) {
            return offHandStack;
        }

        int armorThreshold = PelveRo.getConfig().getArmorWarningThreshold();
        for (class_1304 slot : ARMOR_SLOTS) {
            class_1799 armorStack = player.method_6118(slot);
            if (this.isNearBreaking(armorStack, armorThreshold)) {
                return armorStack;
            }
        }

        return class_1799.field_8037;
    }

    /**
     * True only for stacks that are not method_7960, pass method_7963, and have remaining
     * durability from 1 to threshold; e.g. 250 minus 245 leaves 5, which passes a threshold of 10,
     * while 0 remaining fails.
     */
    private boolean isNearBreaking(class_1799 stack, int threshold) {
        if (stack.method_7960() || !stack.method_7963()) {
            return false;
        }

        int remainingDurability = stack.method_7936() - stack.method_7919();
        return remainingDurability > 0 && remainingDurability <= threshold;
    }

    private void showWarning(class_2561 text, Integer colorOverride) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }

        // colorOverride wins when it is given; otherwise the RGB of the configured text color is
        // used.
        int color = colorOverride != null ? colorOverride.intValue() : PelveRo.getConfig().getTextColor().getRgb();
        class_2561 styledText = text.method_27661().method_54663(color);
        if (PelveRo.getConfig().getDisplayMode() == WarningDisplayMode.ACTIONBAR) {
            client.field_1705.method_1758(styledText, false);
            // Zeroing the timer stops any overlay left over from an earlier TITLE-mode warning.
            this.titleTicksRemaining = 0;
            return;
        }

        this.titleOverlayText = styledText;
        this.titleOverlayColor = color;
        // Restarts the full 70-tick blink sequence, even if one is already running.
        this.titleTicksRemaining = TITLE_BLINKS * (TITLE_ON_TICKS + TITLE_OFF_TICKS);
        client.field_1724.method_5783(class_3417.field_15075.comp_349(), 0.55f, 0.95f);
        client.field_1705.method_34003();
    }

    // The title blinks: visible for the first TITLE_ON_TICKS of each cycle
    private boolean isTitleVisibleThisTick() {
        if (this.titleTicksRemaining <= 0) {
            return false;
        }

        int cycleLength = TITLE_ON_TICKS + TITLE_OFF_TICKS;
        // Ticks elapsed since the warning, taken modulo the 14-tick cycle: 70 remaining gives 0
        // (visible), 62 gives 8 (hidden), and 56 gives 0 again.
        int tickInCycle = ((TITLE_BLINKS * cycleLength) - this.titleTicksRemaining) % cycleLength;
        return tickInCycle < TITLE_ON_TICKS;
    }

    private void renderTitleOverlay(class_332 context) {
        class_310 client = class_310.method_1551();
        // Skips drawing in ACTIONBAR mode, with no time left, with no player, or when
        // client.field_1690.field_1842 is set.
        if (PelveRo.getConfig().getDisplayMode() != WarningDisplayMode.TITLE || this.titleTicksRemaining <= 0 || client.field_1724 == null || client.field_1690.field_1842) {
            return;
        }

        if (!this.isTitleVisibleThisTick()) {
            return;
        }

        int cycleLength = TITLE_ON_TICKS + TITLE_OFF_TICKS;
        int tickInCycle = ((TITLE_BLINKS * cycleLength) - this.titleTicksRemaining) % cycleLength;
        // Fades within each visible stretch: tickInCycle 0 gives alpha 255 and 4 gives 128, while
        // 7 would give 32, so the floor of 70 applies.
        float progress = 1.0f - (tickInCycle / (float) TITLE_ON_TICKS);
        int alpha = Math.max(70, Math.round(255.0f * progress));
        // Puts the alpha in the top byte over the stored RGB, whose own top byte is masked off.
        int argbColor = (alpha << 24) | (this.titleOverlayColor & 0x00FFFFFF);

        float scale = 2.0f;
        // The text is drawn under a 2x scale, so positions are in half-size units; an 854-wide
        // screen gives 427, and text 100 wide starts at x 163, which is 326 real pixels and
        // centered.
        int scaledWidth = Math.round(context.method_51421() / scale);
        int scaledHeight = Math.round(context.method_51443() / scale);
        int textWidth = client.field_1772.method_27525(this.titleOverlayText);
        int x = (scaledWidth - textWidth) / 2;
        int y = (scaledHeight / 2) - TITLE_Y_OFFSET;
        Matrix3x2fStack matrices = context.method_51448();

        // Pushing and popping keeps the scale from carrying into later HUD drawing.
        matrices.pushMatrix();
        matrices.scale(scale, scale);
        context.method_27535(client.field_1772, this.titleOverlayText, x, y, argbColor);
        matrices.popMatrix();
    }
}
