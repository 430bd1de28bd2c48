/*
 * Drives skill behaviour by posting Forge events on the main bus for players joined through
 * Players.join with the named skills, then reads the results back from the events and the world.
 * lootSkills and statusSkills each cover many skills in one world, so their steps run in order and
 * share inventory, experience and entity state. The smaller tests each pin down one rule: which
 * effects static spares, what smelter charges, and how the languid check is cached per chunk. The
 * helpers at the end wrap posting, skill-data lookup, skill switching and item spawning.
 */
package melneno;

import static net.minecraft.init.Blocks.*;
import static net.minecraft.init.Items.*;
import static net.minecraft.init.MobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.Predicate;
import melneno.data.edata.EMTEDataID;
import melneno.data.edata.MTEDataSkill;
import melneno.util.MTUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.*;
import net.minecraft.entity.item.*;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.*;
import net.minecraft.entity.projectile.EntityFishHook;
import net.minecraft.item.*;
import net.minecraft.potion.*;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.dimension.DimensionType;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import org.junit.jupiter.api.Test;
import standin.*;

// Loot, experience, status and world skills, then the rules they rest on.
class LootStatusTest {
	@Test
	void lootSkills() {
		EntityPlayerMP p = Players.join("efficiency", "aquatic", "fortune", "experience", "mending", "miner", "smelter", "dislooting", "expiration", "lure");
		Host.runOnServer(() -> {
			World w = p.field_70170_p;
			List<ItemStack> inv = p.field_71071_by.field_70462_a;
			BlockPos pos = new BlockPos(0, 60, 0);
			inv.set(0, new ItemStack(field_151035_b));
			p.field_205013_W = true;
			// post returns the event itself, so the speed the handlers wrote can be read straight
			// off it.
			assertEquals(45.0F, post(new PlayerEvent.BreakSpeed(p, field_150348_b.func_176223_P(), 6.0F)).getNewSpeed());

			w.field_73012_v.setSeed(0L); // fortune 1 rolls one more ore
			// The handlers leave a drop chance of -1 and spawn the ore themselves as the newest
			// world entity, which the next line takes from the end of the entity list.
			assertEquals(-1.0F, post(new BlockEvent.HarvestDropsEvent(w, pos, field_150366_p.func_176223_P(), p, false, 0, new ArrayList<>(), 1.0F)).getDropChance());
			EntityItem ore = (EntityItem) w.field_72996_f.get(w.field_72996_f.size() - 1);
			assertEquals("2x" + Item.func_150898_a(field_150366_p), ore.func_92059_d().toString());

			// The sword starts with damage 6 so the orb pickup below can be checked for repairing
			// it fully.
			ItemStack sword = new ItemStack(field_151040_l);
			sword.func_196085_b(6);
			inv.set(0, sword);
			// fire returns true when a handler cancelled the event, so the mod handles the orb
			// itself instead of the default pickup.
			assertTrue(fire(new PlayerPickupXpEvent(p, new EntityXPOrb(w, 0, 60, 0, 5))));
			assertEquals(0, sword.func_77952_i()); // 10 points, 3 repair 6
			assertEquals(7, p.field_71067_cb);

			// The first block must give some experience on break and the second none, so the check
			// covers both outcomes.
			assertTrue(post(new BlockEvent.BreakEvent(w, pos, field_196658_i.func_176223_P(), p, 0)).getExpToDrop() > 0);
			assertEquals(0, post(new BlockEvent.BreakEvent(w, pos, field_196605_bc.func_176223_P(), p, 0)).getExpToDrop());

			// The ore from the harvest step is picked up here and lands smelted in slot 1, because
			// slot 0 still holds the sword; the charge takes experience from 7 to 4, that is 7
			// minus 3.
			assertTrue(fire(new EntityItemPickupEvent(p, ore)));
			assertEquals("2x" + field_151042_j, inv.get(1).toString());
			assertEquals(4, p.field_71067_cb); // 2 x 1.4, rounded up

			// A zombie killed by the player drops a stack of 3, which the handler trims to 2.
			EntityZombie zombie = new EntityZombie(w);
			DamageSource kill = new EntityDamageSource("player", p);
			EntityItem loot = spawn(w, new ItemStack(field_151042_j, 3));
			post(new LivingDropsEvent(zombie, kill, List.of(loot)));
			assertEquals(2, loot.func_92059_d().func_190916_E());

			// An item whose owner is the player's UUID and an item from the player's death drops
			// both get lifespan 600; the thrown one is added to the world a second time to show
			// that joining again keeps 600.
			EntityItem thrown = new EntityItem(w);
			thrown.func_200216_c(p.func_110124_au());
			w.func_72838_d(thrown);
			EntityItem dropped = new EntityItem(w);
			post(new PlayerDropsEvent(p, DamageSource.field_76377_j, List.of(dropped)));
			assertEquals(600, thrown.lifespan);
			assertEquals(600, dropped.lifespan);
			w.func_72838_d(thrown); // joins again when its chunk is loaded again
			assertEquals(600, thrown.lifespan);

			EntityFishHook hook = new EntityFishHook(w, p);
			w.func_72838_d(hook);
			// lureSpeed is private in EntityFishHook, so MTUtil.getValue reads it by reflection
			// under both of its names; the hook joining the world sets it to 2.
			assertEquals(2, (int) MTUtil.getValue(EntityFishHook.class, hook, "lureSpeed", "field_191519_ax"));

			set(p, "miner", false);
			set(p, "alchemist", true);
			// With miner off and alchemist on, both the zombie's drop event and its experience
			// event are cancelled.
			assertTrue(fire(new LivingDropsEvent(zombie, kill, List.of())));
			assertTrue(fire(new LivingExperienceDropEvent(zombie, p, 5)));
		});
	}

