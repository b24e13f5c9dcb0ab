// Stand-in for Minecraft's slider (intermediary class_357): a click's x position along the track
// gives its value from 0 to 1, which it then applies.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    protected class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    protected void onClick(double mouseX) {
        double oldValue = this.field_22753;
        this.field_22753 = Math.max(0.0D, Math.min(1.0D, (mouseX - (this.x + 4)) / (this.width - 8)));
        if (this.field_22753 != oldValue) {
            this.method_25344();
        }
        this.method_25346();
    }
}
