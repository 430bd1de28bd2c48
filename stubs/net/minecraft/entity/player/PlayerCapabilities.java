// Stand-in for Minecraft/Forge: a player's abilities (invulnerable, flying, creative, speeds).
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75102_a;
    public boolean field_75100_b;
    public boolean field_75101_c;
    public boolean field_75098_d;
    public boolean field_75099_e = true;
    private float field_75097_g = 0.1F;

    public float func_75094_b() {
        return field_75097_g;
    }
}
