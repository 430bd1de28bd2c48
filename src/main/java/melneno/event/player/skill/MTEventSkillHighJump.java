/*
 * Gives players with the highJump skill a boosted jump when the jump comes shortly after they land
 * while func_151470_d on field_74314_A reports true, and softens their next fall. Landing on the
 * client opens a window in slot 0 of var_highJump; the client tick counts it down, and a jump
 * inside the window boosts the jump and sets slot 1 to 2. The tick handler then moves slot 1 from
 * 2 to 1 after calling func_71020_j(1.8F), and the next fall lowers the distance and resets slot 1
 * to 0.
 */
package melneno.event.player.skill;

import melneno.core.MTSounds;
import melneno.data.edata.EMTEDataID;
import melneno.data.edata.MTEDataSkill;
import melneno.data.player.MTSkill;
import melneno.util.MTUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public final class MTEventSkillHighJump
{
	@SubscribeEvent
	public void onFall(LivingFallEvent event)
	{
		MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntityLiving());
		
		if (eData == null || !eData.get(MTSkill.highJump))
		{
			return;
		}

		// Any non-zero slot 1, whether 2 or 1, marks a boosted jump. With no effect the distance
		// drops by 5.107575 - 1.1278902 = 3.9796848; if func_76458_c returns 0, extra is 3.0 and
		// the drop is 6.9796848.
		if (eData.var_highJump.get(1) != 0)
		{
			PotionEffect effect = ((EntityPlayer) eData.entity).func_70660_b(MobEffects.field_76430_j);
			float extra = effect == null ? 0.0F : (effect.func_76458_c() + 1) * 3.0F;
			event.setDistance(event.getDistance() - (5.107575F + extra - 1.1278902F));	//	FIXIT: There is magic number
			// Clearing slot 1 limits the reduction to the first fall after each boosted jump.
			eData.var_highJump.set(1, 0);
		}
	}

	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public void onFallClient(LivingFallEvent event)
	{
		MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntityLiving());
		
		if (eData == null || !eData.get(MTSkill.highJump))
		{
			return;
		}

		if (!Minecraft.func_71410_x().field_71474_y.field_74314_A.func_151470_d())
		{
			return;
		}

		// Four client tick starts count this back to zero, so the jump has to follow the landing
		// within that many ticks.
		eData.var_highJump.set(0, 4);
	}

	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event)
	{
		if (event.phase != TickEvent.Phase.START)
		{
			return;
		}

		MTEDataSkill eData = EMTEDataID.SKILL.getData(event.player);

		if (!eData.get(MTSkill.highJump))
		{
			return;
		}

		if (eData.var_highJump.get(1) == 2)
		{
			event.player.func_71020_j(1.8F);
			eData.var_highJump.set(1, 1);
		}

		// The slot-1 step above runs on both sides, but only the client counts the window down.
		if (MTUtil.isServer())
		{
			return;
		}

		int t = eData.var_highJump.get(0);

		if (t > 0)
		{
			eData.var_highJump.set(0, t - 1);
		}
	}

	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public void onLivingJump(LivingEvent.LivingJumpEvent event)
	{
		MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntityLiving());

		if (eData == null || !eData.get(MTSkill.highJump))
		{
			return;
		}

		EntityPlayer player = (EntityPlayer) eData.entity;

		if (eData.var_highJump.get(0) > 0)
		{
			// The jump sound's pitch comes out between 1.0 and 1.4, because nextFloat lies in [0,
			// 1).
			player.field_70181_x *= 2.25D;
			MTUtil.playSound(player.field_70170_p, player.field_70165_t, player.field_70163_u, player.field_70161_v, MTSounds.ENTITY_PLAYER_SKILL_HIGHJUMP, SoundCategory.PLAYERS, 0.8F, 1.0F + player.func_70681_au().nextFloat() * 0.4F);
			// Clearing the window stops one landing from boosting two jumps, and slot 1 set to 2
			// lets the next tick start and the next fall take their steps; syncData(false) is
			// handed the new state.
			eData.var_highJump.set(0, 0);
			eData.var_highJump.set(1, 2);
			eData.syncData(false);
		}
	}
}
