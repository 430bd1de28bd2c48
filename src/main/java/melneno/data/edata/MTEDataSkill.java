/*
 * Holds a player's skill allocations as bitsets split over three pages, plus a version stamp, a
 * pending client message and per-spawn scratch values, each kept in an MTEDataArray or
 * MTEDataScalar built on this compound. onSpawn resets the scratch values. Depending on the stored
 * version and how the player respawned, it either refunds every skill as experience levels or
 * drops some at random. activate turns allocated skills into attribute modifiers and player field
 * values and removes some active potion effects. note lets the client show the refund or loss
 * message that onSpawn stored.
 */
package melneno.data.edata;

import melneno.core.MTConstants;
import melneno.data.edata.util.MTEDataArray;
import melneno.data.edata.util.MTEDataScalar;
import melneno.data.player.MTFoodStats;
import melneno.data.player.MTSkill;
import melneno.util.MTEntityUtil;
import melneno.util.MTMathUtil;
import melneno.util.MTUtil;
import melneno.util.noise.MTPerlinNoise2D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.client.resources.I18n;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.minecraft.world.dimension.DimensionType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.commons.lang3.Validate;

public final class MTEDataSkill extends AMTEData
{
	/**
	 * Starts at the current version, so freshly created data does not trigger the refund in
	 * onSpawn; a mismatch needs an older stored value.
	 */
	private final MTEDataArray<Integer> version = new MTEDataArray
	(
		this, "version",
		new Integer[]{MTConstants.VERSION_MAJOR, MTConstants.VERSION_MINOR}
	);
	
	/**
	 * One bitset per page: bit (j & 31) of word j>>5 marks skill j of that page as allocated.
	 */
	private final MTEDataArray<Integer> positive = new MTEDataArray(this, "positive", this.newArray(0));
	private final MTEDataArray<Integer> negative = new MTEDataArray(this, "negative", this.newArray(1));
	private final MTEDataArray<Integer> unique = new MTEDataArray(this, "unique", this.newArray(2));
	
	/**
	 * Element 0 is an EMTSkillNoteType ordinal; REFUND and LOST add the amount as element 1.
	 */
	public final MTEDataArray<Integer> note = new MTEDataArray
	(
		this, "note",
		new Integer[]{EMTSkillNoteType.NONE.ordinal()}
	);
	
	public final MTEDataScalar<Integer> var_aquatic = new MTEDataScalar(this, "var_aquatic", 300);
	public final MTEDataArray<Integer> var_highJump = new MTEDataArray(this, "var_highJump", new Integer[]{0, 0});
	public final MTEDataScalar<Boolean> var_vulnerableF = new MTEDataScalar(this, "var_vulnerableF", false);
	public final MTEDataScalar<Integer> var_penalty = new MTEDataScalar(this, "var_penalty", 0);
	public final MTEDataArray<Integer> var_languid = new MTEDataArray(this, "var_languid", new Integer[]{0, 0, 0});
	public final MTEDataScalar<Integer> var_casual = new MTEDataScalar(this, "var_casual", 0);
	
	public MTEDataSkill(Entity entity, EMTEDataID<?> dataID)
	{
		super(entity, dataID);
	}
	
	/**
	 * Any page other than 0 or 1, including negative ones, maps to the unique page.
	 */
	private MTEDataArray<Integer> getArrayEntry(int page)
	{
		switch (page)
		{
			case 0: return this.positive;
			case 1: return this.negative;
			default: return this.unique;
		}
	}
	
	private int getBits(int page, int index)
	{
		MTEDataArray<Integer> arrayEntry = this.getArrayEntry(page);
		// E.g. index 37 lives in word 1 (37>>5). If the array has one word, it is grown to two,
		// keeping word 0 and zero-filling the new one, before word 1 is read.
		int wordIndex = index >> 5;
		int oldSize = arrayEntry.getAll().size();
		if (oldSize <= wordIndex)
		{
			int newSize = wordIndex + 1;
			Integer[] array = new Integer[newSize];
			for (int i = 0; i < newSize; ++ i)
				array[i] = i < oldSize ? arrayEntry.get(i) : Integer.valueOf(0);
			arrayEntry.setAll(array);
		}
		return arrayEntry.get(wordIndex);
	}
	
