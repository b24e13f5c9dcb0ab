// Stand-in for Minecraft's draw context (intermediary class_332): records what is drawn, at its
// position on screen under the current matrix and with that matrix's scale. Not a renderer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    /** Host side: kind is text, item or fill; content is the text, the item and its damage, or the fill's size. */
    public record Drawn(String kind, String content, int x, int y, int color, float scale) {
        @Override
        public String toString() {
            return String.format("%s \"%s\" at (%d, %d), colour #%08X, scale %.1f", this.kind, this.content, this.x, this.y, this.color, this.scale);
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final int width;
    private final int height;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return this.width;
    }

    public int method_51443() {
        return this.height;
    }

    public Matrix3x2fStack method_51448() {
        return this.matrices;
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        this.record("text", text.getString(), x, y, color);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        this.method_27535(renderer, text, centerX - renderer.method_27525(text) / 2, y, color);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        this.record("item", stack.method_7909() + " damage " + stack.method_7919(), x, y, 0);
    }

    /**
     * Corners given in reverse order record a negative size here, while the game fills the same
     * rectangle either way.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        this.record("fill", (x2 - x1) + "x" + (y2 - y1), x1, y1, color);
    }

    private void record(String kind, String content, int x, int y, int color) {
        Vector2f onScreen = this.matrices.transformPosition(x, y, new Vector2f());
        this.drawn.add(new Drawn(kind, content, Math.round(onScreen.x), Math.round(onScreen.y), color, this.matrices.m00()));
    }
}
