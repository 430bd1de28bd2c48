// Stand-in for Minecraft/Forge: the game window's sizes.
package net.minecraft.client;

public class MainWindow {
    /**
     * Fixed here; Minecraft reads these from the window.
     */
    public int width = 854, height = 480, guiScale = 2;

    public int func_198105_m() {
        return width;
    }

    public int func_198083_n() {
        return height;
    }

    public int func_198107_o() {
        return (width + guiScale - 1) / guiScale;
    }

    public int func_198087_p() {
        return (height + guiScale - 1) / guiScale;
    }
}
