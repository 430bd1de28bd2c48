/*
 * Forge event handlers that apply per-player skills, each read from the MTEDataSkill that
 * EMTEDataID.SKILL returns for an entity. A static block collects flower blocks by reflection for
 * the gardener skill and builds two 1D noise sources for the morphing jitter. Server handlers
 * change drops, mob targeting, potion effects, per-tick effects, explosions, block-break
 * experience and item pickup. Client handlers keep the crab movement modifiers in step with input,
 * and onFOVUpdate reads those same modifiers back. onPreRenderPlayer and onPostRenderPlayer
 * bracket each player render, so GlStateManager changes made in the first are undone in the
 * second.
 */
package melneno.event.player.skill;

import melneno.data.edata.EMTEDataID;
import melneno.data.edata.MTEDataSkill;
import melneno.data.player.MTSkill;
import melneno.util.MTEntityUtil;
import melneno.util.MTMathUtil;
import melneno.util.MTUtil;
import melneno.util.noise.MTPerlinNoise1D;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.BlockOre;
import net.minecraft.block.BlockTallFlower;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAITarget;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.network.play.server.SPacketExplosion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.stats.StatList;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EntitySelectors;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.crafting.VanillaRecipeTypes;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.hooks.BasicEventHooks;

public final class MTEventSkillUnique {

