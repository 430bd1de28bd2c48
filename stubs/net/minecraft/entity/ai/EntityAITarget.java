// Stand-in for Minecraft/Forge: base of the tasks that pick an attack target.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;

public abstract class EntityAITarget extends EntityAIBase {
    protected final EntityCreature field_75299_d;
    protected boolean field_75297_f;
    protected EntityLivingBase field_188509_g;

    public EntityAITarget(EntityCreature creature, boolean checkSight) {
        field_75299_d = creature;
        field_75297_f = checkSight;
    }

    @Override
    public boolean func_75253_b() {
        EntityLivingBase target = field_75299_d.func_70638_az();
        if (target == null) target = field_188509_g;
        double distance = func_111175_f();
        if (!func_179445_a(field_75299_d, target, false, false) || field_75299_d.func_70068_e(target) > distance * distance) return false;
        field_75299_d.func_70624_b(target);
        return true;
    }

    protected double func_111175_f() {
        IAttributeInstance range = field_75299_d.func_110148_a(SharedMonsterAttributes.field_111265_b);
        return range == null ? 16.0D : range.func_111126_e();
    }

    @Override
    public void func_75251_c() {
        field_75299_d.func_70624_b(null);
        field_188509_g = null;
    }

    // checkSight is accepted but not tested: the stand-in has no line of sight.
    public static boolean func_179445_a(EntityLiving attacker, EntityLivingBase target, boolean includeInvincibles, boolean checkSight) {
        // Unlike Minecraft, this makes no can-attack-class or shared-owner checks, and it also
        // rejects spectating players.
        if (target == null || target == attacker || !target.func_70089_S() || attacker.func_184191_r(target)) return false;
        if (target instanceof EntityPlayer && !includeInvincibles) {
            EntityPlayer player = (EntityPlayer) target;
            return !player.field_71075_bZ.field_75102_a && !player.func_175149_v();
        }
        return true;
    }

    protected boolean func_75296_a(EntityLivingBase target, boolean includeInvincibles) {
        return func_179445_a(field_75299_d, target, includeInvincibles, field_75297_f);
    }
}
