// Stand-in for Minecraft/Forge: the base of all arrows; the game never spawns it as such.
package net.minecraft.entity.projectile;

import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public abstract class EntityArrow extends Entity {
    public UUID field_70250_c;
    private double damage = 2.0D;

    public EntityArrow(World world) {
        super(world);
    }

    public EntityArrow(World world, EntityLivingBase shooter) {
        this(world);
        // Unlike the game, no pickup rule is set for a player shooter.
        field_70250_c = shooter.func_110124_au();
        field_70165_t = shooter.field_70165_t;
        field_70163_u = shooter.field_70163_u + shooter.func_70047_e() - 0.1D;
        field_70161_v = shooter.field_70161_v;
    }

    public void func_70239_b(double damage) {
        this.damage = damage;
    }

    public double func_70242_d() {
        return damage;
    }
}
