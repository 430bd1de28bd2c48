// Stand-in for Minecraft/Forge: the in-game HUD.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiIngame extends Gui {
    protected final Minecraft field_73839_d;
    protected int field_73837_f;

    public GuiIngame(Minecraft mc) {
        this.field_73839_d = mc;
    }

    /**
     * Only advances the counter; the game's HUD tick also runs down its message timers.
     */
    public void func_73831_a() {
        ++field_73837_f;
    }

    public int func_73834_c() {
        return field_73837_f;
    }
}
