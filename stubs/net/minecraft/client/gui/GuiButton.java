// Stand-in for Minecraft/Forge: a clickable button.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    public int field_146127_k, field_146128_h, field_146129_i, field_146120_f, field_146121_g;
    public String field_146126_j;
    public boolean field_146124_l = true, field_146125_m = true;
    protected boolean field_146123_n;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
        this.field_146126_j = text;
    }

    public void func_194828_a(int mouseX, int mouseY, float partialTicks) {
        if (!field_146125_m) return;
        field_146123_n = isInside(mouseX, mouseY);
        Minecraft mc = Minecraft.func_71410_x();
        func_146119_b(mc, mouseX, mouseY);
        // Always white here; Minecraft uses grey when disabled and yellow when hovered.
        mc.field_71466_p.func_211126_b(field_146126_j, field_146128_h + (field_146120_f - mc.field_71466_p.func_78256_a(field_146126_j)) / 2, field_146129_i + (field_146121_g - 8) / 2, 0xFFFFFF);
    }

    protected void func_146119_b(Minecraft mc, int mouseX, int mouseY) {
    }

    public void func_194829_a(double mouseX, double mouseY) {
    }

    protected boolean func_199400_c(double mouseX, double mouseY) {
        return field_146124_l && field_146125_m && isInside(mouseX, mouseY);
    }

    private boolean isInside(double x, double y) {
        return x >= field_146128_h && y >= field_146129_i && x < field_146128_h + field_146120_f && y < field_146129_i + field_146121_g;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!field_146124_l || !field_146125_m || button != 0 || !func_199400_c(mouseX, mouseY)) return false;
        // Minecraft plays the button click sound before this call.
        func_194829_a(mouseX, mouseY);
        return true;
    }
}
