// Stand-in for Minecraft/Forge: Forge's HUD with its shared row offsets.
package net.minecraftforge.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiIngame;

public class GuiIngameForge extends GuiIngame {
    public static int right_height = 39;

    public GuiIngameForge(Minecraft mc) {
        super(mc);
    }
}