	private void setBits(int page, int index, boolean flag)
	{
		int bits = this.getBits(page, index);
		// E.g. index 37 gives mask 1<<5 = 32, so only that bit of the word changes.
		int mask = 1 << (index & 0x1f);
		if (flag)
			bits |= mask;
		else
			bits &= ~mask;
		this.getArrayEntry(page).set(index >> 5, bits);
	}
	
	private Integer[] newArray(int page)
	{
		// The word count comes from the page's skill count divided by 32 and rounded with
		// MTMathUtil.roundUp; getBits grows the array later if an index lands past it.
		int count = MTMathUtil.roundUp(MTSkill.SKILL.get(page).size() / 32.0D);
		Integer[] array = new Integer[count];
		for (int i = 0; i < count; ++ i) array[i] = 0;
		return array;
	}
	
	private void formatSkills()
	{
		// Resets all three pages to zeroed arrays, dropping every allocation.
		for (int i = 0; i < 3; ++ i) this.getArrayEntry(i).setAll(this.newArray(i));
	}
	
	@Override
	public void init()
	{
		
	}
	
	private void refund()
	{
		// The cast requires a server-side player.
		EntityPlayerMP player = (EntityPlayerMP)this.entity;
		List<List<Integer>> indexes = new ArrayList();
		for (int i = 0; i < 3; ++ i)
		{
			List<Integer> list = new ArrayList();
			for (int j = 0; j < MTSkill.SKILL.get(i).size(); ++ j)
			{
				if ((this.getBits(i, j) & (1 << (j & 0x1f))) != 0)
					list.add(j);
			}
			indexes.add(list);
		}
		// Stored data must hold as many positive as negative skills, and at least as many
		// positives as uniques; otherwise Validate throws.
		Validate.isTrue(indexes.get(0).size() == indexes.get(1).size());
		Validate.isTrue(indexes.get(0).size() >= indexes.get(2).size());
		int skillNum = indexes.get(0).size() + indexes.get(1).size() + indexes.get(2).size();
		if (skillNum == 0) return;
		// E.g. 2 positive, 2 negative and 1 unique give 5 skills and 5 * MTSkill.COST levels. With
		// no skills, the method returns before clearing anything or writing a note.
		int experienceLevel = skillNum * MTSkill.COST;
		this.formatSkills();
		player.func_82242_a(experienceLevel);
		this.note.setAll(new Integer[]{EMTSkillNoteType.REFUND.ordinal(), experienceLevel});
	}
	
