// Stand-in for Minecraft/Forge: the plain arrow a bow shoots.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityTippedArrow extends EntityArrow {
    public EntityTippedArrow(World world, EntityLivingBase shooter) {
        super(world, shooter);
    }
}
