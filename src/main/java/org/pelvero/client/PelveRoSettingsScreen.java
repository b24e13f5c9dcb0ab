/*
 * Settings screen with tools and armor tabs that share one durability slider, plus controls for
 * text color, display mode and an on/off switch. Each time the widgets are built, the selections
 * are reloaded from the config and the slider takes the current tab's threshold and maximum. Every
 * control change and every slider move goes through persistChanges, which writes the slider into
 * the current tab's threshold, copies the other selections and saves at once. Each frame also
 * draws a preview item damaged to match the slider, with a bar showing the slider against the
 * tab's maximum.
 */
package org.pelvero.client;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

import org.joml.Matrix3x2fStack;
import org.pelvero.PelveRo;
import org.pelvero.config.WarningDisplayMode;
import org.pelvero.config.WarningTextColor;

public class PelveRoSettingsScreen extends class_437 {
    private static final int CONTENT_WIDTH = 260;
    private static final int CONTROL_HEIGHT = 20;
    private static final int TAB_WIDTH = 128;
    private static final int PREVIEW_PANEL_WIDTH = CONTENT_WIDTH;
    private static final int PREVIEW_PANEL_HEIGHT = 104;
    /**
     * 260 − 142 = 118; renderPreview offsets the bar by 71, so it is centered in the panel: 71 +
     * 118 + 71 = 260.
     */
    private static final int PREVIEW_BAR_WIDTH = PREVIEW_PANEL_WIDTH - 142;
    private static final int PREVIEW_BAR_HEIGHT = 5;
    /**
     * 16 × 4.8 = 76.8, which is rounded to 77 pixels for the enlarged item.
     */
    private static final float PREVIEW_ITEM_SCALE = 4.8F;

    private final class_437 parent;
    /**
     * The only slider; it edits whichever tab is selected, and both persistChanges and
     * renderPreview read it, so it must exist before either runs.
     */
    private DurabilitySliderWidget durabilitySlider;
    /**
     * Working copies of config values; the cycling controls update them and persistChanges writes
     * all of them back.
     */
    private WarningDisplayMode selectedDisplayMode;
    private WarningTextColor selectedTextColor;
    private boolean selectedWarningsEnabled;
    /**
     * Set only here and in switchTab, so method_25426 keeps the chosen tab when it runs again.
     */
    private SettingsTab selectedTab = SettingsTab.TOOLS;

