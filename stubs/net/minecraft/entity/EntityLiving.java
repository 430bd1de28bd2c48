// Stand-in for Minecraft/Forge: a mob with AI task lists and an attack target.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.world.World;

public class EntityLiving extends EntityLivingBase {
    public final EntityAITasks field_70714_bg = new EntityAITasks();
    public final EntityAITasks field_70715_bh = new EntityAITasks();
    private EntityLivingBase field_70696_bz;

    public EntityLiving(World world) {
        super(world);
    }

    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111265_b).func_111128_a(16.0D);
    }

    public EntityLivingBase func_70638_az() {
        return field_70696_bz;
    }

    public void func_70624_b(EntityLivingBase target) {
        this.field_70696_bz = target;
    }

    public void func_70071_h_() {
        super.func_70071_h_();
        // Only the task lists tick; the real mob also ticks senses, navigation and its move, look
        // and jump helpers.
        if (!field_70170_p.field_72995_K && func_70089_S()) {
            field_70715_bh.tick();
            field_70714_bg.tick();
        }
    }
}
