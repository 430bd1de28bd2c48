// Stand-in for Minecraft/Forge: the client player's movement input.
package net.minecraft.util;

public class MovementInput {
    public float field_78902_a;
    public float field_192832_b;
    public boolean field_78901_c;
    public boolean field_78899_d;
}