    public PelveRoSettingsScreen(class_437 parent) {
        super(class_2561.method_43471("screen.pelvero.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Reread from the config each time the widgets are built, so the controls start from the
        // saved values.
        this.selectedDisplayMode = PelveRo.getConfig().getDisplayMode();
        this.selectedTextColor = PelveRo.getConfig().getTextColor();
        this.selectedWarningsEnabled = PelveRo.getConfig().isWarningsEnabled();

        // Centers the 260-wide column; rows start at y 64 and step down by 34.
        int left = (this.field_22789 - CONTENT_WIDTH) / 2;
        int y = 64;
        class_4185 toolsTabButton = this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.pelvero.tab.tools"), button -> this.switchTab(SettingsTab.TOOLS))
                .method_46434(left, 36, TAB_WIDTH, CONTROL_HEIGHT)
                .method_46431());
        class_4185 armorTabButton = this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.pelvero.tab.armor"), button -> this.switchTab(SettingsTab.ARMOR))
                .method_46434(left + TAB_WIDTH + 4, 36, TAB_WIDTH, CONTROL_HEIGHT)
                .method_46431());
        // The button for the tab already shown gets field_22763 false and the other button gets
        // true.
        toolsTabButton.field_22763 = this.selectedTab != SettingsTab.TOOLS;
        armorTabButton.field_22763 = this.selectedTab != SettingsTab.ARMOR;

        // Its value and range come from the selected tab, so the tools tab edits the tool
        // threshold and the armor tab edits the armor threshold.
        this.durabilitySlider = this.method_37063(new DurabilitySliderWidget(
                left,
                y,
                CONTENT_WIDTH,
                CONTROL_HEIGHT,
                this.getSelectedThreshold(),
                this.getSelectedMaximumThreshold()
        ));

        y += 34;
        this.method_37063(class_5676.<WarningTextColor>method_32606(WarningTextColor::getText, this.selectedTextColor)
                .method_32624(WarningTextColor.values())
                .method_32617(left, y, CONTENT_WIDTH, CONTROL_HEIGHT, class_2561.method_43471("option.pelvero.text_color"), (button, value) -> {
                    this.selectedTextColor = value;
                    this.persistChanges();
                }));

        y += 34;
        this.method_37063(class_5676.<WarningDisplayMode>method_32606(WarningDisplayMode::getText, this.selectedDisplayMode)
                .method_32624(WarningDisplayMode.values())
                .method_32617(left, y, CONTENT_WIDTH, CONTROL_HEIGHT, class_2561.method_43471("screen.pelvero.display_label"), (button, value) -> {
                    this.selectedDisplayMode = value;
                    this.persistChanges();
                }));

        y += 34;
        // Cycles between true and false, labeled with the on and off translation keys.
        this.method_37063(class_5676.<Boolean>method_32606(value -> value ? class_2561.method_43471("option.pelvero.enabled.on") : class_2561.method_43471("option.pelvero.enabled.off"), this.selectedWarningsEnabled)
                .method_32624(true, false)
                .method_32617(left, y, CONTENT_WIDTH, CONTROL_HEIGHT, class_2561.method_43471("option.pelvero.warnings_enabled"), (button, value) -> {
                    this.selectedWarningsEnabled = value;
                    this.persistChanges();
                }));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_57735(context);
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF);
        if (this.selectedTab == SettingsTab.TOOLS) {
            // The tools preview measures its bar against the maximum tool threshold, and the armor
            // preview against the maximum armor threshold.
            this.renderPreview(context, class_1802.field_22024.method_7854(), PelveRo.getConfig().getMaximumToolThreshold());
        } else {
            this.renderPreview(context, class_1802.field_22028.method_7854(), PelveRo.getConfig().getMaximumArmorThreshold());
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    /**
     * Only the current tab's threshold is written, so the other tab keeps its saved value; the
     * config is saved on every call.
     */
    private void persistChanges() {
        if (this.selectedTab == SettingsTab.TOOLS) {
            PelveRo.getConfig().setToolWarningThreshold(this.durabilitySlider.getThresholdValue());
        } else {
            PelveRo.getConfig().setArmorWarningThreshold(this.durabilitySlider.getThresholdValue());
        }
        PelveRo.getConfig().setWarningsEnabled(this.selectedWarningsEnabled);
        PelveRo.getConfig().setDisplayMode(this.selectedDisplayMode);
        PelveRo.getConfig().setTextColor(this.selectedTextColor);
        PelveRo.getConfig().save();
    }

    private void switchTab(SettingsTab tab) {
        if (this.selectedTab == tab) {
            return;
        }
        this.selectedTab = tab;
        this.method_41843();
    }

    private int getSelectedThreshold() {
        return this.selectedTab == SettingsTab.TOOLS
                ? PelveRo.getConfig().getToolWarningThreshold()
                : PelveRo.getConfig().getArmorWarningThreshold();
    }

    private int getSelectedMaximumThreshold() {
        return this.selectedTab == SettingsTab.TOOLS
                ? PelveRo.getConfig().getMaximumToolThreshold()
                : PelveRo.getConfig().getMaximumArmorThreshold();
    }

    private void renderPreview(class_332 context, class_1799 previewStack, int maxThreshold) {
        // The panel is centered horizontally at y 198 and is 104 tall; the item lands at (previewX
        // + 91, 206) and the bar at y 288.
        int previewX = (this.field_22789 - PREVIEW_PANEL_WIDTH) / 2;
        int previewY = 198;
        int scaledItemSize = Math.round(16.0F * PREVIEW_ITEM_SCALE);
        int itemX = previewX + (PREVIEW_PANEL_WIDTH - scaledItemSize) / 2;
        int itemY = previewY + 8;
        int barX = previewX + 71;
        int barY = previewY + PREVIEW_PANEL_HEIGHT - 14;

        context.method_25294(previewX, previewY, previewX + PREVIEW_PANEL_WIDTH, previewY + PREVIEW_PANEL_HEIGHT, 0x66000000);

        // Damage the preview item so its remaining durability matches the slider
        int remainingDurability = Math.min(this.durabilitySlider.getThresholdValue(), previewStack.method_7936() - 1);
        previewStack.method_7974(previewStack.method_7936() - remainingDurability);

        Matrix3x2fStack matrices = context.method_51448();
        matrices.pushMatrix();
        // Translating first and then scaling puts the item's corner at (itemX, itemY) and enlarges
        // it from there.
        matrices.translate(itemX, itemY);
        matrices.scale(PREVIEW_ITEM_SCALE, PREVIEW_ITEM_SCALE);
        context.method_51427(previewStack, 0, 0);
        matrices.popMatrix();

        // Slider value divided by the tab maximum, with method_15363 given bounds 0 and 1; slider
        // 25 of 100 gives 0.25.
        float durabilityProgress = class_3532.method_15363((float) this.durabilitySlider.getThresholdValue() / maxThreshold, 0.0F, 1.0F);
        // The inner width is 118 − 2 = 116, so 0.25 fills 29 pixels, and Math.max keeps at least
        // one pixel filled.
        int fillWidth = Math.max(1, Math.round((PREVIEW_BAR_WIDTH - 2) * durabilityProgress));
        // Sets an opaque alpha over method_15369's result for a third of the progress.
        int barColor = 0xFF000000 | class_3532.method_15369(durabilityProgress / 3.0F, 1.0F, 1.0F);

        // Draws a black outline first, then the fill inset by one pixel on each side.
        context.method_25294(barX, barY, barX + PREVIEW_BAR_WIDTH, barY + PREVIEW_BAR_HEIGHT, 0xFF000000);
        context.method_25294(barX + 1, barY + 1, barX + 1 + fillWidth, barY + PREVIEW_BAR_HEIGHT - 1, barColor);
    }

    /**
     * Chooses which threshold the slider edits and which preview item and maximum are used.
     */
    private enum SettingsTab {
        TOOLS("screen.pelvero.tab.tools"),
        ARMOR("screen.pelvero.tab.armor");

        private final String translationKey;

        SettingsTab(String translationKey) {
            this.translationKey = translationKey;
        }
    }

    /**
     * Integer slider from 1 to maxValue whose handle position maps to the value through a square
     * curve.
     */
    private final class DurabilitySliderWidget extends class_357 {
        private static final int MIN_VALUE = 1;
        private final int maxValue;
        private int thresholdValue;

        private DurabilitySliderWidget(int x, int y, int width, int height, int thresholdValue, int maxValue) {
            super(x, y, width, height, class_2561.method_43473(), 0.0D);
            // maxValue is held at MIN_VALUE or above, and the starting value is clamped into range
            // before it becomes the handle position field_22753.
            this.maxValue = Math.max(MIN_VALUE, maxValue);
            this.thresholdValue = this.clamp(thresholdValue);
            this.field_22753 = this.toProgress(this.thresholdValue);
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            this.method_25355(class_2561.method_43469("option.pelvero.warning_threshold_slider", this.thresholdValue));
        }

        @Override
        protected void method_25344() {
            // Turns the handle into an integer, then sets the handle back from that integer so it
            // rests exactly on the chosen step, refreshes the label and saves.
            this.thresholdValue = this.fromProgress(this.field_22753);
            this.field_22753 = this.toProgress(this.thresholdValue);
            this.method_25346();
            PelveRoSettingsScreen.this.persistChanges();
        }

        private int getThresholdValue() {
            return this.thresholdValue;
        }

        // Quadratic curve gives finer control over low thresholds
        private int fromProgress(double progress) {
            // With maxValue 100, progress 0.5 gives 0.25 × 99 = 24.75, rounded to 25, plus 1 gives
            // 26; so half the travel covers values 1 to 26.
            double curved = progress * progress;
            return this.clamp(MIN_VALUE + (int) Math.round(curved * (this.maxValue - MIN_VALUE)));
        }

        private double toProgress(int value) {
            // Inverse of fromProgress: 26 with maxValue 100 gives sqrt(25 / 99), about 0.50.
            double normalized = (double) (this.clamp(value) - MIN_VALUE) / (this.maxValue - MIN_VALUE);
            return Math.sqrt(normalized);
        }

        private int clamp(int value) {
            return Math.max(MIN_VALUE, Math.min(this.maxValue, value));
        }
    }
}