	// Static
	private static final List<Block> FLOWERS = new ArrayList<Block>();
	/**
	 * Filled once in the static block with every BlockTallFlower from Blocks; the gardener picks
	 * from it on a 1-in-24 roll and from the single-flower list otherwise.
	 */
	private static final List<Block> TALLFLOWERS = new ArrayList<Block>();
	/**
	 * Two noise sources with different arguments, so the X and Z shiver offsets in
	 * onPreRenderPlayer move independently for the same tick value.
	 */
	private static final MTPerlinNoise1D noiseX;
	private static final MTPerlinNoise1D noiseZ;
	static {
		// Scans every declared field of Blocks and keeps the Block-typed ones; field.get(null)
		// reads them as static fields, and a failed read is printed and skipped, so one bad field
		// leaves the rest of the lists intact.
		List<Field> fields_Blocks = Arrays.asList(Blocks.class.getDeclaredFields());
		for (Field field : fields_Blocks) {
			if (!Block.class.isAssignableFrom(field.getType())) {
				continue;
			}
			try {
				Block block = (Block)field.get(null);
				if (block instanceof BlockFlower)
					FLOWERS.add(block);
				if (block instanceof BlockTallFlower)
					TALLFLOWERS.add(block);
			} catch (IllegalArgumentException | IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		noiseX = new MTPerlinNoise1D(2, 829, 1013);
		noiseZ = new MTPerlinNoise1D(2, 673, 983);
	}
	

	// Server

	@SubscribeEvent
	public void onLivingDrops(LivingDropsEvent event) {
		// Alchemist: No drop
		if (event.getEntityLiving() instanceof EntityPlayer)
			return;
		// Only kills whose source is an EntityDamageSource can carry a player; player deaths have
		// already returned above, so their drops are never cancelled here.
		if (!(event.getSource() instanceof EntityDamageSource)) {
			return;
		}
		if (!(((EntityDamageSource)event.getSource()).func_76346_g() instanceof EntityPlayer))
			return;
		// Cancelling the event discards the whole drop list, not just some items.
		MTEDataSkill eData = EMTEDataID.SKILL.getData(((EntityDamageSource)event.getSource()).func_76346_g());
		if (eData != null && eData.get(MTSkill.alchemist)) {
			event.setCanceled(true);
		}
		return;
	}

	@SubscribeEvent
	public void onWorldTick(TickEvent.WorldTickEvent event) {
		// Runs once per world tick at the START phase on the logical server; the 1-in-4 roll below
		// skips most ticks.
		if (event.phase == TickEvent.Phase.START && event.side == LogicalSide.SERVER) {
			// Decoy skill: 1/4
			if (event.world.func_201674_k().nextInt(4) != 0)
				return;

			List<EntityPlayer> players = new ArrayList<EntityPlayer>();
			// Only mobs that already have a target (func_70638_az is non-null) are candidates, so
			// idle mobs are never pulled onto a decoy.
			Predicate<EntityLiving> filter = new Predicate<EntityLiving>() {
				@Override
				public boolean test(EntityLiving living) {
					return living.func_70638_az() != null;
				}
			};
			// Compared against the squared distance below, so a mob is redirected only when its
			// nearest decoy's distSq is at most 100.
			double rangeSq = 100.0D;
			// List for duplication check
			List<EntityLiving> mobs = new ArrayList<EntityLiving>();

			// Search decoy players
			for (EntityPlayer player : event.world.func_175661_b(EntityPlayer.class, EntitySelectors.field_94557_a)) {
				// Every player found here must have skill data, since its result is used without a
				// null check.
				MTEDataSkill eData = EMTEDataID.SKILL.getData(player);
				if (!eData.get(MTSkill.decoy))
					continue;
				players.add(player);

				// Search mobs near around
				AxisAlignedBB aabb = player.func_174813_aQ().func_186662_g(MTSkill.value_decoy_1_1);
				for (EntityLiving mob : player.field_70170_p.func_175647_a(EntityLiving.class, aabb, filter)) {
					// Boxes of nearby decoy players can overlap, so the contains check stops a mob
					// from being rolled twice in one tick.
					if (!mobs.contains(mob))
						mobs.add(mob);
				}
			}

			// Update targets of mobs
			for (EntityLiving mob : mobs) {
				// Decoy skill: 1/4
				if (mob.func_70681_au().nextInt(4) != 0)
					continue;
				// Check decoy players' distance is minimum
				EntityPlayer target = null;
				// Starts at Float.MAX_VALUE so the first player always becomes the provisional
				// target; e.g. decoys at distSq 64 and 25 end with the 25 one chosen.
				double minDistSq = Float.MAX_VALUE;
				for (EntityPlayer player : players) {
					double distSq = mob.func_70068_e(player);
					if (minDistSq > distSq) {
						target = player;
						minDistSq = distSq;
					}
				}
				if (target == null)
					continue;
				// Check less than rangeSq
				if (minDistSq > rangeSq)
					continue;
				// Check it is not the current target
				if (mob.func_70638_az() == target)
					continue;
				// Check it is a suitable target
				if (!EntityAITarget.func_179445_a(mob, target, false, true))
					continue;
				// Change target if mobs are not animal, or if the target is hated
				if (!(mob instanceof EntityAnimal) || EMTEDataID.SKILL.getData(target).get(MTSkill.hated))
					mob.func_70624_b(target);
			}
		}
	}

	/**
	 * LOWEST priority lets other handlers run first, so this DENY is the last word on
	 * static-effective potions.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onPotionApplicable(PotionEvent.PotionApplicableEvent event) {
		MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntityLiving());
		if (eData == null || !eData.get(MTSkill.static_))
			return;

		// Deny if it is simple effect
		if (eData.isStaticEffective(event.getPotionEffect().func_188419_a()))
			event.setResult(Event.Result.DENY);
		return;
	}

	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event) {
		EntityPlayer player = event.player;
		MTEDataSkill eData = EMTEDataID.SKILL.getData(player);
		
		// Easy Going: Update movement speed
		if (event.phase == TickEvent.Phase.START && eData.get(MTSkill.casual)) {
			// var_casual holds the armor count whose modifier is currently applied; on a change
			// the old index's modifier is passed with false and the new one with true, e.g. 0 to 2
			// swaps modifier_casual[0] for modifier_casual[2].
			int nBefore = eData.var_casual.get();
			int nAfter = eData.getCountArmor();
			if (nBefore != nAfter) {
				MTEntityUtil.modifyAttribute(player, SharedMonsterAttributes.field_111263_d, MTSkill.modifier_casual[nBefore], false);
				MTEntityUtil.modifyAttribute(player, SharedMonsterAttributes.field_111263_d, MTSkill.modifier_casual[nAfter], true);
				eData.var_casual.set(nAfter);
			}
		}
		
		if (event.phase == TickEvent.Phase.END) {
			// Gardener: Plant flower
			if (!player.field_70170_p.field_72995_K && (player.field_70173_aa & 0x03) == 0 && eData.get(MTSkill.gardener)) {
				Random rand = player.func_70681_au();
				World world = player.field_70170_p;
				BlockPos pos = player.func_180425_c();
				IBlockState stateOld = world.func_180495_p(pos);
				Block blockNew = rand.nextInt(24) != 0 ?
						FLOWERS.get(rand.nextInt(FLOWERS.size())) :
						TALLFLOWERS.get(rand.nextInt(TALLFLOWERS.size()));
				IBlockState stateNew = blockNew.func_176223_P();
				IBlockState stateGround = world.func_180495_p(pos.func_177977_b());
				Block blockGround = stateGround.func_177230_c();

				// The use context stands in for placing the chosen flower's item upward at the
				// player's position, so func_196953_a can judge whether the existing block there
				// may be replaced.
				BlockItemUseContext context = new BlockItemUseContext(world, player, new ItemStack(blockNew), pos, EnumFacing.UP, 0.5F, 0.0F, 0.5F);
				// Placement needs all four checks: the player's field_70122_E flag, the
				// func_201671_F test failing, a replaceable old block and ground that
				// canSustainPlant accepts; otherwise nothing changes.
				if (player.field_70122_E && !world.func_201671_F(pos) && stateOld.func_196953_a(context) && blockGround.canSustainPlant(stateGround, world, pos, EnumFacing.UP, (IPlantable)blockNew)) {
					if (blockNew instanceof BlockDoublePlant)
						((BlockDoublePlant)blockNew).func_196390_a(world, pos, 11);
					else
						world.func_180501_a(pos, stateNew, 11);
				}
			}
			
			// Animal Charisma: Highly animal friendly
			if (!player.field_70170_p.field_72995_K && (player.field_70173_aa & 0x0F) == 0 && eData.get(MTSkill.charisma)) {
				player.func_195064_c(new PotionEffect(MobEffects.field_188423_x, 37, 0, true, false));
			}
		}
	}
	
	/**
	 * Self destruction Explosion
	 */
	private static final class MTExplosionSkillDetonation extends Explosion {
		
		/**
		 * Exists only as a marker type: onDetonate recognises self-destruction blasts by
		 * instanceof on this class.
		 */
		public MTExplosionSkillDetonation(World worldIn, Entity entityIn, double x, double y, double z, float size,
				boolean causesFire, boolean damagesTerrain) {
			super(worldIn, entityIn, x, y, z, size, causesFire, damagesTerrain);
		}
	}

	@SubscribeEvent
	public void onLivingExperienceDrop(LivingExperienceDropEvent event) {
		// Skill data is looked up for the dying entity; the detonation branch casts it to
		// EntityPlayer and its world to WorldServer, and runs only off the client side.
		MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntity());
		
		// Self Destruction
		if (eData != null && eData.get(MTSkill.detonation) && !eData.entity.field_70170_p.field_72995_K) {
			EntityPlayer player = (EntityPlayer)eData.entity;
			WorldServer world = (WorldServer)player.field_70170_p;
			double x = player.field_70165_t;
			double y = player.field_70163_u;
			double z = player.field_70161_v;
			float strength = 5.0F;
			MTExplosionSkillDetonation explosion = new MTExplosionSkillDetonation(world, player, x, y, z, strength, false, true);
			// A cancelled start event stops the explosion.
			if (!ForgeEventFactory.onExplosionStart(world, explosion)) {
				// The steps run in this order: func_77278_a, func_77279_a(false), func_180342_d;
				// then each player in the world list with func_70092_e below 4096 from the centre
				// gets an SPacketExplosion with that player's entry from func_77277_b.
				explosion.func_77278_a();
				explosion.func_77279_a(false);
				explosion.func_180342_d();
				for (EntityPlayer entityplayer : world.field_73010_i) {
					if (entityplayer.func_70092_e(x, y, z) < 4096.0D) {
						((EntityPlayerMP)entityplayer).field_71135_a.func_147359_a(new SPacketExplosion(x, y, z, strength, explosion.func_180343_e(), explosion.func_77277_b().get(entityplayer)));
					}
				}
			}
		}
		
		// Cancel drop & exp
		eData = EMTEDataID.SKILL.getData(event.getAttackingPlayer());
		if (eData != null && (eData.get(MTSkill.alchemist) || eData.get(MTSkill.miner))) {
			event.setCanceled(true);
		}
	}

	/**
	 * Self Destruction: No item drops if the explosion is detonation.
	 * @param event
	 */
	@SubscribeEvent
	public void onDetonate(ExplosionEvent.Detonate event) {
		// Removing EntityItem entries from the affected list keeps this blast from acting on item
		// entities; explosions of any other class are left untouched.
		Explosion explosion = event.getExplosion();
		if (!(explosion instanceof MTExplosionSkillDetonation))
			return;
		List<Entity> entityList = event.getAffectedEntities();
		entityList.removeIf(e -> e instanceof EntityItem);
	}
	
	
	// Only Client
	
	/**
	 * Crab skill: Slow down in one direction movement.
	 * @param event
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public void onInputUpdate(InputUpdateEvent event) {
		// Always the local client player, whichever entity caused the input event.
		EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
		MTEDataSkill eData = EMTEDataID.SKILL.getData(player);
		if (eData == null || !eData.get(MTSkill.crab))
			return;
		
		// Update modifier
		IAttribute attr = SharedMonsterAttributes.field_111263_d;
		boolean forward =           player.field_71158_b.field_192832_b != 0.0F;
		boolean strafe =            player.field_71158_b.field_78902_a != 0.0F;
		// Movement along exactly one axis selects one modifier and clears the other. Both axes or
		// neither clears both, so at most one is ever applied.
		if (strafe && !forward) {
			MTEntityUtil.modifyAttribute(player, attr, MTSkill.modifier_crab_2, false);
			MTEntityUtil.modifyAttribute(player, attr, MTSkill.modifier_crab_1, true);
		}
		else if (forward && !strafe) {
			MTEntityUtil.modifyAttribute(player, attr, MTSkill.modifier_crab_1, false);
			MTEntityUtil.modifyAttribute(player, attr, MTSkill.modifier_crab_2, true);
		}
		else {
			MTEntityUtil.modifyAttribute(player, attr, MTSkill.modifier_crab_1, false);
			MTEntityUtil.modifyAttribute(player, attr, MTSkill.modifier_crab_2, false);
		}
	}

	/**
	 * Crab skill: Adjust FOV for one direction slower movement.
	 * @param event
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public void onFOVUpdate(FOVUpdateEvent event) {
		EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
		MTEDataSkill eData = EMTEDataID.SKILL.getData(player);
		if (eData == null || !eData.get(MTSkill.crab))
			return;
		
		// Update fov factor
		IAttribute attr = SharedMonsterAttributes.field_111263_d;
		// Reads back the modifiers that onInputUpdate applied, so the FOV follows the same
		// single-axis rule; when neither or both are present the event is left unchanged.
		boolean strafe =           player.func_110148_a(attr).func_180374_a(MTSkill.modifier_crab_1);
		boolean forward =          player.func_110148_a(attr).func_180374_a(MTSkill.modifier_crab_2);
		
		// Shadow MC code: Based on AbstractClientPlayer.class
		float scale = 1.0F;
		if (strafe && !forward) {
			// Dividing by the crab value cancels the skill's slowdown in the FOV formula below, so
			// moving along one axis does not narrow the view.
			scale /= MTSkill.value_crab_1_1;
		}
		else if (forward && !strafe) {
			scale /= MTSkill.value_crab_2_1;
		}
		else {
			return;
		}

        float fov = 1F;
        if (player.field_71075_bZ.field_75100_b) {
            fov *= 1.1F;
        }
        IAttributeInstance attributeInstance = player.func_110148_a(SharedMonsterAttributes.field_111263_d);
        // Mirrors the vanilla formula fov = (speed * scale / walkSpeed + 1) / 2; e.g. speed *
        // scale equal to walkSpeed gives (1 + 1) / 2 = 1.
        fov *= (attributeInstance.func_111126_e() * scale / player.field_71075_bZ.func_75094_b() + 1D) / 2D;

        // A zero walk speed or a NaN or infinite result falls back to the neutral factor 1.
        if (player.field_71075_bZ.func_75094_b() == 0.0F || Float.isNaN(fov) || Float.isInfinite(fov)) {
            fov = 1F;
        }
       
        //change the fov when the player is zooming
        if (player.func_184587_cr() && player.func_184607_cu().func_77973_b() instanceof ItemBow) {
        	int i = player.func_184612_cw();
        	float f1 = (float)i / 20F;
        	
            // Draw time in ticks over 20, squared below full draw; e.g. 10 ticks gives 0.5 squared
            // = 0.25, so fov * (1 - 0.0375); 20 ticks or more caps at 1, giving fov * 0.85.
            if (f1 > 1F) {
                f1 = 1F;
            }
            else {
                f1 *= f1;
            }
        	
	        fov *= 1F - f1 * 0.15F;
        }

		event.setNewfov(fov);
	}

	/**
	 * Miner: Add experience
	 * @param event
	 */
	@SubscribeEvent
	public void onBlockBreak(BlockEvent.BreakEvent event) {
		MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getPlayer());
		if (eData == null || !eData.get(MTSkill.miner))
			return;
		// Only grass, ground, rock and sand materials qualify; other blocks keep their own
		// experience.
		Material material = event.getState().func_185904_a();
		List<Material> materials = Arrays.asList(
			Material.field_151577_b, // Grass
			Material.field_151578_c, // Ground
			Material.field_151576_e, // Rock
			Material.field_151595_p  // Sand
		);
		if (materials.contains(material)) {
			// Luck Chance
			int exp = 1;
			Random rand = eData.entity.field_70170_p.field_73012_v;
			if (rand.nextInt(300) == 0) {
				exp += 200 + rand.nextInt(100);
			}
			if (event.getExpToDrop() < exp)
				event.setExpToDrop(exp);
		}
	}

