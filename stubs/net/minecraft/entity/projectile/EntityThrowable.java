// Stand-in for Minecraft/Forge: a thrown projectile.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityThrowable extends Entity {
    protected EntityLivingBase thrower;

    public EntityThrowable(World world) {
        super(world);
    }

    public EntityThrowable(World world, EntityLivingBase thrower) {
        this(world);
        this.thrower = thrower;
        field_70165_t = thrower.field_70165_t;
        field_70163_u = thrower.field_70163_u + thrower.func_70047_e() - 0.1D;
        field_70161_v = thrower.field_70161_v;
    }

    public EntityLivingBase func_85052_h() {
        return thrower;
    }
}
