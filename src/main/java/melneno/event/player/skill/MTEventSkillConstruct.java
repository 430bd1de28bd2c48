/*
 * Adjusts each entity as it joins a world, picking exactly one branch from the instanceof chain.
 * Lure speeds up the owner's fish hook, and attackL scales the motion of arrows and throwables.
 * Animals gain a melee task and a player-targeting wrapper, other creatures have their
 * player-targeting task swapped for the wrapper, and players get MTFoodStats. EntityAnimal is a
 * subclass of EntityCreature, so the animal branch must stay ahead of the creature branch or
 * animals would take the wrong one.
 */
package melneno.event.player.skill;

import melneno.data.edata.EMTEDataID;
import melneno.data.edata.MTEDataSkill;
import melneno.data.player.MTFoodStats;
import melneno.data.player.MTSkill;
import melneno.entity.ai.MTAIAttackMelee;
import melneno.entity.ai.MTTAISkilledPlayer;
import melneno.util.MTEntityUtil;
import melneno.util.MTUtil;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityFishHook;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class MTEventSkillConstruct
{
	@SubscribeEvent
	public void onEntityJoinWorld(EntityJoinWorldEvent event)
	{
		Entity entity = event.getEntity();
		if(entity instanceof EntityFishHook)
		{
			EntityFishHook hook = (EntityFishHook)entity;
			MTEDataSkill eData = EMTEDataID.SKILL.getData(hook.func_190619_l());
			if(eData != null && eData.get(MTSkill.lure))
			{
				int lureSpeed = MTUtil.getValue(EntityFishHook.class, hook, "lureSpeed", "field_191519_ax");
				// The current lureSpeed is read by reflection and value_lure_1_1 is added to it,
				// so the bonus stacks on whatever the hook already had.
				hook.func_191516_a(lureSpeed + MTSkill.value_lure_1_1);
			}
		} else if(entity instanceof EntityArrow || entity instanceof EntityThrowable)
		{
			// Arrows give their shooter through an id stored in field_70250_c; throwables give it
			// through func_85052_h.
			Entity shooter = entity instanceof EntityArrow ? MTEntityUtil.getEntityFromID(entity.field_70170_p, ((EntityArrow)entity).field_70250_c) : ((EntityThrowable)entity).func_85052_h();
			MTEDataSkill eData = EMTEDataID.SKILL.getData(shooter);
			if (eData != null && eData.get(MTSkill.attackL))
			{
				MTEntityUtil.multiplyMotion(entity, MTSkill.value_attackL_1_1);
				// Exact class check: other arrows keep their value; plain arrows have it halved.
				if(entity.getClass() == EntityTippedArrow.class)
				{
					EntityArrow arrow = (EntityArrow)entity;
					arrow.func_70239_b(arrow.func_70242_d() / 2D);
				}
			}
		} else if(entity instanceof EntityAnimal)
		{
			EntityAnimal animal = (EntityAnimal)entity;
			
			// This task is never added to a list itself; it is reached only through the wrapper
			// added below.
			EntityAINearestAttackableTarget<EntityPlayer> targetAI = new EntityAINearestAttackableTarget<EntityPlayer>(animal, EntityPlayer.class, true);
			
			// Integer.MIN_VALUE is the smallest priority number possible, so no other task can be
			// given a lower one.
			animal.field_70714_bg.func_75776_a(Integer.MIN_VALUE,
					new MTAIAttackMelee(animal, 1.25D, false));
			animal.field_70715_bh.func_75776_a(Integer.MIN_VALUE,
					new MTTAISkilledPlayer(targetAI));
		} else if(entity instanceof EntityCreature)
		{
			EntityCreature creature = (EntityCreature)entity;
			
			for(EntityAITasks.EntityAITaskEntry entry : creature.field_70715_bh.field_75782_a)
			{
				// The exact class check leaves subclasses of the target task untouched.
				if(entry.field_75733_a.getClass() != EntityAINearestAttackableTarget.class) continue;
                Class<?> targetClass = MTUtil.getValue(EntityAINearestAttackableTarget.class, (EntityAINearestAttackableTarget)entry.field_75733_a, "targetClass", "field_75307_b");
                if(targetClass != EntityPlayer.class) continue;
                
                MTTAISkilledPlayer action = new MTTAISkilledPlayer((EntityAINearestAttackableTarget<EntityPlayer>)entry.field_75733_a);
                // The action is swapped inside the existing entry by reflection, which keeps its
                // priority and avoids changing the list while iterating over it.
                MTUtil.setValue(EntityAITasks.EntityAITaskEntry.class, entry, "action", "field_75733_a", action);
			}
		} else if (entity instanceof EntityPlayer)
		{
			EntityPlayer player = (EntityPlayer)entity;
            MTFoodStats foodStats = new MTFoodStats(player);
            // Runs on every join of a player, so each new player object gets its own MTFoodStats.
            MTUtil.setValue(EntityPlayer.class, player, "foodStats", "field_71100_bB", foodStats);
		}
	}
}
