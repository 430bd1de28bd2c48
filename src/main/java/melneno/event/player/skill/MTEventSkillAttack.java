/*
 * Applies per-player skill flags, read through EMTEDataID.SKILL, to combat, bows, thrown potions
 * and environmental hazards by handling Forge events. onAttackEntity cancels the attack event and
 * performs the whole melee attack itself. On the server it pushes an MTMeleeContext into the
 * static MELEE_CTX list for the main target and for each swept entity. It does so before each
 * damage call, so the LivingHurtEvent that call raises reaches onLivingHurt while the entry is
 * there. onLivingHurt takes the matching entry to learn whether the hurt was melee, critical or
 * swept, then adds flat bonuses and applies multipliers. The remaining handlers each act alone on
 * explosions, fire, lava, water, poison, falls, bow use, knockback and hurt timing.
 */
package melneno.event.player.skill;

import melneno.core.MTConstants;
import melneno.data.edata.EMTEDataID;
import melneno.data.edata.MTEDataSkill;
import melneno.data.player.MTSkill;
import melneno.util.MTMathUtil;
import melneno.util.MTUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnchantmentProtection;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityMultiPart;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.MobEffects;
import net.minecraft.init.Particles;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.network.play.server.SPacketEntityVelocity;
import net.minecraft.potion.PotionEffect;
import net.minecraft.stats.StatList;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.EntitySelectors;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceFluidMode;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.WorldServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public final class MTEventSkillAttack {

	/**
	 * Snapshot of one melee hit, taken before damage is dealt, so onLivingHurt can recognise the
	 * hurt it causes; isSweeping is true only for secondary targets hit by a sweep.
	 */
	private class MTMeleeContext {

		private final EntityPlayer player;
		private final Entity target;
		private final float cooledAttackStrength;
		private final boolean isCritical;
		private final boolean isSweeping;

		private MTMeleeContext(EntityPlayer player, Entity target, float cooledAttackStrength, boolean isCritical, boolean isSweeping) {

			this.player = player;
			this.target = target;
			this.cooledAttackStrength = cooledAttackStrength;
			this.isCritical = isCritical;
			this.isSweeping = isSweeping;
		}

	}

	/**
	 * Written by onAttackEntity and read and pruned by onLivingHurt; it is cleared at the start of
	 * every attack, so an entry whose hurt event never fires lives only until the player's next
	 * swing.
	 */
	private static List<MTMeleeContext> MELEE_CTX = new ArrayList<>();

	/**
	 * Cancels the attack on an entity and re-implements the player's melee attack,
	 * applying the critical and sweep skills and recording the melee contexts.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onAttackEntity(AttackEntityEvent event) {

		EntityPlayer player = event.getEntityPlayer();
		MTEDataSkill eData = EMTEDataID.SKILL.getData(player);
		Entity targetEntity = event.getTarget();

		// Cleared first so an unconsumed entry from an earlier swing cannot match a hurt caused by
		// this one.
		MELEE_CTX.clear();

		// Cancelled whatever the outcome, at lowest priority after other listeners, so the default
		// attack never runs and this method is the only source of the hit; when the check below
		// fails nothing happens at all.
		event.setCanceled(true);

		if (targetEntity.func_70075_an() && !targetEntity.func_85031_j(player)) {
			float attackDamage = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
			float enchantDamage;

			if (targetEntity instanceof EntityLivingBase) {

				enchantDamage = EnchantmentHelper.func_152377_a(player.func_184614_ca(), ((EntityLivingBase)targetEntity).func_70668_bt());
			} else {
				enchantDamage = EnchantmentHelper.func_152377_a(player.func_184614_ca(), CreatureAttribute.UNDEFINED);
			}

			// Damage scales with the square of the charge: at 0.5 the factor is 0.2 + 0.25 × 0.8 =
			// 0.4, so 10 base damage becomes 4, while enchantment damage scales linearly and is
			// halved.
			float cooledAttackStrength = player.func_184825_o(0.5F);
			attackDamage *= 0.2F + cooledAttackStrength * cooledAttackStrength * 0.8F;
			enchantDamage *= cooledAttackStrength;
			// Resets the cooldown after the charge is read; later code must use the saved
			// cooledAttackStrength, not query the player again.
			player.func_184821_cY();

			if (attackDamage > 0.0F || enchantDamage > 0.0F) {

				// A charge above 0.9 is required for sprint knockback, criticals, the default
				// sweep and the strong hit sound.
				boolean isCooldowned = cooledAttackStrength > 0.9F;
				boolean isKnockbacking = false;
				int knockbackLevel = 0;

				knockbackLevel += EnchantmentHelper.func_77501_a(player);

				// A charged sprint hit adds one knockback level and marks the hit as knockback,
				// which later rules out the default sweep.
				if (player.func_70051_ag() && isCooldowned) {

					player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187721_dT, player.func_184176_by(), 1.0F, 1.0F);
					++knockbackLevel;
					isKnockbacking = true;
				}

				boolean isCritical = isCooldowned && player.field_70143_R > 0.0F && !player.field_70122_E && !player.func_70617_f_() && !player.func_70090_H() && !player.func_70644_a(MobEffects.field_76440_q) && !player.func_184218_aH() && targetEntity instanceof EntityLivingBase;
				// Sprinting also rules out a critical, even when the other conditions hold.
				isCritical = isCritical && !player.func_70051_ag();

				// The hook returns null when there is no critical; a non-null result makes the hit
				// critical and supplies the multiplier, 1.5 by default when the conditions above
				// held.
				CriticalHitEvent hitResult = ForgeHooks.getCriticalHit(player, targetEntity, isCritical, isCritical ? 1.5F : 1.0F);
				isCritical = (hitResult != null);

				// criticalMinus overrides the hook's result, so such players never land a
				// critical.
				if (eData.get(MTSkill.criticalMinus)) {

					isCritical = false;
				}

				if (isCritical) {

					attackDamage *= hitResult.getDamageModifier();
				}

				// Enchantment damage is added after the critical multiplier, so it is never
				// multiplied.
				attackDamage += enchantDamage;
				boolean isSweeping = false;
				// Distance moved since the last tick; the default sweep needs it to be below the
				// player's speed value, so a fast-moving player does not sweep.
				double walkedDistance = player.field_70140_Q - player.field_70141_P;

				// sweepMinus takes priority over sweepPlus; sweepPlus sweeps with any held item
				// even on critical or knockback hits, while the default case needs a charged,
				// grounded, slow, non-critical hit with a sword.
				if (eData.get(MTSkill.sweepMinus)) {

					isSweeping = false;

				} else if (eData.get(MTSkill.sweepPlus)) {

					isSweeping = true;

				} else if (isCooldowned && !isCritical && !isKnockbacking && player.field_70122_E && walkedDistance < player.func_70689_ay()) {

					ItemStack heldStack = player.func_184586_b(EnumHand.MAIN_HAND);

					if (heldStack.func_77973_b() instanceof ItemSword) {

						isSweeping = true;
					}
				}

				// Stays 0 for non-living targets; it is read only inside the living-target branch
				// below.
				float healthBefore = 0.0F;
				boolean setFire = false;
				int fireAspectLevel = EnchantmentHelper.func_90036_a(player);

				if (targetEntity instanceof EntityLivingBase) {

					healthBefore = ((EntityLivingBase)targetEntity).func_110143_aJ();

					if (fireAspectLevel > 0 && !targetEntity.func_70027_ad()) {

						setFire = true;
						targetEntity.func_70015_d(1);
					}
				}

				double targetMotionX = targetEntity.field_70159_w;
				double targetMotionY = targetEntity.field_70181_x;
				double targetMotionZ = targetEntity.field_70179_y;

				// Added before the damage call because that call raises LivingHurtEvent
				// immediately, and onLivingHurt looks for this entry; client-side attacks record
				// nothing.
				if (MTUtil.isServer()) {
					MELEE_CTX.add(new MTMeleeContext(player, targetEntity, cooledAttackStrength, isCritical, false));
				}

				boolean attackSucceeded = targetEntity.func_70097_a(DamageSource.func_76365_a(player), attackDamage);

				if (attackSucceeded) {

					// Yaw is turned from degrees to radians by 0.017453292 (π/180); the push
					// strength is knockbackLevel × 0.5, so level 2 gives 1.0, and the attacker
					// keeps 60% of its horizontal motion and stops sprinting.
					if (knockbackLevel > 0) {

						if (targetEntity instanceof EntityLivingBase) {

							((EntityLivingBase)targetEntity).func_70653_a(player, knockbackLevel * 0.5F, MathHelper.func_76126_a(player.field_70177_z * 0.017453292F), -MathHelper.func_76134_b(player.field_70177_z * 0.017453292F));
						} else {
							targetEntity.func_70024_g(-MathHelper.func_76126_a(player.field_70177_z * 0.017453292F) * knockbackLevel * 0.5F, 0.1D, MathHelper.func_76134_b(player.field_70177_z * 0.017453292F) * knockbackLevel * 0.5F);
						}

						player.field_70159_w *= 0.6D;
						player.field_70179_y *= 0.6D;
						player.func_70031_b(false);
					}

					if (isSweeping) {

						// with Sweep Plus every swept entity takes the full attack damage
						float sweepDamage = eData.get(MTSkill.sweepPlus) ? attackDamage : 1.0F + EnchantmentHelper.func_191527_a(player) * attackDamage;
						// Base sweep range of 3 plus the attackR bonus, squared at the next step
						// for comparison with squared distances; without attackR this gives 9.
						double sweepRangeSq = 3.0 + (eData.get(MTSkill.attackR) ? MTSkill.value_attackR_1_1 : 0.0F);

						sweepRangeSq *= sweepRangeSq;
						// Candidates are taken from the main target's box, grown by 1 horizontally
						// and 0.25 vertically, then filtered by the squared distance from the
						// player.
						List<EntityLivingBase> list = player.field_70170_p.func_72872_a(EntityLivingBase.class, targetEntity.func_174813_aQ().func_72314_b(1.0D, 0.25D, 1.0D));
						Iterator<EntityLivingBase> iterator = list.iterator();

						while (iterator.hasNext()) {

							EntityLivingBase entityCollide = iterator.next();

							// Skips the attacker, the main target, entities the player check on
							// entityCollide excludes, and armor stands whose own check passes.
							if (entityCollide == player || entityCollide == targetEntity || player.func_184191_r(entityCollide) || entityCollide instanceof EntityArmorStand && ((EntityArmorStand)entityCollide).func_181026_s()) {
								continue;
							}

							if (player.func_70068_e(entityCollide) < sweepRangeSq) {

								// Marked as a sweep; onLivingHurt returns early for such entries
								// unless the attacker has sweepPlus, so without it swept damage
								// reaches the target unchanged by skills.
								if (MTUtil.isServer()) {
									MELEE_CTX.add(new MTMeleeContext(player, entityCollide, cooledAttackStrength, isCritical, true));
								}

								// On a critical each swept entity also gets the critical effect,
								// since sweepPlus allows sweeping on critical hits.
								if (isCritical) {
									player.func_71009_b(entityCollide);
								}

								entityCollide.func_70653_a(player, 0.4F, MathHelper.func_76126_a(player.field_70177_z * 0.017453292F), -MathHelper.func_76134_b(player.field_70177_z * 0.017453292F));
								entityCollide.func_70097_a(DamageSource.func_76365_a(player), sweepDamage);
							}
						}

						player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187730_dW, player.func_184176_by(), 1.0F, 1.0F);
						player.func_184810_cG();
					}

					if (targetEntity instanceof EntityPlayerMP && targetEntity.field_70133_I) {

						((EntityPlayerMP)targetEntity).field_71135_a.func_147359_a(new SPacketEntityVelocity(targetEntity));
						targetEntity.field_70133_I = false;
						targetEntity.field_70159_w = targetMotionX;
						targetEntity.field_70181_x = targetMotionY;
						targetEntity.field_70179_y = targetMotionZ;
					}

					if (isCritical) {

						player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187718_dS, player.func_184176_by(), 1.0F, 1.0F);
						player.func_71009_b(targetEntity);
					}

					// Exactly one hit sound plays for a non-critical, non-sweep hit, the charged
					// or the weak one; critical and sweep hits already played theirs.
					if (!isCritical && !isSweeping) {

						if (isCooldowned) {

							player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187727_dV, player.func_184176_by(), 1.0F, 1.0F);
						} else {
							player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187733_dX, player.func_184176_by(), 1.0F, 1.0F);
						}
					}

					if (enchantDamage > 0.0F) {
						player.func_71047_c(targetEntity);
					}

					player.func_130011_c(targetEntity);

					if (targetEntity instanceof EntityLivingBase) {
						EnchantmentHelper.func_151384_a((EntityLivingBase)targetEntity, player);
					}

					EnchantmentHelper.func_151385_b(player, targetEntity);
					ItemStack attackerHand = player.func_184614_ca();
					Entity attackedEntity = targetEntity;

					// A hit on a part of a multi-part entity counts as a hit on its living parent
					// for the held item.
					if (targetEntity instanceof MultiPartEntityPart) {

						IEntityMultiPart multiPart = ((MultiPartEntityPart)targetEntity).field_70259_a;

						if (multiPart instanceof EntityLivingBase) {
							attackedEntity = (EntityLivingBase)multiPart;
						}
					}

					if (!attackerHand.func_190926_b() && attackedEntity instanceof EntityLivingBase) {
						// The copy is taken before the item is used, so the destroy event receives
						// the stack as it was; if the hit uses it up, the main hand is set to the
						// empty stack.
						ItemStack copy = attackerHand.func_77946_l();

						attackerHand.func_77961_a((EntityLivingBase)attackedEntity, player);

						if (attackerHand.func_190926_b()) {
							ForgeEventFactory.onPlayerDestroyItem(player, copy, EnumHand.MAIN_HAND);
							player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
						}
					}

					if (targetEntity instanceof EntityLivingBase) {

						// Health lost is recorded ×10 and rounded, so losing 3.5 health adds 35 to
						// the stat.
						float healthLost = healthBefore - ((EntityLivingBase)targetEntity).func_110143_aJ();
						player.func_195067_a(StatList.field_188111_y, Math.round(healthLost * 10.0F));

						if (fireAspectLevel > 0) {
							// Fire aspect sets fire for level × 4, so level 2 gives 8.
							targetEntity.func_70015_d(fireAspectLevel * 4);
						}

						// Particles appear only on the server and only when more than 2 health was
						// lost, at half that count truncated: losing 7 gives 3.
						if (player.field_70170_p instanceof WorldServer && healthLost > 2.0F) {

							int particleCount = (int) (healthLost * 0.5D);
							((WorldServer)player.field_70170_p).func_195598_a(Particles.field_197615_h, targetEntity.field_70165_t, targetEntity.field_70163_u + targetEntity.field_70131_O * 0.5F, targetEntity.field_70161_v, particleCount, 0.1D, 0.0D, 0.1D, 0.2D);
						}
					}

					// Each successful hit costs the attacker 0.1 exhaustion.
					player.func_71020_j(0.1F);

				} else {

					player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187724_dU, player.func_184176_by(), 1.0F, 1.0F);

					if (setFire) {
						targetEntity.func_70066_B();
					}
				}
			}
		}
	}

	@SubscribeEvent
	public void onLivingHurt(LivingHurtEvent event) {

		DamageSource source = event.getSource();
		// The attacker is read only from an entity damage source; for other sources it stays null
		// and only the target's skills can apply.
		Entity attacker = null;

		if (source instanceof EntityDamageSource) {

			attacker = source.func_76346_g();
		}

		EntityLivingBase target = event.getEntityLiving();
		// getData returns null for entities without skill data; the casts below treat any entity
		// that has skill data as a player.
		MTEDataSkill eDataAttacker = EMTEDataID.SKILL.getData(attacker);
		MTEDataSkill eDataTarget = EMTEDataID.SKILL.getData(target);

		if (eDataAttacker == null && eDataTarget == null) {
			return;
		}

		EntityPlayer playerAttacker = eDataAttacker == null ? null : (EntityPlayer) attacker;
		EntityPlayer playerTarget = eDataTarget == null ? null : (EntityPlayer) target;

		float cooledAttackStrength = 0.0F;
		boolean isMelee = false;
		boolean isCritical = false;
		boolean isSweeping = false;
		// Projectile damage is any indirect entity source; fall damage is matched by identity with
		// the shared fall source.
		boolean isProjectile = source instanceof EntityDamageSourceIndirect;
		boolean isExplosion = source.func_94541_c();
		boolean isFall = source == DamageSource.field_76379_h;
		boolean isUnarmed = false;

		if (!isProjectile && !isExplosion) {

			// Searched newest first; the matching entry is removed, so a second hurt on the same
			// target within the same attack cannot reuse it. The attacker must be the same object
			// and the target must pass func_70028_i.
			for (int i = MELEE_CTX.size() - 1; i >= 0; --i) {

				MTMeleeContext ctx = MELEE_CTX.get(i);

				if (ctx.player == attacker && ctx.target.func_70028_i(target)) {

					cooledAttackStrength = ctx.cooledAttackStrength;
					isMelee = true;
					isCritical = ctx.isCritical;
					isSweeping = ctx.isSweeping;
					isUnarmed = playerAttacker.func_184614_ca().func_190926_b();

					MELEE_CTX.remove(ctx);
					break;
				}
			}
		}

		// Without sweepPlus a swept hit is left exactly as dealt, with no skill bonuses or
		// resistances.
		if (isSweeping && (eDataAttacker == null || !eDataAttacker.get(MTSkill.sweepPlus))) {
			return;
		}

		float amount = event.getAmount();
		float originalAmount = amount;

		// uniform replaces the damage with a fixed value and skips every other modifier, from
		// either side.
		if (eDataTarget != null && eDataTarget.get(MTSkill.uniform)) {

			amount = MTSkill.value_uniform_1_1;

		} else {

			// Flat bonuses are all added before any multiplier, so with base 6, a bonus of 2 and a
			// multiplier of 0.5 the result is (6 + 2) × 0.5 = 4. Melee and critical bonuses scale
			// with charge; the projectile bonus does not.
			if (eDataAttacker != null) {

				if (eDataAttacker.get(MTSkill.attackM) && isMelee) {

					amount += MTSkill.value_attackM_1_1 * cooledAttackStrength;
				}

				if (eDataAttacker.get(MTSkill.attackC) && isCritical) {

					amount += MTSkill.value_attackC_1_1 * cooledAttackStrength;
				}

				if (eDataAttacker.get(MTSkill.attackP) && isProjectile) {

					amount += MTSkill.value_attackP_1_1;
				}

				if (eDataAttacker.get(MTSkill.fighter) && isMelee) {

					amount += MTSkill.value_fighter_1_1 * cooledAttackStrength;
				}

				if (eDataAttacker.get(MTSkill.striker) && isMelee && isUnarmed) {

					amount += MTSkill.value_striker_1_1 * cooledAttackStrength;
				}

				if (eDataAttacker.get(MTSkill.criticalPlus) && isCritical) {

					amount += MTSkill.value_criticalPlus_1_1 * cooledAttackStrength;
				}

				if (eDataAttacker.get(MTSkill.sweepMinus) && isMelee) {

					amount += MTSkill.value_sweepMinus_2_1 * cooledAttackStrength;
				}
			}

			if (eDataAttacker != null) {

				if (eDataAttacker.get(MTSkill.weakM) && isMelee) {

					amount *= MTSkill.value_weakM_1_1;
				}

				if (eDataAttacker.get(MTSkill.weakC) && isCritical) {

					amount *= MTSkill.value_weakC_1_1;
				}

				if (eDataAttacker.get(MTSkill.weakP) && isProjectile) {

					amount *= MTSkill.value_weakP_1_1;
				}

				// assassin multiplies every hurt with this attacker, whatever the damage type.
				if (eDataAttacker.get(MTSkill.assassin)) {

					amount *= MTSkill.value_assassin_2_1;
				}

				// criticalPlus scales down non-critical melee hits, while its flat bonus above
				// applies only to criticals.
				if (eDataAttacker.get(MTSkill.criticalPlus) && isMelee && !isCritical) {

					amount *= MTSkill.value_criticalPlus_2_1;
				}

				if (eDataAttacker.get(MTSkill.criticalMinus) && isMelee) {

					amount *= MTSkill.value_criticalMinus_2_1;
				}

				if (eDataAttacker.get(MTSkill.sweepPlus) && isMelee) {

					amount *= MTSkill.value_sweepPlus_3_1;
				}
			}

			// Target multipliers run after all attacker ones, so their effects compound by
			// multiplication.
			if (eDataTarget != null) {

				if (eDataTarget.get(MTSkill.resistanceA)) {

					amount *= MTSkill.value_resistanceA_1_1;
				}

				if (eDataTarget.get(MTSkill.resistanceP) && isProjectile) {

					amount *= MTSkill.value_resistanceP_1_1;
				}

				if (eDataTarget.get(MTSkill.resistanceE) && isExplosion) {

					amount *= MTSkill.value_resistanceE_1_1;
				}

				// Fire damage is told apart by the source's own flag, not by a fixed source.
				if (eDataTarget.get(MTSkill.resistanceF) && source.func_76347_k()) {

					amount *= MTSkill.value_resistanceF_1_1;
				}

				if (eDataTarget.get(MTSkill.resistanceG) && isFall) {

					amount *= MTSkill.value_resistanceG_1_1;
				}

				if (eDataTarget.get(MTSkill.vulnerableA)) {

					amount *= MTSkill.value_vulnerableA_1_1;
				}

				if (eDataTarget.get(MTSkill.fighter)) {

					amount *= MTSkill.value_fighter_2_1;
				}

				if (eDataTarget.get(MTSkill.defender)) {

					amount *= MTSkill.value_defender_1_1;
				}
			}
		}

		event.setAmount(amount);

		// Compared exactly, so the change is reported only in development runs and only when some
		// modifier changed the amount.
		if (originalAmount != amount) {

			if (playerAttacker != null && MTUtil.isDevEnv) {

				MTUtil.notify(playerAttacker, false, MTConstants.NOTE + "%.3f -> %.3f", originalAmount, amount);
			}

			if (playerTarget != null && MTUtil.isDevEnv) {

				MTUtil.notify(playerTarget, false, MTConstants.NOTE + "%.3f -> %.3f", originalAmount, amount);
			}
		}

	}

	/**
	 * Extends the melee reach on the client for players with the attack range skill,
	 * following <code>getMouseOver</code> and <code>clickMouse</code> of {@link Minecraft}.
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public void onInput(InputEvent event) {

		Minecraft mc = Minecraft.func_71410_x();

		// Runs only while the attack key is held and the current mouse-over is a miss, so it
		// extends reach and never overrides a hit already found.
		if (!mc.field_71474_y.field_74312_F.func_151470_d()) {
			return;
		}

		if (mc.field_71476_x != null && mc.field_71476_x.field_72313_a == RayTraceResult.Type.MISS) {

			EntityPlayerSP player = mc.field_71439_g;
			Entity entity = mc.func_175606_aa();

			// Only when the player is the view entity, and only for players with attackR.
			if (entity != player) {
				return;
			}

			if (!EMTEDataID.SKILL.getData(player).get(MTSkill.attackR)) {
				return;
			}

			if (entity != null && mc.field_71441_e != null) {

				// The extended reach is a fixed 4.0; attackR only switches it on, and the look is
				// taken at full partial ticks.
				float partialTicks = 1.0F;
				double skilledAttackRange = 4.0D;

				// The pointed entity is cleared before being recomputed, so it stays null unless a
				// living entity or item frame is found.
				mc.field_147125_j = null;

				double breakReach = mc.field_71442_b.func_78757_d();
				// Blocks are traced up to the larger of the break reach and 4, so a block in front
				// can still stop the extended entity reach.
				RayTraceResult objectMouseOver = entity.func_174822_a(Math.max(breakReach, skilledAttackRange), partialTicks, RayTraceFluidMode.NEVER);
				Vec3d vecEye = entity.func_174824_e(partialTicks);
				boolean canReachFarBlock = false;
				double distanceToBlock = breakReach;

				// When the controller check passes, both reaches become 6.0; otherwise a break
				// reach above 4 marks entities farther than 4 as out of reach.
				if (mc.field_71442_b.func_78749_i()) {

					breakReach = distanceToBlock = 6.0D;

				} else if (breakReach > skilledAttackRange) {

					canReachFarBlock = true;
				}

				// Once a block is hit, the distance to it becomes the limit an entity must beat.
				if (objectMouseOver != null) {

					distanceToBlock = objectMouseOver.field_72307_f.func_72438_d(vecEye);
				}

				Vec3d lookVec = entity.func_70676_i(partialTicks);
				Vec3d vecLookingAt = vecEye.func_72441_c(lookVec.field_72450_a * skilledAttackRange, lookVec.field_72448_b * skilledAttackRange, lookVec.field_72449_c * skilledAttackRange);

				Entity pointedEntity = null;
				Vec3d vecHit = null;
				// Candidates come from the player's box stretched 4 along the look vector and
				// grown by 1, filtered by the selector and the collision check on each entity.
				List<Entity> list = mc.field_71441_e.func_175674_a(entity, entity.func_174813_aQ().func_72321_a(lookVec.field_72450_a * skilledAttackRange, lookVec.field_72448_b * skilledAttackRange, lookVec.field_72449_c * skilledAttackRange).func_72314_b(1.0D, 1.0D, 1.0D), EntitySelectors.field_180132_d.and(Entity::func_70067_L));
				double distanceToEntity = distanceToBlock;

				for (int idx = 0; idx < list.size(); ++idx) {

					Entity candidate = list.get(idx);
					// Each box is grown by the candidate's border size and tested against the ray
					// from the eye to 4 blocks ahead.
					AxisAlignedBB candidateBox = candidate.func_174813_aQ().func_186662_g(candidate.func_70111_Y());
					RayTraceResult candidateHit = candidateBox.func_72327_a(vecEye, vecLookingAt);

					// An eye inside a box gives distance 0, which no later candidate can beat
					// except through the distance-0 clauses below.
					if (candidateBox.func_72318_a(vecEye)) {

						if (distanceToEntity >= 0.0D) {

							pointedEntity = candidate;
							vecHit = candidateHit == null ? vecEye : candidateHit.field_72307_f;
							distanceToEntity = 0.0D;
						}

					} else if (candidateHit != null) {

						double dist = vecEye.func_72438_d(candidateHit.field_72307_f);

						if (dist < distanceToEntity || distanceToEntity == 0.0D) {

							// A candidate whose func_184208_bv matches the player's and which
							// cannot be interacted with by riders is only taken while the best
							// distance is 0, and it does not update that distance.
							if (candidate.func_184208_bv() == entity.func_184208_bv() && !candidate.canRiderInteract()) {

								if (distanceToEntity == 0.0D) {

									pointedEntity = candidate;
									vecHit = candidateHit.field_72307_f;
								}

							} else {

								pointedEntity = candidate;
								vecHit = candidateHit.field_72307_f;
								distanceToEntity = dist;
							}
						}
					}
				}

				// With canReachFarBlock set, an entity beyond 4 is dropped and the result becomes
				// a miss at the hit point.
				if (pointedEntity != null && canReachFarBlock && vecEye.func_72438_d(vecHit) > skilledAttackRange) {

					pointedEntity = null;
					objectMouseOver = new RayTraceResult(RayTraceResult.Type.MISS, vecHit, (EnumFacing) null, new BlockPos(vecHit));
				}

				// An entity wins when it is closer than the block or when there is no block
				// result; only living entities and item frames become the pointed entity.
				if (pointedEntity != null && (distanceToEntity < distanceToBlock || objectMouseOver == null)) {

					objectMouseOver = new RayTraceResult(pointedEntity, vecHit);

					if (pointedEntity instanceof EntityLivingBase || pointedEntity instanceof EntityItemFrame) {

						mc.field_147125_j = pointedEntity;
					}
				}

				// Only entity results replace the mouse-over; a block result is discarded, so
				// block breaking keeps its own reach.
				if (objectMouseOver.field_72313_a == RayTraceResult.Type.ENTITY) {

					mc.field_71476_x = objectMouseOver;
				}
			}

			// The extended hit is sent through the controller's attack at once, unless the player
			// check blocks it.
			if (mc.field_71476_x.field_72313_a == RayTraceResult.Type.ENTITY && !player.func_184838_M()) {

				mc.field_71442_b.func_78764_a(player, mc.field_71476_x.field_72308_g);
			}

			return;
		}
	}

	@SubscribeEvent
	public void onDetonate(ExplosionEvent.Detonate event) {

		Explosion explosion = event.getExplosion();
		// The blast size is not readable directly, so it is read by reflection under either field
		// name.
		float size = MTUtil.getValue(Explosion.class, explosion, "size", "field_77280_f");
		float blastDiameter = size * 2.0F;
		Vec3d pos = explosion.getPosition();
		double x = pos.field_72450_a;
		double y = pos.field_72448_b;
		double z = pos.field_72449_c;
		List<Entity> entityList = event.getAffectedEntities();

		for (int i = entityList.size() - 1; i >= 0; --i) {

			Entity entity = entityList.get(i);

			if (entity.func_180427_aV()) {
				continue;
			}

			MTEDataSkill eData = EMTEDataID.SKILL.getData(entity);

			// Only entities with vulnerableE or stable are handled here; all others stay in the
			// list for the default processing.
			if (eData == null || !(eData.get(MTSkill.vulnerableE) || eData.get(MTSkill.stable))) {
				continue;
			}

			// Distance relative to the blast diameter: size 4 gives diameter 8, so an entity 2
			// away has 0.25 and one farther than 8 gets nothing.
			double normalizedDistance = entity.func_70011_f(x, y, z) / blastDiameter;

			if (normalizedDistance <= 1.0D) {

				double dirX = entity.field_70165_t - x;
				double dirY = entity.field_70163_u + entity.func_70047_e() - y;
				double dirZ = entity.field_70161_v - z;
				double dirLength = MathHelper.func_76133_a(dirX * dirX + dirY * dirY + dirZ * dirZ);

				if (dirLength != 0.0D) {

					dirX = dirX / dirLength;
					dirY = dirY / dirLength;
					dirZ = dirZ / dirLength;
					double exposure = entity.field_70170_p.func_72842_a(pos, entity.func_174813_aQ());
					double impact = (1.0D - normalizedDistance) * exposure;

					// With impact 0.75 and diameter 8 the damage is ((0.5625 + 0.75) / 2 × 7 × 8 +
					// 1) = 37.75, truncated to 37.
					entity.func_70097_a(explosion.func_199591_b(), (int) ((impact * impact + impact) / 2.0D * 7.0D * blastDiameter + 1.0D));

					// Motion uses the impact after protection reduction, while the knockback sent
					// to players below uses the raw impact.
					double protectedImpact = EnchantmentProtection.func_92092_a((EntityLivingBase) entity, impact);

					// stable entities take the damage but no knockback
					if (!eData.get(MTSkill.stable)) {

						// The direction is multiplied by 4 before being scaled by impact, so these
						// entities are pushed four times as far as the unit direction alone would
						// give.
						final double knockbackScale = 4.0D;

						dirX *= knockbackScale;
						dirY *= knockbackScale;
						dirZ *= knockbackScale;
						entity.field_70159_w += dirX * protectedImpact;
						entity.field_70181_x += dirY * protectedImpact;
						entity.field_70179_y += dirZ * protectedImpact;

						EntityPlayer affectedPlayer = (EntityPlayer) entity;

						if (!affectedPlayer.func_175149_v() && (!affectedPlayer.func_184812_l_() || !affectedPlayer.field_71075_bZ.field_75100_b)) {

							// The player's knockback is queued in the explosion's map for sending,
							// unless the two player checks exclude it.
							explosion.func_77277_b().put(affectedPlayer, new Vec3d(dirX * impact, dirY * impact, dirZ * impact));
						}
					}
				}
			}

			// Every entity handled here is removed, even when out of range or at zero distance, so
			// the default explosion code never damages or pushes it again.
			entityList.remove(i);
		}
	}

	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event) {

		// Runs once per tick, in the start phase only.
		if (event.phase != TickEvent.Phase.START) {
			return;
		}

		EntityPlayer player = event.player;

		MTEDataSkill eData = EMTEDataID.SKILL.getData(player);

		if (eData.get(MTSkill.vulnerableF) && !player.field_70170_p.field_72995_K) {

			// var_vulnerableF keeps last tick's burning state, so the fire is lengthened only on
			// the tick the player starts burning, not on every tick.
			if (!eData.var_vulnerableF.get() && player.func_70027_ad()) {

				// lengthen the burn once the player has just caught fire
				int fireTicks = MTUtil.getValue(Entity.class, player, "fire", "field_190534_ay");
				// Fire ticks × 0.05 turns ticks into seconds at 20 per tick-second, so 160 ticks
				// gives 8 seconds before the skill multiplier.
				player.func_70015_d((int) (fireTicks * 0.05F * MTSkill.value_vulnerableF_1_1));
			}

			eData.var_vulnerableF.set(player.func_70027_ad());
		}

		if (eData.get(MTSkill.vulnerableL)) {

			// In lava, fire resistance is removed for the damage call and restored afterwards, so
			// the maximal damage cannot be blocked by that effect.
			if (player.func_180799_ab()) {

				PotionEffect effect = player.func_70660_b(MobEffects.field_76426_n);

				if (effect != null) {
					player.func_184596_c(MobEffects.field_76426_n);
				}

				player.func_70097_a(DamageSource.field_76371_c, Float.MAX_VALUE);

				if (effect != null) {
					player.func_195064_c(effect);
				}
			}

			// Every 20 ticks the 5×5×5 cube around the player is searched; the first lava block
			// found sets fire for 2, and setting all three counters to 2 ends every loop.
			if (player.field_70173_aa % 20 == 0) {

				for (int dy = -2; dy <= 2; ++dy) {
					for (int dx = -2; dx <= 2; ++dx) {
						for (int dz = -2; dz <= 2; ++dz) {

							if (player.field_70170_p.func_180495_p(player.func_180425_c().func_177982_a(dx, dy, dz)).func_177230_c() == Blocks.field_150353_l) {

								player.func_70015_d(2);

								dx = dy = dz = 2;
							}
						}
					}
				}
			}
		}

		if (eData.get(MTSkill.vulnerableW) && player.func_208600_a(FluidTags.field_206959_a) && player.field_70170_p.func_180495_p(new BlockPos(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v)).func_177230_c() != Blocks.field_203203_C) {

			// Skipped when the capabilities flag is set; otherwise air is forced to -1 through -20
			// from the tick count.
			if (!player.field_71075_bZ.field_75102_a) {

				// air is always exhausted under water, drowning damage every second
				player.func_70050_g(-(player.field_70173_aa % 20) - 1);

				// Air reaches -20 when tick % 20 is 19, so bubbles and 2 damage come once every 20
				// ticks.
				if (player.func_70086_ai() == -20) {

					player.func_70050_g(0);

					for (int i = 0; i < 8; ++i) {

						float offsetX = player.func_70681_au().nextFloat() - player.func_70681_au().nextFloat();
						float offsetY = player.func_70681_au().nextFloat() - player.func_70681_au().nextFloat();
						float offsetZ = player.func_70681_au().nextFloat() - player.func_70681_au().nextFloat();
						player.field_70170_p.func_195594_a(Particles.field_197612_e, player.field_70165_t + offsetX, player.field_70163_u + offsetY, player.field_70161_v + offsetZ, player.field_70159_w, player.field_70181_x, player.field_70179_y);
					}

					player.func_70097_a(DamageSource.field_76369_e, 2.0F);
				}
			}
		}

		if (eData.get(MTSkill.vulnerableP)) {

			PotionEffect effect = player.func_70660_b(MobEffects.field_76436_u);

			// Poison deals 1 extra damage at 1 health or less, on the ticks the effect's own check
			// passes.
			if (effect != null && player.func_110143_aJ() <= 1.0F && effect.func_188419_a().func_76397_a(effect.func_76459_b(), effect.func_76458_c())) {

				player.func_70097_a(DamageSource.field_76376_m, 1.0F);
			}
		}

	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onPotionApplicable(PotionEvent.PotionApplicableEvent event) {

		MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntityLiving());

		// Fire-effect durations are stretched by the skill multiplier on the server only, by
		// writing the private duration field by reflection.
		if (eData != null && eData.get(MTSkill.vulnerableF) && !eData.entity.field_70170_p.field_72995_K) {

			PotionEffect effect = event.getPotionEffect();

			if (effect.func_188419_a() == MobEffects.field_76426_n) {

				int duration = effect.func_76459_b();
				MTUtil.setValue(PotionEffect.class, effect, "duration", "field_76460_b", (int) (duration * MTSkill.value_vulnerableF_2_1));
			}

			return;
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onLivingFall(LivingFallEvent event) {

		MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntityLiving());

		if (eData != null && eData.get(MTSkill.vulnerableG)) {

			// The living entity is cast to a player, so only players are expected to carry
			// vulnerableG.
			EntityPlayer player = (EntityPlayer) eData.entity;
			float distance = event.getDistance();
			float damageMultiplier = event.getDamageMultiplier();

			if (player.func_184207_aI()) {

				// Passengers first take the fall with the same distance and multiplier.
				for (Entity entity : player.func_184188_bt()) {

					entity.func_180430_e(distance, damageMultiplier);
				}
			}

			PotionEffect jumpBoost = player.func_70660_b(MobEffects.field_76430_j);
			float jumpBoostLevel = jumpBoost == null ? 0.0F : jumpBoost.func_76458_c() + 1;
			// Damage is ceil((distance − 1 − jump level) × multiplier), the level being amplifier
			// + 1: a 5-block fall with no boost and multiplier 1 deals 4.
			int damageAmount = MathHelper.func_76123_f((distance - 1.0F - jumpBoostLevel) * damageMultiplier);

			if (damageAmount > 0) {

				player.func_184185_a(damageAmount > 4 ? SoundEvents.field_187736_dY : SoundEvents.field_187804_ed, 1.0F, 1.0F);
				player.func_70097_a(DamageSource.field_76379_h, damageAmount);
				int blockX = MathHelper.func_76128_c(player.field_70165_t);
				// The block 0.2 below the feet gives the landing sound; air plays none.
				int blockY = MathHelper.func_76128_c(player.field_70163_u - 0.20000000298023224D);
				int blockZ = MathHelper.func_76128_c(player.field_70161_v);
				IBlockState blockState = player.field_70170_p.func_180495_p(new BlockPos(blockX, blockY, blockZ));
				boolean isAir = blockState.func_196958_f();

				if (!isAir) {

					SoundType soundType = blockState.getSoundType(player.field_70170_p, new BlockPos(blockX, blockY, blockZ), player);
					player.func_184185_a(soundType.func_185842_g(), soundType.func_185843_a() * 0.5F, soundType.func_185847_b() * 0.75F);
				}
			}

			// The event is cancelled after the damage has been applied, so the default fall
			// handling never runs for these players.
			event.setCanceled(true);
		}

	}

	@SubscribeEvent
	public void onItemUseTick(LivingEntityUseItemEvent.Tick event) {

		EnumAction action = event.getItem().func_77975_n();

		if (action != EnumAction.BOW) {
			return;
		}

		MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntityLiving());

		if (eData != null && eData.get(MTSkill.archer)) {

			// archer lowers the remaining use duration by 2 on every bow-use tick, so the bow
			// reaches full draw sooner.
			event.setDuration(event.getDuration() - 2);
			return;
		}

	}

	/**
	 * Reflective handle to the bow's ammo lookup under either method name, resolved once when the
	 * class loads.
	 */
	private static final Method method_findAmmo = MTUtil.getMethod(ItemBow.class, "findAmmo", "func_185060_a", EntityPlayer.class);

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onArrowLoose(ArrowLooseEvent event) {

		EntityPlayer player = event.getEntityPlayer();
		MTEDataSkill eData = EMTEDataID.SKILL.getData(player);

		if (eData == null || !eData.get(MTSkill.archer)) {
			return;
		}

		int charge = event.getCharge();

		if (charge < 0) {
			return;
		}

		ItemStack bowStack = event.getBow();
		ItemBow bow = (ItemBow) bowStack.func_77973_b();
		ItemStack arrow = ItemStack.field_190927_a;

		try {

			// If the reflective call fails the arrow stays empty, so the shot counts only when no
			// arrow is needed.
			arrow = (ItemStack) method_findAmmo.invoke(bow, player);

		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
		}

		boolean needNoArrow = player.field_71075_bZ.field_75098_d || EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, bowStack) > 0;

		if (arrow.func_190926_b() && !needNoArrow) {
			return;
		}

		// Charge is converted to bow velocity; under 0.1 there is no shot and so no extra wear.
		float velocity = ItemBow.func_185059_b(charge);

		if (velocity < 0.1) {
			return;
		}

		if (player.field_70170_p.field_72995_K) {
			return;
		}

		// extra bow wear for archers
		int damage = MTMathUtil.roundAverage(2.0D);
		// The extra wear is applied on the server only, on top of the bow's own use.
		bowStack.func_77972_a(damage, player);

	}

	@SubscribeEvent
	public void onLivingKnockBack(LivingKnockBackEvent event) {

		MTEDataSkill eDataTarget = EMTEDataID.SKILL.getData(event.getEntityLiving());
		MTEDataSkill eDataAttacker = EMTEDataID.SKILL.getData(event.getAttacker());

		// Either condition cancels the knockback: an assassin attacker or a stable target.
		if (eDataAttacker != null && eDataAttacker.get(MTSkill.assassin)) {
			event.setCanceled(true);
		}

		if (eDataTarget != null && eDataTarget.get(MTSkill.stable)) {
			event.setCanceled(true);
		}

	}

	@SubscribeEvent
	public void onLivingDamage(LivingDamageEvent event) {

		if (!(event.getSource() instanceof EntityDamageSource)) {
			return;
		}

		Entity attacker = ((EntityDamageSource) event.getSource()).func_76346_g();
		EntityLivingBase target = event.getEntityLiving();
		MTEDataSkill eData = EMTEDataID.SKILL.getData(attacker);

		// Resets the target's field_70172_ad to 0 after damage from an assassin's entity source.
		if (eData != null && eData.get(MTSkill.assassin)) {

			target.field_70172_ad = 0;
		}

	}

	@SubscribeEvent
	public void onThrowableImpact(ProjectileImpactEvent.Throwable event) {

		if (!(event.getThrowable() instanceof EntityPotion)) {
			return;
		}

		EntityPotion potion = (EntityPotion) event.getThrowable();
		MTEDataSkill eData = EMTEDataID.SKILL.getData(potion.func_85052_h());

		// Only splash potions thrown by an entity with alchemist are affected.
		if (eData == null || !eData.get(MTSkill.alchemist)) {
			return;
		}

		// alchemists get the potion item tossed back towards them
		Vec3d pos = event.getRayTraceResult().field_72307_f;
		ItemStack stack = potion.func_184543_l();
		EntityItem item = new EntityItem(potion.field_70170_p, pos.field_72450_a, pos.field_72448_b, pos.field_72449_c, stack);
		double dx = eData.entity.field_70165_t - pos.field_72450_a;
		double dy = eData.entity.field_70163_u - pos.field_72448_b;
		double dz = eData.entity.field_70161_v - pos.field_72449_c;
		double distance = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);

		// Velocity is 0.15 of the offset to the thrower plus an upward term of √distance × 0.1, so
		// at distance 16 the item rises an extra 0.4.
		item.field_70159_w = dx * 0.15D;
		item.field_70181_x = dy * 0.15D + MathHelper.func_76133_a(distance) * 0.1D;
		item.field_70179_y = dz * 0.15D;
		potion.field_70170_p.func_72838_d(item);
	}

}