	@Test
	void statusSkills() {
		EntityPlayerMP p = Players.join("charisma", "carsick", "languid", "sleepless", "awkward", "careless", "monochromatic", "gardener", "aquatic", "spectral");
		EntityPlayerSP c = Players.client();
		Host.runOnServer(() -> {
			World w = p.field_70170_p;
			// An effect is added before static is switched on and synced; afterwards the effect is
			// gone and adding it again is refused.
			p.func_195064_c(new PotionEffect(field_76436_u, 200));
			set(p, "static", true);
			data(p).syncData(true);
			assertFalse(p.func_70644_a(field_76436_u));
			assertFalse(p.func_195064_c(new PotionEffect(field_76436_u, 200)));
			// Rain, riding a zombie, and standing on the block at y 63 with both flags set give
			// the status skills the conditions they react to over the following ticks.
			w.setRaining(true);
			p.func_184220_m(new EntityZombie(w));
			w.func_175656_a(new BlockPos(0, 63, 0), field_196658_i.func_176223_P());
			p.func_70107_b(.5, 64, .5);
			p.field_70122_E = p.field_205013_W = true;
			// Sleeping is refused with OTHER_PROBLEM, and the player receives exactly one message.
			assertEquals(EntityPlayer.SleepResult.OTHER_PROBLEM, post(new PlayerSleepInBedEvent(p)).getResultStatus());
			assertEquals(1, p.receivedMessages.size());
			// With these skills the off-hand right click is cancelled and the main-hand one is
			// not.
			assertTrue(fire(new PlayerInteractEvent.RightClickItem(p, EnumHand.OFF_HAND)));
			assertFalse(fire(new PlayerInteractEvent.RightClickItem(p, EnumHand.MAIN_HAND)));
		});
		Host.runOnClient(() -> {
			// The client also rides a zombie and gets an effect, so the client-side skill checks
			// see the same situation.
			c.func_184220_m(new EntityZombie(c.field_70170_p));
			c.func_195064_c(new PotionEffect(field_76431_k, 300));
		});
		// Thirty ticks give the tick handlers time to apply effects, place a plant and change the
		// air value before the checks below.
		for (int i = 0; i < 30; ++i) {
			Host.tickPlayers();
		}
		Host.runOnServer(() -> {
			assertTrue(p.func_70644_a(field_76431_k) && p.func_70644_a(field_188423_x));
			assertTrue(p.func_70644_a(field_76421_d) && p.func_70644_a(field_76419_f));
			// Something IPlantable now stands on the grass block placed at y 63, put there during
			// the ticks.
			assertTrue(p.field_70170_p.func_180495_p(new BlockPos(0, 64, 0)).func_177230_c() instanceof IPlantable);
			assertTrue(p.func_70086_ai() > 280); // 270 without aquatic
		});
		Host.runOnClient(() -> {
			float yaw = c.field_70177_z;
			// A render tick start alone is enough to change the client's yaw.
			post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0F));
			assertNotEquals(yaw, c.field_70177_z);

			c.func_70681_au().setSeed(0L); // rolls 0.73
			// With that seeded roll the ambient sound is dropped and the hurt sound plays, so
			// exactly one sound is added after before.
			EntityZombie zombie = new EntityZombie(c.field_70170_p);
			List<World.PlayedSound> played = c.field_70170_p.playedSounds;
			int before = played.size();
			zombie.func_184185_a(new SoundEvent(new ResourceLocation("entity.zombie.ambient")), 1F, 1F);
			zombie.func_184185_a(new SoundEvent(new ResourceLocation("entity.zombie.hurt")), 1F, 1F);
			assertEquals("entity.zombie.hurt", played.get(before).sound.func_187503_a().func_110623_a());
			assertEquals(before + 1, played.size());

			// The monochromatic shader is loaded on the render event and removed once the skill is
			// off, while a different shader already set on the renderer is left in place.
			GameRenderer r = Minecraft.func_71410_x().field_71460_t;
			r.func_181022_b();
			fire(new RenderWorldLastEvent(0F));
			assertEquals("melneno:shaders/post/monochromatic.json", r.func_147706_e().func_148022_b());
			set(c, "monochromatic", false);
			fire(new RenderWorldLastEvent(0F));
			assertNull(r.func_147706_e());
			r.func_175069_a(new ResourceLocation("shaders/post/other.json"));
			fire(new RenderWorldLastEvent(0F));
			assertNotNull(r.func_147706_e());

			// At time 6000 the pre-render event lowers alpha to 0.3; the post event restores alpha
			// to 1 and turns blending off.
			c.field_70170_p.func_72877_b(6000L);
			post(new RenderLivingEvent.Pre<>(c, null, 0F, 0, 0, 0));
			assertEquals(0.3F, GlStateManager.alpha, 1e-6F);
			post(new RenderLivingEvent.Post<>(c, null, 0F, 0, 0, 0));
			assertEquals(1.0F, GlStateManager.alpha);
			assertFalse(GlStateManager.blend);
		});
	}

	/**
	 * isStaticEffective tells whether static still blocks an effect. Carsick spares one effect
	 * only while riding, languid spares two only during thunder, and charisma spares one, while
	 * every other effect stays blocked.
	 */
	@Test
	void staticSparesThreeExceptions() {
		EntityPlayerMP p = Players.join();
		Host.runOnServer(() -> {
			Predicate<Potion> e = data(p)::isStaticEffective;
			p.func_184220_m(new EntityZombie(p.field_70170_p));
			assertTrue(e.test(field_76431_k));
			set(p, "carsick", true);
			assertFalse(e.test(field_76431_k));
			assertTrue(e.test(field_76421_d));
			p.func_184210_p();
			assertTrue(e.test(field_76431_k));

			set(p, "languid", true);
			assertTrue(e.test(field_76421_d));
			p.field_70170_p.setThundering(true);
			assertFalse(e.test(field_76421_d) || e.test(field_76419_f));

			assertTrue(e.test(field_188423_x));
			set(p, "charisma", true);
			assertFalse(e.test(field_188423_x));
			assertTrue(e.test(field_76436_u));
		});
	}

	@Test
	void smelterChargesWhatWasPickedWhileExperienceLasts() {
		EntityPlayerMP p = Players.join("smelter");
		Host.runOnServer(() -> {
			World w = p.field_70170_p;
			List<ItemStack> inv = p.field_71071_by.field_70462_a;
			p.func_195068_e(2); // beef costs 0.7: two of four smelt
			List<ItemStack> picked = new ArrayList<>();
			// The listener records each stack passed in ItemPickupEvent, which is what actually
			// entered the inventory.
			MinecraftForge.EVENT_BUS.addListener((PlayerEvent.ItemPickupEvent e) -> picked.add(e.getStack()));
			EntityItem beef = spawn(w, new ItemStack(field_151082_bd, 4));
			// The pickup is not cancelled: 2 experience pays for two smelts at 0.7 each, so two
			// cooked items go to slot 0, two raw ones stay on the ground, and experience ends at
			// 0.
			assertFalse(fire(new EntityItemPickupEvent(p, beef)));
			assertEquals("[2x" + field_151083_be + "]", picked.toString());
			assertEquals(2, beef.func_92059_d().func_190916_E());
			assertEquals("2x" + field_151083_be, inv.get(0).toString());
			assertEquals(0, p.field_71067_cb);

			// Slots 1 to 35 are filled and slot 0 is raised to 63, leaving room for exactly one
			// more item.
			for (int i = 1; i < 36; ++i) {
				inv.set(i, new ItemStack(field_151040_l));
			}
			inv.get(0).func_190920_e(63);
			p.func_195068_e(10); // three smelt, one fits
			EntityItem more = spawn(w, new ItemStack(field_151082_bd, 3));
			fire(new EntityItemPickupEvent(p, more));
			assertEquals(64, inv.get(0).func_190916_E());
			assertEquals(2, more.func_92059_d().func_190916_E());
			// Only the single stored item is charged, 10 minus 0.7 rounded up to 1 leaves 9, and
			// the other two stay on the ground as raw beef.
			assertEquals(9, p.field_71067_cb);
		});
	}

	@Test
	void languidNoiseIsCachedPerChunk() {
		EntityPlayerMP p = Players.join("languid");
		Host.runOnServer(() -> {
			World nether = ServerLifecycleHooks.getCurrentServer().func_71218_a(DimensionType.THE_NETHER);
			p.field_70170_p = nether;
			// Positions are taken by chunk: x 0.5 and 15.5 both fall in chunk 0 (floor of x / 16),
			// and 16.5 falls in chunk 1.
			nether.setSeed(5L); // chunk (0,0) languid, (1,0) not
			p.func_70107_b(.5, 64, .5);
			assertTrue(data(p).isLanguid());
			nether.setSeed(4L); // neither chunk languid
			p.func_70107_b(15.5, 64, 15.5);
			// The seed changed, yet chunk (0,0) still reads languid, because its cached result is
			// reused; only entering chunk (1,0) computes a fresh value.
			assertTrue(data(p).isLanguid());
			p.func_70107_b(16.5, 64, .5);
			assertFalse(data(p).isLanguid());
		});
	}

	/**
	 * Returns the event so callers can read the fields the handlers changed.
	 */
	private static <E extends Event> E post(E event) {
		fire(event);
		return event;
	}

	/**
	 * Returns the bus result, true when a handler cancelled the event.
	 */
	private static boolean fire(Event event) {
		return MinecraftForge.EVENT_BUS.post(event);
	}

	private static MTEDataSkill data(EntityPlayer player) {
		return EMTEDataID.SKILL.getData(player);
	}

	/**
	 * Looks the skill up by name through Example.skill and switches it in the player's skill data.
	 */
	private static void set(EntityPlayer player, String skill, boolean on) {
		data(player).set(Example.skill(skill), on);
	}

	/**
	 * Places the item at (0.5, 64, 0.5) and adds it to the world, so handlers that search the
	 * world can find it.
	 */
	private static EntityItem spawn(World world, ItemStack stack) {
		EntityItem item = new EntityItem(world, .5, 64, .5, stack);
		world.func_72838_d(item);
		return item;
	}
}
