// Stand-in for Minecraft's math helper (intermediary class_3532): clamp, and HSV to RGB.
package net.minecraft;

public class class_3532 {
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** Hue, saturation and value in 0..1 to a 0xRRGGBB colour. */
    public static int method_15369(float hue, float saturation, float value) {
        float sector = (hue - (float) Math.floor(hue)) * 6.0F;
        int index = (int) sector % 6;
        float fraction = sector - (int) sector;
        float p = value * (1.0F - saturation);
        float q = value * (1.0F - fraction * saturation);
        float t = value * (1.0F - (1.0F - fraction) * saturation);
        float[][] rgb = {{value, t, p}, {q, value, p}, {p, value, t}, {p, q, value}, {t, p, value}, {value, p, q}};
        float[] c = rgb[index];
        // Rounds each channel where Minecraft truncates it, so colours can differ.
        return Math.round(c[0] * 255.0F) << 16 | Math.round(c[1] * 255.0F) << 8 | Math.round(c[2] * 255.0F);
    }
}