	/**
	 * Smelter
	 * 
	 * Smelt item when pickup
	 * 
	 * @param event
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onEntityItemPickup(EntityItemPickupEvent event) {
		EntityPlayer player = event.getEntityPlayer();
		MTEDataSkill eData = EMTEDataID.SKILL.getData(player);
		if (eData == null || !eData.get(MTSkill.smelter))
			return;
		
		// Smelt the picked item
		EntityItem entity = event.getItem();
		ItemStack ingredient = entity.func_92059_d();
		Item item = ingredient.func_77973_b();
		// Whole count of the picked stack; the ingredient stack is later shrunk in place by what
		// was actually taken in.
		int numAll = ingredient.func_190916_E();

		// Get smelt recipe
		FurnaceRecipe recipe = null;
		// Takes the first smelting recipe with exactly one ingredient that accepts the stack;
		// multi-ingredient recipes are skipped.
		for (FurnaceRecipe candidate : entity.field_70170_p.func_199532_z().getRecipes(VanillaRecipeTypes.SMELTING)) {
			NonNullList<Ingredient> ingredients = candidate.func_192400_c();
			if (ingredients.size() != 1)
				continue;
			if (ingredients.get(0).test(ingredient)) {
				recipe = candidate;
				break;
			}
		}
		if (recipe == null)
			return;
		
		// Get result items
		ItemStack result = recipe.func_77571_b().func_77946_l();

		// Check the result is food or the picked item is ore
		if (!(result.func_77973_b() instanceof ItemFood) && !(item instanceof ItemBlock && ((ItemBlock)item).func_179223_d() instanceof BlockOre))
			return;
		
		// Check experience
		float expCost = recipe.func_201831_g() * MTSkill.value_smelter_2_1;
		
		// 1. Smelt Items
		// 2. Pickup (see also: EntityItem.onCollideWithPlayer)
		// 3. Update value if the entity remains something
		// 4. Execute some tasks after if the result is picked, like as firePlayerItemPickupEvent, onItemPickup, incrementStat
		
		// 1. Smelt Items
		int numSmelted;
		// When field_75102_a is set the whole stack is smelted and no experience is spent.
		if (player.field_71075_bZ.field_75102_a) {
			numSmelted = numAll;
		}
		else {
			numSmelted = 0;
			// Counts how many items the player's field_71067_cb can pay for, one at a time; e.g.
			// 2.5 available at a cost of 1.0 with 5 items smelts 2, and 0 affordable returns with
			// the pickup untouched.
			float playerExp = player.field_71067_cb;
			while (numSmelted < numAll && playerExp >= expCost) {
				numSmelted++;
				playerExp -= expCost;
			}
			if (numSmelted == 0)
				return;
		}
		result.func_190920_e(numSmelted);
		ItemStack copy = result.func_77946_l();

		// 2. Pickup
		boolean picked = !entity.func_174874_s() && 
				(entity.func_200215_l() == null
				|| entity.lifespan - (Integer)MTUtil.getValue(EntityItem.class, entity, "age", "field_70292_b") <= 200
				|| entity.func_200215_l().equals(player.func_110124_au()))
				&& (numAll <= 0 || player.field_71071_by.func_70441_a(result));

		// 3. Update value
		int numPicked = numSmelted - result.func_190916_E();
		ingredient.func_190920_e(numAll - numPicked);

		// 4. Execute some tasks after if the result is picked
		if (picked) {
			copy.func_190920_e(numPicked);
			BasicEventHooks.firePlayerItemPickupEvent(player, entity, copy);
			
			// Only when the ground stack is fully used is the entity removed and the vanilla
			// pickup cancelled; otherwise the reduced stack stays and normal pickup can still run.
			if (ingredient.func_190926_b()) {
				player.func_71001_a(entity, numAll);
				entity.func_70106_y();
				
				// To Cancel further pickup
				event.setCanceled(true);
			}
			player.func_71064_a(StatList.field_199089_f.func_199076_b(copy.func_77973_b()), numPicked);
		}
		
		// Consume player's experience
		if (!player.field_71075_bZ.field_75102_a) {
			// Charged only for items actually taken, rounded with MTMathUtil.roundUp and passed as
			// a negative amount.
			player.func_195068_e(-MTMathUtil.roundUp(expCost * numPicked));
		}
	}
	
	/**
	 * Special skill: Morphing, Spectral
	 * @param event
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public void onPreRenderPlayer(RenderLivingEvent.Pre<EntityPlayer> event) {
		GlStateManager.func_179094_E();
		MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntity());
		if (eData == null)
			return;
		EntityPlayer player = (EntityPlayer)eData.entity;
	
		// Morphing Skill
		if (eData.get(MTSkill.morphing)) {
			GlStateManager.func_179137_b(event.getX(), event.getY(), event.getZ());
			
			// Scale & shiver
			float hunger = player.func_71024_bL().func_75116_a() + player.func_71024_bL().func_75115_e();
			float hungerDivisor = 12F;
			float growthRate = 0.6F;
			float scale = 1.0F;
            if (28F < hunger) {
				scale = 1.0F + growthRate * (hunger - 28F) / hungerDivisor;
            }
            else if (hunger < hungerDivisor) {
				scale = 1.0F - growthRate + growthRate * hunger / hungerDivisor;
            }
            // Scale applies to X and Z only, so the model widens or narrows without changing
            // height.
            GlStateManager.func_179152_a(scale, 1.0F, scale);
            if (hunger == 0) {
				float tick = player.field_70173_aa + Minecraft.func_71410_x().func_184121_ak();
				// Adding func_145782_y offsets the noise input per player so morphing players do
				// not shiver in unison; each offset is (noise - 0.5) * 0.75.
				tick += player.func_145782_y();
				float vx = (noiseX.perlinNoise(tick * 8F) - 0.5F) * 0.75F;
				float vz = (noiseZ.perlinNoise(tick * 8F) - 0.5F) * 0.75F;
				GlStateManager.func_179109_b(vx, 0F, vz);
            }

		    // The opposite offset of the earlier call with the event coordinates, so the scale and
		    // shiver are applied around the player's render position.
		    GlStateManager.func_179137_b(-event.getX(), -event.getY(), -event.getZ());
		}
		
		// Spectral Skill
		if (eData.get(MTSkill.spectral)) {
			// Set alpha
			float tick = player.field_70170_p.func_72820_D() % 24000L + Minecraft.func_71410_x().func_184121_ak();
			float baseAlpha = 0.3F;
			float alpha;
			if (tick < 12000F) {
				alpha = baseAlpha;
			}
			else if (tick < 13000F) {
				alpha = baseAlpha + (1F - baseAlpha) * (tick - 12000F) / 1000F;
			}
			else if (tick < 23000F) {
				alpha = 1F;
			}
			else {
				alpha = 1F - (1F - baseAlpha) * (tick - 23000F) / 1000F;
			}
	        GlStateManager.func_179112_b(770, 771);
	        GlStateManager.func_179147_l();
	        GlStateManager.func_179131_c(1F, 1F, 1F, alpha);
		}
	}

	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public void onPostRenderPlayer(RenderLivingEvent.Post<EntityPlayer> event) {
		// Spectral: undoes the blending and alpha of onPreRenderPlayer, so what follows is opaque.
		MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntity());
		if (eData != null && eData.get(MTSkill.spectral)) {
			GlStateManager.func_179084_k();
			GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
		}
		// Runs for every rendered player, skill or not, matching the call made first in
		// onPreRenderPlayer.
		GlStateManager.func_179121_F();
	}
}
