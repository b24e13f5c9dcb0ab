// Stand-in for Minecraft's screen (intermediary class_437): size, title, client and widgets. The host
// opens it with class_310.method_1507, renders it and clicks on it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    /** Host side: the widgets the screen has added, in order. */
    public final List<class_339> widgets = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Host side: called when the screen opens, with the window size. */
    public void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        this.method_41843();
    }

    protected void method_25426() {
    }

    protected void method_41843() {
        this.widgets.clear();
        this.method_25426();
    }

    protected <T extends class_339> T method_37063(T widget) {
        this.widgets.add(widget);
        return widget;
    }

    /**
     * Ignores mouse position and delta, which Minecraft passes on to each widget.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : this.widgets) {
            widget.render(context, this.field_22793);
        }
    }

    protected void method_57735(class_332 context) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        this.field_22787.method_1507(null);
    }

    /** Host side: a click at (x, y) goes to the widget under it. */
    public void click(double x, double y) {
        for (class_339 widget : List.copyOf(this.widgets)) {
            if (widget.isMouseOver(x, y)) {
                widget.click(x);
                return;
            }
        }
    }
}
