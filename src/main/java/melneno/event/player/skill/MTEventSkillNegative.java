/*
 * Applies the negative skills to players: each handler fetches the entity's skill data through
 * EMTEDataID.SKILL.getData, returns unless the matching MTSkill flag is set, then changes the
 * event or the player. Some handlers act only on the logical server through field_72995_K, and
 * those marked @OnlyIn(Dist.CLIENT) change rendering, sounds or input for the local player.
 * Carsickness spans two handlers: the tick handler applies the effect, and the render tick sways
 * the view while that effect is active.
 */
package melneno.event.player.skill;

import melneno.core.MTConstants;
import melneno.data.edata.EMTEDataID;
import melneno.data.edata.MTEDataSkill;
import melneno.data.player.MTSkill;
import melneno.util.MTEntityUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.shader.ShaderGroup;
import net.minecraft.entity.Entity;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.AbstractHorse;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.MovementInput;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.PlaySoundAtEntityEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerDropsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public final class MTEventSkillNegative
{
	@SubscribeEvent
	public void onLivingJump(LivingEvent.LivingJumpEvent event)
	{
		MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntityLiving());
		if (eData == null || !eData.get(MTSkill.heavy))
		{
			return;
		}

		EntityPlayer player = (EntityPlayer) eData.entity;
		// No side check, so this scales field_70181_x on whichever side fires the jump event.
		player.field_70181_x *= MTSkill.value_heavy_1_1;
	}

	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event)
	{
		EntityPlayer player = event.player;
		MTEDataSkill eData = EMTEDataID.SKILL.getData(player);

		/**
		 * 死に覚え
		 */
		if ((event.phase == TickEvent.Phase.START) && ((player.field_70173_aa & 3) == 0) && eData.get(MTSkill.penalty))
		{
			// The check runs on tick starts where field_70173_aa is a multiple of 4 (0, 4, 8 …).
			// Both counts index modifier_penalty, so getCountPenalty must stay inside that array.
			int nBefore = eData.var_penalty.get();
			int nAfter = eData.getCountPenalty();

			if (nBefore != nAfter)
			{
				// The old count's modifier goes first (false), then the new one's (true), so only
				// the current count's modifier stays on field_111267_a.
				MTEntityUtil.modifyAttribute(player, SharedMonsterAttributes.field_111267_a, MTSkill.modifier_penalty[nBefore], false);
				MTEntityUtil.modifyAttribute(player, SharedMonsterAttributes.field_111267_a, MTSkill.modifier_penalty[nAfter], true);
				player.func_70606_j(player.func_110143_aJ());
				// Storing nAfter makes the next check compare against the modifier now in place.
				eData.var_penalty.set(nAfter);
			}
		}

		/**
		 * 車酔い，怠そう
		 */
		if (event.phase == TickEvent.Phase.END)
		{
			// Every 15 ticks the 300-tick effect is given again while func_184218_aH holds, so it
			// stays on and runs out at most 300 ticks after that stops.
			if (!player.field_70170_p.field_72995_K && eData.get(MTSkill.carsick) && (player.field_70173_aa % 15) == 0 && player.func_184218_aH())
			{
				player.func_195064_c(new PotionEffect(MobEffects.field_76431_k, 300, 0, true, true));
			}

			if (!player.field_70170_p.field_72995_K && eData.get(MTSkill.languid) && (player.field_70173_aa % 15) == 0 && eData.isLanguid())
			{
				// Both 37-tick effects are renewed every 15 ticks, so they overlap without gaps
				// while isLanguid is true and end within 37 ticks of it turning false.
				player.func_195064_c(new PotionEffect(MobEffects.field_76421_d, 37, 0, true, true));
				player.func_195064_c(new PotionEffect(MobEffects.field_76419_f, 37, 0, true, true));
			}
		}
	}

	/**
	 *  鼻にウジ
	 */
	@SubscribeEvent
	public void onLivingDrops(LivingDropsEvent event)
	{
		// Only non-player victims count, and only when the damage source's func_76346_g is a
		// player.
		if (event.getEntityLiving() instanceof EntityPlayer)
		{
			return;
		}

		if (!(event.getSource() instanceof EntityDamageSource) || !(((EntityDamageSource) event.getSource()).func_76346_g() instanceof EntityPlayer))
		{
			return;
		}

		MTEDataSkill eData = EMTEDataID.SKILL.getData(((EntityDamageSource) event.getSource()).func_76346_g());

		if (eData == null || !eData.get(MTSkill.dislooting))
		{
			return;
		}

		for (EntityItem item : event.getDrops())
		{
			int n = item.func_92059_d().func_190916_E();
			// Each stack is scaled and rounded up, so with a factor of 0.5 a count of 3 becomes
			// ceil(1.5) = 2, and any positive factor leaves at least one item.
			item.func_92059_d().func_190920_e((int) Math.ceil(n * MTSkill.value_dislooting_1_1));
		}
	}

	/**
	 * 左利き
	 */
	@SubscribeEvent
	public void onPlayerInteract(PlayerInteractEvent event)
	{
		MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntityLiving());

		if (eData == null || !eData.get(MTSkill.awkward))
		{
			return;
		}

		// Only cancelable interaction events with the off hand are stopped; main-hand use goes on.
		if ((event.getHand() == EnumHand.OFF_HAND) && (event.isCancelable()))
		{
			event.setCanceled(true);
		}
	}

	/**
	 * 賞味期限，消費期限
	 */
	@SubscribeEvent
	public void onEntityJoinWorld(EntityJoinWorldEvent event)
	{
		if (!(event.getEntity() instanceof EntityItem))
		{
			return;
		}

		EntityItem item = (EntityItem) event.getEntity();
		EntityPlayer player = MTEntityUtil.getPlayerFromUUID(item.field_70170_p, item.func_200214_m());
		MTEDataSkill eData = EMTEDataID.SKILL.getData(player);

		if (eData == null || !eData.get(MTSkill.expiration) || item.getEntityData().func_74764_b(MTConstants.PREFIX + "expiration"))
		{
			return;
		}

		// The mark is saved with the item, so joining again when its chunk loads cuts nothing more.
		item.getEntityData().func_74757_a(MTConstants.PREFIX + "expiration", true);
		// The mark set above limits this to one cut per item entity.
		item.lifespan *= MTSkill.value_expiration_1_1;
	}

	@SubscribeEvent
	public void onPlayerDrops(PlayerDropsEvent event)
	{
		MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntityPlayer());

		if (eData == null || !eData.get(MTSkill.expiration))
		{
			return;
		}

		for (EntityItem item : event.getDrops())
		{
			// These death drops are scaled directly, without the mark used in onEntityJoinWorld.
			item.lifespan *= MTSkill.value_expiration_1_1;
		}
	}

	/**
	 * うっかり
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public void onPlaySoundAtEntity(PlaySoundAtEntityEvent event)
	{
		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
		MTEDataSkill eData = EMTEDataID.SKILL.getData(player);

		if (eData != null && eData.get(MTSkill.careless))
		{
			// Only hostile sounds are candidates, and hurt or death sounds, matched by their
			// resource path, always play.
			if (event.getCategory() != SoundCategory.HOSTILE)
			{
				return;
			}

			ResourceLocation resource = event.getSound().func_187503_a();
			String name = resource.func_110623_a();

			if (name.contains("hurt") || name.contains("death"))
			{
				return;
			}

			// Sounds are kept when nextFloat is at least 0.95, so about 95 percent of the matching
			// sounds are canceled.
			if (player.func_70681_au().nextFloat() >= 0.95F)
			{
				return;
			}

			event.setCanceled(true);
		}
	}

	/**
	 * 不眠症
	 */
	@SubscribeEvent
	public void onPlayerSleepInBed(PlayerSleepInBedEvent event)
	{
		EntityPlayer player = event.getEntityPlayer();
		MTEDataSkill eData = EMTEDataID.SKILL.getData(player);

		if (eData != null && eData.get(MTSkill.sleepless))
		{
			player.func_146105_b(new TextComponentTranslation("skill.message.sleepless"), true);
			// OTHER_PROBLEM refuses the sleep for this player.
			event.setResult(EntityPlayer.SleepResult.OTHER_PROBLEM);
		}
	}

	/**
	 * 画盲
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public void onRenderWorldLast(RenderWorldLastEvent event)
	{
		MTEDataSkill eData = EMTEDataID.SKILL.getData(Minecraft.func_71410_x().field_71439_g);

		if (eData == null)
		{
			return;
		}

		GameRenderer renderer = Minecraft.func_71410_x().field_71460_t;

		if (eData.get(MTSkill.monochromatic))
		{
			// This runs every frame, so the check keeps the shader from being loaded again while
			// one is active.
			if (!renderer.func_147702_a())
			{
				renderer.func_175069_a(new ResourceLocation(MTConstants.MODID, "shaders/post/monochromatic.json"));
			}
		}
		else
		{
			ShaderGroup group = renderer.func_147706_e();
			// The active shader is removed only if its name contains "melneno", which
			// leaves other shaders in place.
			if (group != null && group.func_148022_b().contains(MTConstants.MODID))
			{
				renderer.func_181022_b();
			}
		}
	}

	/**
	 * 天邪鬼
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public void onInputUpdate(InputUpdateEvent event)
	{
		EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
		MTEDataSkill eData = EMTEDataID.SKILL.getData(player);

		if (eData == null || !eData.get(MTSkill.oneWay))
		{
			return;
		}

		MovementInput input = player.field_71158_b;

		// Only negative values of field_192832_b are clamped to zero; positive values pass
		// unchanged.
		if (input.field_192832_b < 0.0F)
		{
			input.field_192832_b = 0.0F;
		}
	}

	/**
	 * Weights each sine by (1 - f), so 0.23 gives 0.77; the sum stays within the total weights,
	 * 2.48 for the x frequencies and 2.68 for the y frequencies used below.
	 */
	private static double sumOfSines(float t, double... frequency) {

		double wave = 0.0D;

		for(double f : frequency)
		{
			wave += (1.0F - f) * Math.sin(t * f);
		}

		return wave;
	}

	/**
	 * 車酔い
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public void onRenderTick(TickEvent.RenderTickEvent event)
	{
		if (event.phase != TickEvent.Phase.START)
		{
			return;
		}

		Minecraft mc = Minecraft.func_71410_x();
		EntityPlayerSP player = mc.field_71439_g;
		Entity entity = mc.func_175606_aa();

		// The sway applies only while the camera entity is the local player itself.
		if (entity != player)
		{
			return;
		}

		MTEDataSkill eData = EMTEDataID.SKILL.getData(player);

		if (eData == null || !eData.get(MTSkill.carsick))
		{
			return;
		}

		if (!player.func_70644_a(MobEffects.field_76431_k))
		{
			return;
		}

		if (!mc.field_71417_B.func_198035_h() || !mc.func_195544_aj())
		{
			return;
		}

		float partialTicks = mc.func_184121_ak();
		// Adding the partial tick gives a time that moves smoothly between ticks, and weight is
		// interpolated from field_71080_cy toward field_71086_bY by the same fraction.
		float t = player.field_70173_aa + partialTicks;
		float weight = player.field_71080_cy + (player.field_71086_bY - player.field_71080_cy) * partialTicks;

		// From the weight bounds, x stays within 29.76 × weight and y within 21.44 × weight before
		// func_195049_a receives them.
		double xVelocity = weight * sumOfSines(t, 0.23D, 0.29D, 0.41D, 0.59D) * 12.0D;
		double yVelocity = weight * sumOfSines(t, 0.17D, 0.31D, 0.37D, 0.47D) * 8.0D;

		player.func_195049_a(xVelocity, yVelocity);
	}

	/**
	 * True when an ownable animal's func_70902_q is this exact player, or for any AbstractHorse
	 * where func_110248_bS is true, whoever the player is.
	 */
	private static boolean isOwner(EntityPlayer player, EntityAnimal animal)
	{
		if (animal instanceof IEntityOwnable && ((IEntityOwnable) animal).func_70902_q() == player)
		{
			return true;
		}
		if (animal instanceof AbstractHorse && ((AbstractHorse) animal).func_110248_bS())
		{
			return true;
		}
		return false;
	}

	@SubscribeEvent
	public void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event)
	{
		MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntityPlayer());

		if (eData == null || !eData.get(MTSkill.hated))
		{
			return;
		}

		Entity target = event.getTarget();

		// A canceled interaction with an animal the player does not own is still reported as
		// SUCCESS.
		if (target instanceof EntityAnimal && !isOwner((EntityPlayer) eData.entity, (EntityAnimal) target))
		{
			event.setCanceled(true);
			event.setCancellationResult(EnumActionResult.SUCCESS);
		}
	}
}
