// Stand-in for Minecraft/Forge: an item frame hanging on a wall.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityItemFrame extends Entity {
    public EntityItemFrame(World world) {
        super(world);
    }
}
