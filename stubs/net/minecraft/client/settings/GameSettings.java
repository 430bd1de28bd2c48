// Stand-in for Minecraft/Forge: the client's key bindings.
package net.minecraft.client.settings;

public class GameSettings {
    /**
     * Uses plain code 0; Minecraft binds attack to the left mouse button.
     */
    public final KeyBinding field_74312_F = new KeyBinding("key.attack", 0, "key.categories.gameplay");
    public final KeyBinding field_74314_A = new KeyBinding("key.jump", 32, "key.categories.movement");
    public final KeyBinding field_151445_Q = new KeyBinding("key.inventory", 69, "key.categories.inventory");
    public KeyBinding[] field_74324_K = {field_74312_F, field_74314_A, field_151445_Q};
}
