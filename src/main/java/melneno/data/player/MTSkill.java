/*
 * Builds, once at class load, a fixed catalogue of skills spread over three pages, together with
 * the attribute modifiers that belong to some of them. The static block first creates one list per
 * page in SKILL and then constructs each skill. Every constructor call appends the new skill to
 * its page list and takes its index from that list's size, so the order of lines in the block
 * fixes each index. Numeric tuning values pass through formatParams into display strings, which
 * are stored as per-line parameters beside translation keys of the form skill.<key>.<n>. Several
 * modifier amounts are derived from those same values.
 */
package melneno.data.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.ai.attributes.AttributeModifier;

import org.apache.commons.lang3.Validate;

/**
 * Both constructors are private, so the only instances are the ones the static block creates.
 */
public final class MTSkill {
	public static final int COST = 3;
	/**
	 * Indexed first by page and then by the skill's index, so SKILL.get(p).get(s.index) == s for
	 * every skill s on page p; attackM, for example, sits at SKILL.get(0).get(0).
	 */
	public static List<List<MTSkill>> SKILL = new ArrayList<>();
	/**
	 * The middle number in each name matches the description line the value is passed to:
	 * value_fighter_2_1 goes into the second argument group, which is stored beside key
	 * skill.fighter.2.
	 */
	public static final float value_attackM_1_1 = 3,
			value_attackC_1_1 = 5,
			value_attackS_1_1 = 1.65f,
			value_attackR_1_1 = 1,
			value_attackP_1_1 = 3,
			value_attackL_1_1 = 2,
			value_resistanceA_1_1 = 0.7f,
			value_resistanceP_1_1 = 0.5f,
			value_resistanceE_1_1 = 0.5f,
			value_resistanceF_1_1 = 0.5f,
			value_resistanceG_1_1 = 0.2f,
			value_stepping_1_1 = 0.5f,
			value_healing_1_1 = 1.5f,
			value_stamina_1_1 = 50,
			value_swift_1_1 = 5,
			value_experience_1_1 = 2,
			value_efficiency_1_1 = 3;
	/**
	 * Ints are rendered by formatParams without decimals: 1 shows as "1".
	 */
	public static final int value_fortune_1_1 = 1,
			value_lure_1_1 = 2;
	/**
	 * These stay float so formatParams renders them with decimals: 3 shows as "3.0". The f in
	 * 2f / 3 is required, since 2 / 3 is integer division and would give 0.
	 */
	public static final float value_fastEating_1_1 = 3,
			value_stealth_1_1 = 0.2f,
			value_aquatic_1_1 = 2,
			value_aquatic_2_1 = 2.5f,
			value_aquatic_3_1 = 3,
			value_weakM_1_1 = 0.75f,
			value_weakC_1_1 = 0.68f,
			value_weakP_1_1 = 0.2f,
			value_vulnerableA_1_1 = 1.5f,
			value_vulnerableF_1_1 = 5,
			value_vulnerableF_2_1 = 0.25f,
			value_vulnerableG_1_1 = 2,
			value_vulnerableI_1_1 = 0.1f,
			value_exhaustion_1_1 = 100,
			value_slow_1_1 = 10,
			value_heavy_1_1 = 0.75f,
			value_penalty_1_1 = 2,
			value_dislooting_1_1 = 0.5f,
			value_expiration_1_1 = 0.1f,
			value_careless_1_1 = 95,
			value_fighter_1_1 = 4,
			value_fighter_2_1 = 1.5f,
			value_striker_1_1 = 5,
			value_striker_2_1 = 0.5f,
			value_assassin_2_1 = 2f / 3,
			value_archer_1_1 = 3,
			value_archer_2_1 = 3,
			value_defender_1_1 = 0.5f,
			value_defender_2_1 = 30,
			value_decoy_1_1 = 10,
			value_criticalPlus_1_1 = 7,
			value_criticalPlus_2_1 = 0.3f,
			value_criticalMinus_2_1 = 1.2f,
			value_sweepPlus_3_1 = 0.4f,
			value_sweepMinus_2_1 = 1,
			value_uniform_1_1 = 6,
			value_casual_1_1 = 2.5f,
			value_crab_1_1 = 2.3f,
			value_crab_2_1 = 0.7f,
			value_smelter_2_1 = 2,
			value_glutton_2_1 = 0.5f;
	/**
	 * The page is the constructor's first argument: attackM through highJump go on page 0, weakM
	 * through hated on page 1, and fighter through charisma on page 2.
	 */
	public static final MTSkill attackM,
			attackC,
			attackS,
			attackR,
			attackP,
			attackL,
			resistanceA,
			resistanceP,
			resistanceE,
			resistanceF,
			resistanceG,
			stepping,
			healing,
			stamina,
			swift,
			experience,
			efficiency,
			fortune,
			lure,
			mending,
			fastEating,
			foodStats,
			stealth,
			aquatic,
			highJump,
			weakM,
			weakC,
			weakP,
			vulnerableA,
			vulnerableE,
			vulnerableF,
			vulnerableL,
			vulnerableG,
			vulnerableW,
			vulnerableP,
			vulnerableI,
			exhaustion,
			slow,
			heavy,
			penalty,
			dislooting,
			awkward,
			expiration,
			careless,
			sleepless,
			monochromatic,
			oneWay,
			carsick,
			languid,
			hated,

