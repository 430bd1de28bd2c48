// Stand-in for Minecraft/Forge: a key binding with a key code and a pressed state.
package net.minecraft.client.settings;

import net.minecraft.client.util.InputMappings;

public class KeyBinding {
    private final String description, category;
    private final InputMappings.Input key;
    private boolean pressed;

    /**
     * Unlike Minecraft, this does not add the binding to the global binding list.
     */
    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.key = new InputMappings.Input(keyCode);
        this.category = category;
    }

    public InputMappings.Input getKey() {
        return key;
    }

    public boolean func_151470_d() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public String func_151464_g() {
        return description;
    }

    public String func_151466_e() {
        return category;
    }
}