	private void lost()
	{
		Random seedSource = new Random();
		List<List<Integer>> indexes = new ArrayList();
		for (int i = 0; i < 3; ++ i)
		{
			List<Integer> list = new ArrayList();
			for (int j = 0; j < MTSkill.SKILL.get(i).size(); ++ j)
			{
				if ((this.getBits(i, j) & (1 << (j & 0x1f))) != 0)
					list.add(j);
			}
			// Each page is shuffled with its own seed drawn from one Random, so removing element 0
			// below drops a random allocated skill.
			Collections.shuffle(list, new Random(seedSource.nextLong()));
			indexes.add(list);
		}
		Validate.isTrue(indexes.get(0).size() == indexes.get(1).size());
		Validate.isTrue(indexes.get(0).size() >= indexes.get(2).size());
		int skillNum = indexes.get(0).size() + indexes.get(1).size() + indexes.get(2).size();
		// The loss budget is (skills/10)^2 truncated: 9 skills give 0.81 and so nothing, 15 give
		// 2, and 20 give 4.
		int num = (int)Math.pow(skillNum / 10.0D, 2.0D), lost = 0;
		while (num > 0 && indexes.get(0).size() > 0)
		{
			// Removals take positive and negative together, which keeps their counts equal. A
			// triple also takes a unique, and a pair is only taken while positives exceed uniques,
			// so positives stay at least as many as uniques. E.g. budget 4 with 5/5/2: a triple
			// leaves budget 1 and 5/5/2 becomes 4/4/1, then one unique is removed, for 4 lost in
			// total.
			if (num >= 3 && indexes.get(2).size() > 0)
			{
				num -= 3;
				lost += 3;
				indexes.get(0).remove(0);
				indexes.get(1).remove(0);
				indexes.get(2).remove(0);
				continue;
			}
			else if (num >= 2 && indexes.get(0).size() > indexes.get(2).size())
			{
				num -= 2;
				lost += 2;
				indexes.get(0).remove(0);
				indexes.get(1).remove(0);
				continue;
			}
			else if (num >= 1 && indexes.get(2).size() > 0)
			{
				num -= 1;
				lost += 1;
				indexes.get(2).remove(0);
				continue;
			}
			else if (num > 0 && indexes.get(0).size() > 0)
				break;
		}
		// The bitsets are rebuilt from the surviving shuffled indexes.
		this.formatSkills();
		for (int i = 0; i < 3; ++ i)
			for (int j : indexes.get(i))
				this.setBits(i, j, true);
		if (lost > 0)
			this.note.setAll(new Integer[]{EMTSkillNoteType.LOST.ordinal(), lost});
	}
	
	@Override
	public void onSpawn(EMTSpawnType spawnType, EntityPlayer oldPlayer)
	{
		this.var_aquatic.set(0);
		this.var_highJump.setAll(new Integer[]{0, 0});
		// The rounded position shifted right by 4 gives the 16-block column index, e.g. a rounded
		// x of 37 gives 2.
		int x = MTMathUtil.roundDown(this.entity.field_70165_t) >> 4;
		int z = MTMathUtil.roundDown(this.entity.field_70161_v) >> 4;
		// Storing the column offset by 100 guarantees a mismatch, so the next isLanguid call
		// recomputes the noise instead of trusting a cached result from elsewhere.
		this.var_languid.setAll(new Integer[]{x + 100, z + 100, 0});
		// A version mismatch refunds everything and restamps the version; in that case no respawn
		// loss is applied on the same spawn.
		if (this.version.get(0) != MTConstants.VERSION_MAJOR || this.version.get(1) != MTConstants.VERSION_MINOR)
		{
			this.refund();
			this.version.setAll(new Integer[]{MTConstants.VERSION_MAJOR, MTConstants.VERSION_MINOR});
		}
		else
		{
			// Loss applies only to RESPAWN when oldPlayer fails both checks and the keepInventory
			// rule lookup is false; oldPlayer is only read on this path.
			if (spawnType == EMTSpawnType.RESPAWN)
				if (!oldPlayer.func_184812_l_() && !oldPlayer.func_175149_v() && !oldPlayer.field_70170_p.func_82736_K().func_82766_b("keepInventory"))
					this.lost();
		}
	}
	
