// Stand-in for Minecraft/Forge: an armor stand.
package net.minecraft.entity.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityArmorStand extends EntityLivingBase {
    private boolean marker;

    public EntityArmorStand(World world) {
        super(world);
    }

    public boolean func_181026_s() {
        return marker;
    }

    public void func_181027_m(boolean marker) {
        this.marker = marker;
    }
}
