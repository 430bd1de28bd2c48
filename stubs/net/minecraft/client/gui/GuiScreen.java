// Stand-in for Minecraft/Forge: a screen holding buttons.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    protected FontRenderer field_146289_q;
    public int field_146294_l, field_146295_m;
    public final List<GuiButton> field_146292_n = new ArrayList<>();
    public List<String> lastHoveringText;

    /**
     * Unlike Forge, posts no InitGuiEvent around the init call.
     */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public <T extends GuiButton> T func_189646_b(T button) {
        field_146292_n.add(button);
        return button;
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : field_146292_n) button.func_194828_a(mouseX, mouseY, partialTicks);
    }

    public void func_146276_q_() {
    }

    public void drawHoveringText(List<String> textLines, int x, int y, FontRenderer font) {
        // Draws no tooltip; it only keeps a copy of the lines.
        lastHoveringText = new ArrayList<>(textLines);
    }

    public void func_73876_c() {
    }

    public void func_146281_b() {
    }

    public void func_195122_V_() {
        field_146297_k.func_147108_a(null);
    }

    public boolean keyPressed(int key, int scanCode, int modifiers) {
        // Minecraft also checks allowCloseWithEscape and otherwise passes the key to the focused
        // child.
        if (key != 256) return false;
        func_195122_V_();
        return true;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiButton b : new ArrayList<>(field_146292_n)) {
            if (b.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    public boolean mouseScrolled(double amount) {
        return false;
    }
}