	@Override
	public void activate()
	{
		// The cast assumes an EntityPlayer, which the SKILL whitelist enforces for lookups through
		// EMTEDataID.
		EntityPlayer player = (EntityPlayer)this.entity;
		
		// 调整攻击基础属性
		MTEntityUtil.modifyAttribute(player, SharedMonsterAttributes.field_188790_f, MTSkill.modifier_attackS, this.get(MTSkill.attackS));
		// 调整受击无敌时间
		player.field_70771_an = (int)(20 * (this.get(MTSkill.vulnerableI) ? MTSkill.value_vulnerableI_1_1 : 1F));
		// 调整步高属性
		player.field_70138_W = 0.6F + (this.get(MTSkill.stepping) ? MTSkill.value_stepping_1_1 : 0F);
		// 调整移动加速属性
		MTEntityUtil.modifyAttribute(player, SharedMonsterAttributes.field_111263_d, MTSkill.modifier_swift, this.get(MTSkill.swift));
		// 调整水中游泳速度属性
		MTEntityUtil.modifyAttribute(player, EntityLivingBase.SWIM_SPEED, MTSkill.modifier_aquatic, this.get(MTSkill.aquatic));
		// 调整移动减速属性
		MTEntityUtil.modifyAttribute(player, SharedMonsterAttributes.field_111263_d, MTSkill.modifier_slow, this.get(MTSkill.slow));
		// 调整易伤附魔属性
		int penaltyCount = this.get(MTSkill.penalty) ? this.getCountPenalty() : 0;
		// Exactly one of the ten penalty modifiers gets true: the one matching penaltyCount, which
		// is 0 when the skill is off. getCountPenalty caps at 9, so the index stays in range.
		for (int i = 0; i <= 9; ++ i)
			MTEntityUtil.modifyAttribute(player, SharedMonsterAttributes.field_111267_a, MTSkill.modifier_penalty[i], i == penaltyCount);
		this.var_penalty.set(penaltyCount);
		// 调整狂暴属性
		MTEntityUtil.modifyAttribute(player, SharedMonsterAttributes.field_188790_f, MTSkill.modifier_striker, this.get(MTSkill.striker));
		// 调整坚守属性
		MTEntityUtil.modifyAttribute(player, SharedMonsterAttributes.field_111263_d, MTSkill.modifier_defender, this.get(MTSkill.defender));
		// 调整草包属性
		int casualCount = this.get(MTSkill.casual) ? this.getCountArmor() : 4;
		// Same scheme with five modifiers: the index is the count of non-empty armor stacks, and 4
		// is used when the casual skill is off.
		for (int i = 0; i <= 4; ++ i)
			MTEntityUtil.modifyAttribute(player, SharedMonsterAttributes.field_111263_d, MTSkill.modifier_casual[i], i == casualCount);
		this.var_casual.set(casualCount);
		// 处理静态
		if (this.get(MTSkill.static_))
		{
			// Effects are collected first and removed afterwards, so the collection being iterated
			// is not modified inside the loop. isStaticEffective returning true means the effect
			// is removed.
			List<Potion> toRemove = new ArrayList();
			for (PotionEffect effect : player.func_70651_bq())
			{
				Potion potion = effect.func_188419_a();
				if (isStaticEffective(potion)) toRemove.add(potion);
			}
			for (Potion potion : toRemove)
				player.func_195063_d(potion);
		}
		// 处理流派
		if (this.get(MTSkill.foodStats))
		{
			if (player.func_71024_bL() instanceof MTFoodStats)
				((MTFoodStats)player.func_71024_bL()).initDisplayExhaustionLevel();
		}
	}
	
	/********** Skill Methods **********/
	
	public boolean get(MTSkill skill)
	{
		// Reads through getBits, so querying a skill past the stored array grows it with zero
		// words.
		int bits = this.getBits(skill.page, skill.index);
		return (bits & (1 << (skill.index & 0x1f))) != 0;
	}
	
	public void set(MTSkill skill, boolean allocate)
	{
		this.setBits(skill.page, skill.index, allocate);
	}
	
	public int getCountPenalty()
	{
		EntityPlayer player = (EntityPlayer)this.entity;
		List<ItemStack> items = new ArrayList();
		// Counts the first InventoryPlayer.func_70451_h() main slots plus the two other inventory
		// lists. A stack counts when it is non-empty and EnchantmentHelper.func_82781_a gives a
		// non-empty result.
		for (int i = 0; i < InventoryPlayer.func_70451_h(); ++ i)
			items.add(player.field_71071_by.field_70462_a.get(i));
		items.addAll(player.field_71071_by.field_70460_b);
		items.addAll(player.field_71071_by.field_184439_c);
		int enchantedCount = 0;
		for (ItemStack item : items)
			if (!(item.func_190926_b() || EnchantmentHelper.func_82781_a(item).isEmpty())) ++ enchantedCount;
		return Math.min(enchantedCount, 9);
	}
	
