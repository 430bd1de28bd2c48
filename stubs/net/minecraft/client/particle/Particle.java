// Stand-in for Minecraft/Forge: a client particle that moves, ages and expires.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class Particle {
    public static double field_70556_an, field_70554_ao, field_70555_ap;
    public World field_187122_b;
    public double field_187123_c, field_187124_d, field_187125_e;
    public double field_187126_f, field_187127_g, field_187128_h;
    public double field_187129_i, field_187130_j, field_187131_k;
    public boolean field_187133_m;
    public int field_70546_d, field_70547_e = 20;
    public float field_70544_f = 1.0F, field_70552_h = 1.0F, field_70553_i = 1.0F, field_70551_j = 1.0F, field_82339_as = 1.0F;

    /**
     * Speeds are kept as given and the lifetime stays a fixed 20 ticks; Minecraft's constructor
     * randomises both.
     */
    public Particle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this.field_187122_b = world;
        func_187109_b(x, y, z);
        field_187123_c = x;
        field_187124_d = y;
        field_187125_e = z;
        field_187129_i = xSpeed;
        field_187130_j = ySpeed;
        field_187131_k = zSpeed;
    }

    public void func_187109_b(double x, double y, double z) {
        field_187126_f = x;
        field_187127_g = y;
        field_187128_h = z;
    }

    public void func_189213_a() {
        field_187123_c = field_187126_f;
        field_187124_d = field_187127_g;
        field_187125_e = field_187128_h;
        if (field_70546_d++ >= field_70547_e) func_187112_i();
        // Moves by the raw speed; Minecraft adds gravity, collision and 0.98 drag each tick.
        func_187109_b(field_187126_f + field_187129_i, field_187127_g + field_187130_j, field_187128_h + field_187131_k);
    }

    public void func_187112_i() {
        field_187133_m = true;
    }

    public boolean func_187113_k() {
        return !field_187133_m;
    }

    // No light engine in the stand-in: full brightness.
    public int func_189214_a(float partialTicks) {
        return 15728880;
    }

    public int func_70537_b() {
        return 0;
    }

    public void func_180434_a(BufferBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
    }
}