			fighter,
			striker,
			assassin,
			archer,
			alchemist,
			defender,
			decoy,
			criticalPlus,
			criticalMinus,
			sweepPlus,
			sweepMinus,
			foodArmor,
			uniform,
			static_,
			stable,
			casual,
			detonation,
			crab,
			miner,
			gardener,
			smelter,
			glutton,
			morphing,
			spectral,
			charisma;
	/**
	 * Each modifier carries its own fixed UUID and name, so each one stays distinct from the
	 * others on an attribute.
	 */
	public static final AttributeModifier modifier_attackS,
			modifier_swift,
			modifier_aquatic,
			modifier_slow,
			modifier_striker,
			modifier_defender,
			modifier_crab_1,
			modifier_crab_2;
	public static final AttributeModifier[] modifier_penalty,
			modifier_casual;
	static {
		// These three lists must exist before any constructor runs, because the constructor calls
		// SKILL.get(page); without them the first skill would throw IndexOutOfBoundsException.
		SKILL.add(new ArrayList<>());
		SKILL.add(new ArrayList<>());
		SKILL.add(new ArrayList<>());
		// The page 0 list is still empty here, so attackM gets index 0 and each following page 0
		// skill gets the next index; reordering these lines renumbers skills.
		attackM = new MTSkill(0, "attackM", formatParams(value_attackM_1_1));
		attackC = new MTSkill(0, "attackC", formatParams(value_attackC_1_1));
		attackS = new MTSkill(0, "attackS", formatParams(value_attackS_1_1));
		attackR = new MTSkill(0, "attackR", formatParams(value_attackR_1_1));
		attackP = new MTSkill(0, "attackP", formatParams(value_attackP_1_1));
		attackL = new MTSkill(0, "attackL", formatParams(value_attackL_1_1));
		resistanceA = new MTSkill(0, "resistanceA", formatParams(value_resistanceA_1_1));
		resistanceP = new MTSkill(0, "resistanceP", formatParams(value_resistanceP_1_1));
		resistanceE = new MTSkill(0, "resistanceE", formatParams(value_resistanceE_1_1));
		resistanceF = new MTSkill(0, "resistanceF", formatParams(value_resistanceF_1_1));
		resistanceG = new MTSkill(0, "resistanceG", formatParams(value_resistanceG_1_1));
		stepping = new MTSkill(0, "stepping", formatParams(value_stepping_1_1));
		healing = new MTSkill(0, "healing", formatParams(value_healing_1_1));
		stamina = new MTSkill(0, "stamina", formatParams(value_stamina_1_1));
		swift = new MTSkill(0, "swift", formatParams(value_swift_1_1));
		experience = new MTSkill(0, "experience", formatParams(value_experience_1_1));
		efficiency = new MTSkill(0, "efficiency", formatParams(value_efficiency_1_1));
		fortune = new MTSkill(0, "fortune", formatParams(value_fortune_1_1));
		lure = new MTSkill(0, "lure", formatParams(value_lure_1_1));
		// formatParams() with no values yields an empty array, so mending still gets one
		// description line: text holds skill.mending.0 and skill.mending.1, and params holds one
		// empty array.
		mending = new MTSkill(0, "mending", formatParams());
		fastEating = new MTSkill(0, "fastEating", formatParams(value_fastEating_1_1));
		foodStats = new MTSkill(0, "foodStats", formatParams());
		stealth = new MTSkill(0, "stealth", formatParams(value_stealth_1_1));
		// Three argument groups give keys skill.aquatic.0 through skill.aquatic.3, and each value
		// lands in the params entry for its line.
		aquatic = new MTSkill(0, "aquatic", formatParams(value_aquatic_1_1), formatParams(value_aquatic_2_1), formatParams(value_aquatic_3_1));
		highJump = new MTSkill(0, "highJump", formatParams());
		weakM = new MTSkill(1, "weakM", formatParams(value_weakM_1_1));
		weakC = new MTSkill(1, "weakC", formatParams(value_weakC_1_1));
		weakP = new MTSkill(1, "weakP", formatParams(value_weakP_1_1));
		vulnerableA = new MTSkill(1, "vulnerableA", formatParams(value_vulnerableA_1_1));
		vulnerableE = new MTSkill(1, "vulnerableE", formatParams());
		vulnerableF = new MTSkill(1, "vulnerableF", formatParams(value_vulnerableF_1_1), formatParams(value_vulnerableF_2_1));
		vulnerableL = new MTSkill(1, "vulnerableL", formatParams(), formatParams());
		vulnerableG = new MTSkill(1, "vulnerableG", formatParams(value_vulnerableG_1_1));
		vulnerableW = new MTSkill(1, "vulnerableW", formatParams());
		vulnerableP = new MTSkill(1, "vulnerableP", formatParams());
		vulnerableI = new MTSkill(1, "vulnerableI", formatParams(value_vulnerableI_1_1));
		exhaustion = new MTSkill(1, "exhaustion", formatParams(value_exhaustion_1_1));
		slow = new MTSkill(1, "slow", formatParams(value_slow_1_1));
		heavy = new MTSkill(1, "heavy", formatParams(value_heavy_1_1));
		penalty = new MTSkill(1, "penalty", formatParams(value_penalty_1_1));
		dislooting = new MTSkill(1, "dislooting", formatParams(value_dislooting_1_1));
		awkward = new MTSkill(1, "awkward", formatParams());
		expiration = new MTSkill(1, "expiration", formatParams(value_expiration_1_1));
		careless = new MTSkill(1, "careless", formatParams(value_careless_1_1));
		sleepless = new MTSkill(1, "sleepless", formatParams());
		monochromatic = new MTSkill(1, "monochromatic", formatParams());
		oneWay = new MTSkill(1, "oneWay", formatParams());
		carsick = new MTSkill(1, "carsick", formatParams(), formatParams());
		languid = new MTSkill(1, "languid", formatParams(), formatParams());
		hated = new MTSkill(1, "hated", formatParams(), formatParams());
		fighter = new MTSkill(2, "fighter", formatParams(value_fighter_1_1), formatParams(value_fighter_2_1));
		striker = new MTSkill(2, "striker", formatParams(value_striker_1_1), formatParams(value_striker_2_1));
		assassin = new MTSkill(2, "assassin", formatParams(), formatParams(value_assassin_2_1));
		archer = new MTSkill(2, "archer", formatParams(value_archer_1_1), formatParams(value_archer_2_1));
		alchemist = new MTSkill(2, "alchemist", formatParams(), formatParams());
		defender = new MTSkill(2, "defender", formatParams(value_defender_1_1), formatParams(value_defender_2_1));
		decoy = new MTSkill(2, "decoy", formatParams(value_decoy_1_1));
		criticalPlus = new MTSkill(2, "criticalPlus", formatParams(value_criticalPlus_1_1), formatParams(value_criticalPlus_2_1));
		criticalMinus = new MTSkill(2, "criticalMinus", formatParams(), formatParams(value_criticalMinus_2_1));
		sweepPlus = new MTSkill(2, "sweepPlus", formatParams(), formatParams(), formatParams(value_sweepPlus_3_1));
		sweepMinus = new MTSkill(2, "sweepMinus", formatParams(), formatParams(value_sweepMinus_2_1));
		foodArmor = new MTSkill(2, "foodArmor", formatParams(), formatParams(), formatParams());
		uniform = new MTSkill(2, "uniform", formatParams(value_uniform_1_1));
		// The key string, not the field name, builds the translation keys, so this skill's lines
		// are skill.static.0 and skill.static.1.
		static_ = new MTSkill(2, "static", formatParams());
		stable = new MTSkill(2, "stable", formatParams());
		casual = new MTSkill(2, "casual", formatParams(value_casual_1_1));
		detonation = new MTSkill(2, "detonation", formatParams(), formatParams());
		crab = new MTSkill(2, "crab", formatParams(value_crab_1_1), formatParams(value_crab_2_1));
		miner = new MTSkill(2, "miner", formatParams(), formatParams());
		gardener = new MTSkill(2, "gardener", formatParams());
		smelter = new MTSkill(2, "smelter", formatParams(), formatParams(value_smelter_2_1));
		glutton = new MTSkill(2, "glutton", formatParams(), formatParams(value_glutton_2_1));
		morphing = new MTSkill(2, "morphing", formatParams());
		spectral = new MTSkill(2, "spectral", formatParams());
		charisma = new MTSkill(2, "charisma", formatParams());
		// Operation 2 multiplies the total by 1 + amount; 0.6499999761581421 is 1.65f widened to
		// double minus 1, so the result is ×1.65, the same as value_attackS_1_1.
		modifier_attackS = new AttributeModifier(UUID.fromString("ef4424d5-cde4-483a-a900-1490d542f52b"), "modifier_attackS", 0.6499999761581421, 2).func_111168_a(false);
		// Operation 1 adds amount × base value, which here is 5% of base, the fraction form of
		// value_swift_1_1 (5).
		modifier_swift = new AttributeModifier(UUID.fromString("c44a3f9e-4bef-4fd0-82df-37415baa0575"), "modifier_swift", 0.05, 1).func_111168_a(false);
		// Amount 1 with operation 2 doubles the total, matching value_aquatic_1_1 = 2.
		modifier_aquatic = new AttributeModifier(UUID.fromString("ad824100-d52c-445c-b561-30b6c5c9e3fd"), "modifier_aquatic", 1, 2).func_111168_a(false);
		// Subtracts 10% of base, the fraction form of value_slow_1_1 (10).
		modifier_slow = new AttributeModifier(UUID.fromString("35b6420d-baa3-4ca2-bfb5-8d3e67728b91"), "modifier_slow", -0.1, 1).func_111168_a(false);
		// Entry k adds −2k directly (operation 0); the step of 2 equals value_penalty_1_1. Entry 0
		// is −0.0 and changes nothing. Only indices 0 to 9 exist, so index 10 would throw
		// ArrayIndexOutOfBoundsException.
		modifier_penalty = new AttributeModifier[] { new AttributeModifier(UUID.fromString("fe02843d-373d-4d9d-b225-9ce3203dd490"), "modifier_penalty_0", -0.0, 0).func_111168_a(false),
				new AttributeModifier(UUID.fromString("d92d4520-5c6e-4567-8fc5-e9cff719ccd9"), "modifier_penalty_1", -2.0, 0).func_111168_a(false),
				new AttributeModifier(UUID.fromString("5cb4a4ba-492c-4860-9735-9d03ea4df62b"), "modifier_penalty_2", -4.0, 0).func_111168_a(false),
				new AttributeModifier(UUID.fromString("36f0a255-4673-4b61-b8e9-1809b5d749da"), "modifier_penalty_3", -6.0, 0).func_111168_a(false),
				new AttributeModifier(UUID.fromString("0155dfb3-7e32-4020-bb6c-b0a1ad49a478"), "modifier_penalty_4", -8.0, 0).func_111168_a(false),
				new AttributeModifier(UUID.fromString("06b112c9-2ec8-4754-803d-2cab173fc167"), "modifier_penalty_5", -10.0, 0).func_111168_a(false),
				new AttributeModifier(UUID.fromString("61de4519-7fa7-437b-b7c1-3abb1d954aaa"), "modifier_penalty_6", -12.0, 0).func_111168_a(false),
				new AttributeModifier(UUID.fromString("e67a0f33-617c-4447-b19e-0254ad6dbe05"), "modifier_penalty_7", -14.0, 0).func_111168_a(false),
				new AttributeModifier(UUID.fromString("e2e43a13-cf95-499e-a1c4-4ee809e3ee77"), "modifier_penalty_8", -16.0, 0).func_111168_a(false),
				new AttributeModifier(UUID.fromString("a8c6298f-c7f1-45a5-8514-7fa6b7c2cd8c"), "modifier_penalty_9", -18.0, 0).func_111168_a(false) };
		// −0.5 under operation 2 multiplies the total by 0.5, matching value_striker_2_1.
		modifier_striker = new AttributeModifier(UUID.fromString("b2de141a-888d-4e98-9fa5-093d9324f1c8"), "modifier_striker", -0.5, 2).func_111168_a(false);
		// Subtracts 30% of base, the fraction form of value_defender_2_1 (30).
		modifier_defender = new AttributeModifier(UUID.fromString("72996ada-28a7-44b1-bedd-6def7a5a99ea"), "modifier_defender", -0.3, 1).func_111168_a(false);
		// Five steps of base-relative bonus falling from 0.1 to 0.0 by 0.025 each;
		// 0.07500000000000001 is the double result of 0.1 − 0.025.
		modifier_casual = new AttributeModifier[] { new AttributeModifier(UUID.fromString("18d2b700-a338-4cf9-a440-abf5549564c7"), "modifier_casual_0", 0.1, 1).func_111168_a(false),
				new AttributeModifier(UUID.fromString("4c698a2b-9434-46f7-af75-21edc8c8930e"), "modifier_casual_1", 0.07500000000000001, 1).func_111168_a(false),
				new AttributeModifier(UUID.fromString("0369f312-d923-4acc-9dfc-aa073f611bba"), "modifier_casual_2", 0.05, 1).func_111168_a(false),
				new AttributeModifier(UUID.fromString("c1df0eb1-ed3e-45fa-bcac-80f85b21f85e"), "modifier_casual_3", 0.025, 1).func_111168_a(false),
				new AttributeModifier(UUID.fromString("f0f51650-1a81-4406-9e6d-5b18adc907d7"), "modifier_casual_4", 0.0, 1).func_111168_a(false) };
		// 2.3f widened to double minus 1, so operation 2 gives ×2.3, matching value_crab_1_1.
		modifier_crab_1 = new AttributeModifier(UUID.fromString("5f375f1a-9092-4188-a25d-0240b119b2a9"), "modifier_crab_1", 1.2999999523162842, 2).func_111168_a(false);
		// 0.7f widened to double minus 1, giving ×0.7, matching value_crab_2_1.
		modifier_crab_2 = new AttributeModifier(UUID.fromString("38d0dd64-39f4-43f9-be7b-16dce40bcadb"), "modifier_crab_2", -0.30000001192092896, 2).func_111168_a(false);
	}
	// Turns numeric parameters into display strings; floats drop up to two trailing zeros.
	private static Object[] formatParams(final Object... args) {
		// Each element is overwritten in place and the same array is returned; Java builds a fresh
		// varargs array per call, so no two skills share one. A call with no arguments returns an
		// empty array, and a null element throws NullPointerException at getClass.
		Class<?> clazz;
		for (int i = 0; i < args.length; i++) {
			clazz = args[i].getClass();
			// The class is compared exactly: float constants box to Float, int constants box to
			// Integer, and any other type, such as Double, fails the Validate check below.
			if (clazz == Float.class) {
				// Rounds to three decimals using the default locale, for example 1.65f becomes
				// "1.650" and 2f / 3 becomes "0.667".
				String s = String.format("%.3f", ((Float) args[i]).floatValue());
				final int len = s.length();
				// Traces: "1.650" loses its last '0' to become "1.65", then index 3 holds '5', so
				// it stops there. "0.700" becomes "0.70" and then "0.7". "3.000" loses two zeros
				// and becomes "3.0".
				for (int j = 1; j <= 2; j++) {
					if (s.charAt(len - j) == '0') {
						s = s.substring(0, len - j);
					}
				}
				args[i] = s;
			} else {
				// Validate.isTrue throws IllegalArgumentException when the argument is neither
				// Float nor Integer.
				Validate.isTrue(clazz == Integer.class);
				args[i] = String.format("%d", ((Integer) args[i]).intValue());
			}
		}
		return args;
	}
	/**
	 * page is cast to byte and must be 0, 1 or 2 to reach an existing list; index is the skill's
	 * zero-based position in that list at construction.
	 */
	public final byte page, index;
	/**
	 * text has one more entry than params: entry 0 is skill.<key>.0, and params.get(i) holds the
	 * values for text.get(i + 1).
	 */
	public final List<String> text;
	public final List<Object[]> params;
	/**
	 * Every skill in the static block uses the three-argument constructor, so this is false for
	 * all of them.
	 */
	public final boolean strikethrough;
	private MTSkill(final int page, final String key, final Object[]... args) {
		this(false, page, key, args);
	}
	/**
	 * The list size is read before the skill is appended, so the first skill on a page gets index
	 * 0.
	 */
	private MTSkill(final boolean strikethrough, final int page, final String key, final Object[]... args) {
		this.page = (byte) page;
		this.index = (byte) SKILL.get(page).size();
		this.strikethrough = strikethrough;
		this.text = new ArrayList<>();
		this.params = new ArrayList<>();
		// For fighter this produces skill.fighter.0, skill.fighter.1 and skill.fighter.2, with
		// params ["4.0"] and ["1.5"].
		this.text.add(String.format("skill.%s.0", key));
		for (int i = 1; i <= args.length; i++) {
			this.text.add(String.format("skill.%s.%d", key, i));
			this.params.add(args[i - 1]);
		}
		// Appended last, after every field is set, which keeps index equal to this skill's
		// position in the list.
		SKILL.get(page).add(this);
	}
}
