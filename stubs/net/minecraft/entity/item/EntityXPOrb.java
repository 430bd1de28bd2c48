// Stand-in for Minecraft/Forge: an experience orb.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityXPOrb extends Entity {
    public int field_70530_e;

    public EntityXPOrb(World world) {
        super(world);
    }

    /**
     * Unlike the game, this sets no random yaw or starting motion.
     */
    public EntityXPOrb(World world, double x, double y, double z, int value) {
        this(world);
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        field_70530_e = value;
    }

    public int func_70526_d() {
        return field_70530_e;
    }
}