	public int getCountArmor()
	{
		EntityPlayer player = (EntityPlayer)this.entity;
		int armorCount = 0;
		for (ItemStack armor : player.func_184193_aE())
			if (!armor.func_190926_b()) ++ armorCount;
		return armorCount;
	}
	
	public boolean isLanguid()
	{
		World world = this.entity.field_70170_p;
		// In the overworld the answer is either of two world checks; other dimensions use cached
		// per-column noise.
		if (world.field_73011_w.func_186058_p() == DimensionType.OVERWORLD)
			return world.func_72896_J() || world.func_72911_I();
		else
		{
			int x = MTMathUtil.roundDown(this.entity.field_70165_t) >> 4;
			int z = MTMathUtil.roundDown(this.entity.field_70161_v) >> 4;
			// var_languid caches [column x, column z, result]; noise is recomputed only when the
			// player is in a different column from the cached one.
			if (this.var_languid.get(0) != x || this.var_languid.get(1) != z)
			{
				// The seed mixes the world seed and the dimension id, truncated to int. E.g.
				// column (10, -4) is sampled at (3.125, -1.25) and counts as languid when the
				// value is at least 0.57.
				int seed = (int)(world.func_72905_C() * 4817L + world.func_201675_m().func_186058_p().func_186068_a() * 6011);
				MTPerlinNoise2D noise = new MTPerlinNoise2D(7, 1069, 3823, seed);
				float value = noise.perlinNoise(x * 0.3125F, z * 0.3125F);
				boolean isLanguid = value >= 0.57F;
				this.var_languid.set(0, x);
				this.var_languid.set(1, z);
				this.var_languid.set(2, isLanguid ? 1 : 0);
				return isLanguid;
			}
			else
				return this.var_languid.get(2) != 0;
		}
	}
	
	public boolean isStaticEffective(Potion potion)
	{
		EntityPlayer player = (EntityPlayer)this.entity;
		// Each line is an exemption that returns false and keeps the effect; every other effect
		// counts as removable.
		if (potion == MobEffects.field_76431_k && this.get(MTSkill.carsick) && player.func_184218_aH()) return false;
		if ((potion == MobEffects.field_76419_f || potion == MobEffects.field_76421_d) && this.get(MTSkill.languid) && this.isLanguid()) return false;
		if (potion == MobEffects.field_188423_x && this.get(MTSkill.charisma)) return false;
		return true;
	}
	
	public enum EMTSkillNoteType
	{
		NONE,
		REFUND,
		LOST
	}
	
	@OnlyIn(Dist.CLIENT)
	public boolean note()
	{
		// Indexes values() with the stored ordinal, so note[0] must be a valid ordinal.
		EMTSkillNoteType type = EMTSkillNoteType.values()[this.note.get(0)];
		if (type == EMTSkillNoteType.NONE) return false;
		
		EntityPlayer player = (EntityPlayer)this.entity;
		switch (type)
		{
			case REFUND:
			{
				MTUtil.notify
				(
					player, false,
					MTConstants.NOTE + I18n.func_135052_a("skill.note." + type.name().toLowerCase(), this.note.get(1))
				);
				break;
			}
			case LOST:
			{
				int lost = this.note.get(1);
				MTUtil.notify
				(
					player, false,
					MTConstants.NOTE + I18n.func_135052_a("skill.note." + type.name().toLowerCase(), lost, (lost > 1 ? "s" : ""))
				);
				break;
			}
			// Returning true means a message was shown; this method does not reset the note entry.
			default: return false;
		}
		return true;
	}
}
