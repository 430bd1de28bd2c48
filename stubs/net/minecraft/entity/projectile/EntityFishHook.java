// Stand-in for Minecraft/Forge: a fishing hook cast by a player.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityFishHook extends Entity {
    private final EntityPlayer angler;
    private int field_191519_ax;

    public EntityFishHook(World world, EntityPlayer angler) {
        super(world);
        // Unlike Minecraft, the hook is not set as the angler's fishing entity here.
        this.angler = angler;
        field_70165_t = angler.field_70165_t;
        field_70163_u = angler.field_70163_u + angler.func_70047_e();
        field_70161_v = angler.field_70161_v;
    }

    public EntityPlayer func_190619_l() {
        return angler;
    }

    public void func_191516_a(int lureSpeed) {
        field_191519_ax = lureSpeed;
    }
}
