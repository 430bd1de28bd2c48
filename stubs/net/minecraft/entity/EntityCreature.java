// Stand-in for Minecraft/Forge: a pathing mob.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityCreature extends EntityLiving {
    public EntityCreature(World world) {
        super(world);
    }
}
