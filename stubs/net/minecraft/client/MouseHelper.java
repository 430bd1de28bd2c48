// Stand-in for Minecraft/Forge: the raw cursor state.
package net.minecraft.client;

public class MouseHelper {
    public double mouseX, mouseY;
    public boolean grabbed = true;

    public double func_198024_e() {
        return mouseX;
    }

    public double func_198026_f() {
        return mouseY;
    }

    public boolean func_198035_h() {
        return grabbed;
    }
}
