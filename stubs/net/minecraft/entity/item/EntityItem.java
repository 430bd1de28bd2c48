// Stand-in for Minecraft/Forge: an item stack lying in the world.
package net.minecraft.entity.item;

import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private int field_70292_b;
    private int pickupDelay;
    private UUID thrower;
    private UUID owner;
    private ItemStack item = ItemStack.field_190927_a;
    public int lifespan = 6000;

    public EntityItem(World world) {
        super(world);
    }

    public EntityItem(World world, double x, double y, double z) {
        this(world);
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world, x, y, z);
        item = stack;
    }

    public ItemStack func_92059_d() {
        return item;
    }

    public void func_92058_a(ItemStack stack) {
        item = stack;
    }

    public boolean func_174874_s() {
        return pickupDelay > 0;
    }

    public void func_174867_a(int ticks) {
        pickupDelay = ticks;
    }

    public UUID func_200215_l() {
        return owner;
    }

    public void func_200217_b(UUID owner) {
        this.owner = owner;
    }

    public UUID func_200214_m() {
        return thrower;
    }

    public void func_200216_c(UUID thrower) {
        this.thrower = thrower;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Minecraft leaves a delay of 32767 unchanged, so such items are never picked up.
        if (pickupDelay > 0) pickupDelay--;
        // Minecraft also posts an expire event and leaves an age of -32768 unchanged.
        if (!field_70170_p.field_72995_K && ++field_70292_b >= lifespan) func_70106_y();
    }
}
