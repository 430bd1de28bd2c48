/*
 * A melee attack task that strikes only when the target is within the reach returned by
 * func_179512_a and field_75439_d is zero or below. It then swings the main hand and deals the
 * attacker's attribute value as damage, or 1.0 when that attribute instance is missing.
 */
package melneno.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;

public final class MTAIAttackMelee extends EntityAIAttackMelee
{
	public MTAIAttackMelee(EntityCreature creature, double speedIn, boolean useLongMemory)
	{
		super(creature, speedIn, useLongMemory);
	}

	@Override
	protected void func_190102_a(EntityLivingBase target, double distance)
	{
		double reach = this.func_179512_a(target);
		if(distance <= reach && field_75439_d <= 0)
		{
			// Setting 20 here means a further hit needs field_75439_d to be back at or below zero.
			this.field_75439_d = 20;
			this.field_75441_b.func_184609_a(EnumHand.MAIN_HAND);
			
			IAttributeInstance instance = field_75441_b.func_110148_a(SharedMonsterAttributes.field_111264_e);
			// A creature that lacks the attribute still hits for 1.0 instead of failing on null.
			float damage = instance != null ? (float)instance.func_111126_e() : 1.0F;

			target.func_70097_a(DamageSource.func_76358_a(this.field_75441_b), damage);
		}
	}
}
