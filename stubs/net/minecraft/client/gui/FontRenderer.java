// Stand-in for Minecraft/Forge: measures text by length (6 px a character), draws nothing.
package net.minecraft.client.gui;

public class FontRenderer {
    public String lastDrawn;

    public int func_78256_a(String text) {
        return text == null ? 0 : text.replaceAll("\u00a7.", "").length() * 6;
    }

    public String func_78269_a(String text, int width) {
        int end = 0;
        while (end < text.length() && func_78256_a(text.substring(0, end + 1)) <= width) ++end;
        return text.substring(0, end);
    }

    public int func_211126_b(String text, float x, float y, int color) {
        lastDrawn = text;
        return (int) x + func_78256_a(text);
    }

    public int func_175063_a(String text, float x, float y, int color) {
        return func_211126_b(text, x, y, color);
    }
}
