/*
 * Wraps a player-targeting EntityAINearestAttackableTarget. The constructor reads the wrapped
 * task's private owner, chance and selector by reflection. func_75250_a then searches for a player
 * using its own per-player multiplier and stores the result in the wrapped task's targetEntity
 * field, where the forwarded calls can read it. Animals keep a target only while it is hated and
 * in range; every other hook is passed straight to the wrapped task.
 */
package melneno.entity.ai;

import com.google.common.base.Function;

import melneno.data.edata.EMTEDataID;
import melneno.data.edata.MTEDataSkill;
import melneno.data.player.MTSkill;
import melneno.util.MTUtil;

import java.lang.reflect.Method;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAITarget;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.AbstractHorse;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

public final class MTTAISkilledPlayer extends EntityAIBase
{
	private final EntityAINearestAttackableTarget<EntityPlayer> parent;
	private final EntityCreature taskOwner;
	private final int targetChance;
	private final Predicate<EntityPlayer> targetEntitySelector;
	
	/**
	 * Resolved once here and invoked on the wrapped task each time a range is needed.
	 */
	private final Method method_getTargetDistance;
	
	public MTTAISkilledPlayer(EntityAINearestAttackableTarget<EntityPlayer> parent)
	{
		this.parent = parent;
		this.taskOwner = MTUtil.getValue(EntityAITarget.class, parent, "taskOwner", "field_75299_d"); 
		this.targetChance = MTUtil.getValue(EntityAINearestAttackableTarget.class, parent, "targetChance", "field_75308_c");
		this.targetEntitySelector = MTUtil.getValue(EntityAINearestAttackableTarget.class,parent,"targetEntitySelector","field_82643_g");
		
		this.method_getTargetDistance = MTUtil.getMethod(EntityAITarget.class, "getTargetDistance", "func_111175_f");
		
		// Passes the wrapped task's func_75247_h value to func_75248_a, so this task carries the
		// same setting as the task it replaces.
		this.func_75248_a(parent.func_75247_h());
	}

	/**
	 * If the reflective call throws, the trace is printed and the range stays 0. Animals get half
	 * the range, so 16 becomes 8.
	 */
	private double getTargetDistance()
	{
		double targetDistance = 0D;
		try
		{
			targetDistance = (double)method_getTargetDistance.invoke(parent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if(this.taskOwner instanceof EntityAnimal)
			targetDistance *= 0.5D;
		return targetDistance;
	}
	
	@Override
	public boolean func_75250_a()
	{
		// With targetChance 10, nextInt(10) is 0 about one time in ten, so the search runs on
		// roughly 10% of calls. A chance of 0 or less skips the roll and always searches.
		if (this.targetChance > 0 && this.taskOwner.func_70681_au().nextInt(this.targetChance) != 0)
			return false;
		else
		{
			double targetDistance = this.getTargetDistance();
            // The same range is passed for both distance arguments. The function gives each player
            // a multiplier: 0 when an animal does not hate them or a horse has func_110248_bS
            // true, and 0.5 for a matching head item. That is then scaled by value_stealth_1_1 if
            // stealth is set, so a zombie facing a stealthy player wearing field_196186_dz gets
            // 0.5 × value_stealth_1_1.
            EntityPlayer targetEntity = this.taskOwner.field_70170_p.func_184150_a(this.taskOwner.field_70165_t, this.taskOwner.field_70163_u + this.taskOwner.func_70047_e(), this.taskOwner.field_70161_v, targetDistance, targetDistance, new Function<EntityPlayer, Double>()
            {
                @Nullable
                @Override
                public Double apply(@Nullable EntityPlayer player)
                {
                	MTEDataSkill eData = EMTEDataID.SKILL.getData(player);
                	if(taskOwner instanceof EntityAnimal && !eData.get(MTSkill.hated))
                		return 0D;
                	if(taskOwner instanceof AbstractHorse && ((AbstractHorse)taskOwner).func_110248_bS())
                		return 0D;
                    double multiplier = 1D;
                    ItemStack itemstack = player.func_184582_a(EntityEquipmentSlot.HEAD);
                    if(
                    	(taskOwner instanceof EntitySkeleton && itemstack.func_77973_b() == Items.field_196182_dv) ||
                    	(taskOwner instanceof EntityZombie && itemstack.func_77973_b() == Items.field_196186_dz) ||
                    	(taskOwner instanceof EntityCreeper && itemstack.func_77973_b() == Items.field_196185_dy)
                    )
                    	multiplier = 0.5D;
                    if(eData.get(MTSkill.stealth))
                    	multiplier *= MTSkill.value_stealth_1_1;
                    return multiplier;
                }
            }, this.targetEntitySelector);
			// The write happens even when no player was found, so a failed search also clears the
			// wrapped task's stored target.
			MTUtil.setValue(EntityAINearestAttackableTarget.class, parent, "targetEntity", "field_75309_a", targetEntity);
			return targetEntity != null;
		}
	}
	
	@Override
	public boolean func_75253_b()
	{
		// Animals drop the target when it has no skill data, is not hated, or is out of range.
		// Squared distances are compared, so a range of 8 allows a squared distance up to 64.
		if(taskOwner instanceof EntityAnimal)
		{
			EntityLivingBase target = taskOwner.func_70638_az();
			MTEDataSkill eData = EMTEDataID.SKILL.getData(target);
			if(eData == null || !eData.get(MTSkill.hated)) return false;
			
			double targetDistance = this.getTargetDistance();
			if(taskOwner.func_70068_e(target) > targetDistance * targetDistance)
				return false;
		}
		return parent.func_75253_b();
	}
	
	/**
	 * The remaining hooks delegate unchanged, so start, reset and update state lives in the
	 * wrapped task.
	 */
	@Override
	public boolean func_75252_g()
	{
		return parent.func_75252_g();
	}
	
	@Override
	public void func_75249_e()
	{
		parent.func_75249_e();
	}
	
	@Override
	public void func_75251_c()
	{
		parent.func_75251_c();
	}
	
	@Override
	public void func_75246_d()
	{
		parent.func_75246_d();
	}
}
