// Stand-in for Minecraft/Forge: a thrown potion.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPotion extends EntityThrowable {
    private ItemStack potion = ItemStack.field_190927_a;

    public EntityPotion(World world) {
        super(world);
    }

    public EntityPotion(World world, EntityLivingBase thrower, ItemStack potion) {
        super(world, thrower);
        this.potion = potion;
    }

    public ItemStack func_184543_l() {
        return potion;
    }

    public void func_184541_a(ItemStack potion) {
        this.potion = potion;
    }
}
