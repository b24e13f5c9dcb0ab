// Stand-in for Minecraft's clickable widget (intermediary class_339): position, size, message and
// the active flag. A click reaches it only while it is active.
package net.minecraft;

public abstract class class_339 {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public boolean field_22763 = true;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** Host side. */
    public class_2561 getMessage() {
        return this.message;
    }

    /**
     * Ignores the active flag, unlike the game; click() checks it instead.
     */
    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    void click(double mouseX) {
        if (this.field_22763) {
            this.onClick(mouseX);
        }
    }

    protected abstract void onClick(double mouseX);

    void render(class_332 context, class_327 renderer) {
        context.method_27534(renderer, this.message, this.x + this.width / 2, this.y + (this.height - 8) / 2, this.field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
