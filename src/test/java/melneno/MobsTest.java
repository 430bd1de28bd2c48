/*
 * Runs the mod's mob AI in a live server world and checks whom each mob targets. An animal attacks
 * a player with the hated skill only within half the usual range. Hostile mobs see less far
 * through a matching head and the stealth skill, tamed horses ignore hated players, and the decoy
 * skill pulls mobs within ten blocks. Each test joins a fresh player at the origin, spawns mobs at
 * offsets from it, and drives them with tick or worldTicks.
 */
package melneno;

import static org.junit.jupiter.api.Assertions.*;

import melneno.data.edata.EMTEDataID;
import melneno.entity.ai.MTTAISkilledPlayer;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.AbstractHorse;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import org.junit.jupiter.api.Test;
import standin.Example;
import standin.Host;

// Animal attacks, skill-aware targeting, decoy and hated.
class MobsTest {
    // As a game runs it: spawned animals and mobs get the mod's tasks, which run on the server's AI ticks.
    @Test
    void animalAttacksHatedPlayerInHalfRangeAndMobsGetTheSkilledTask() {
        EntityPlayerMP player = Players.join("hated");
        Host.runOnServer(() -> {
            EntityAnimal animal = spawn(new EntityAnimal(player.field_70170_p), 1, 0);
            // The zombie is never ticked; it only shows that hostile mobs get the same single task
            // as the animal.
            EntityZombie zombie = spawn(new EntityZombie(player.field_70170_p), 30, 0);
            assertTrue(actions(zombie.field_70715_bh) instanceof MTTAISkilledPlayer);
            assertTrue(actions(animal.field_70715_bh) instanceof MTTAISkilledPlayer);

            // tick stops at the first target, so the health check sees exactly one hit: 20 down to
            // 19.
            tick(animal, 100);
            assertSame(player, animal.func_70638_az());
            assertEquals(19.0F, player.func_110143_aJ()); // no attack attribute: 1
            player.func_70107_b(9.5D, 0, 0); // 8.5 away: beyond 16 / 2
            // One tick must be enough to drop the target at 8.5 blocks, while the 100 ticks below
            // find it again at 1 block.
            tick(animal, 1);
            assertNull(animal.func_70638_az());
            player.func_70107_b(0, 0, 0);
            tick(animal, 100);
            assertSame(player, animal.func_70638_az());
            // Clearing hated drops the current target on the next tick and keeps a new one from
            // being found over 100 ticks.
            setSkill(player, "hated", false);
            tick(animal, 1);
            assertNull(animal.func_70638_az());
            tick(animal, 100);
            assertNull(animal.func_70638_az());

            // While the player isn't hated the interaction is left alone; once hated is set again
            // a handler cancels it.
            assertFalse(interact(player, animal));
            setSkill(player, "hated", true);
            assertTrue(interact(player, animal));
        });
    }

    /**
     * Distances sit just either side of each threshold: 16 for full range, 8 with a matching head,
     * 1.6 with head and stealth, and 3.2 with stealth alone.
     */
    @Test
    void hostileRangeIsShortenedByStealthAndOwnHead() {
        EntityPlayerMP player = Players.join();
        Host.runOnServer(() -> {
            World world = player.field_70170_p;
            assertTrue(finds(new EntitySkeleton(world), player, 15.5D));
            // own head: x0.5 of 16
            player.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(Items.field_196182_dv));
            assertTrue(finds(new EntitySkeleton(world), player, 7.5D));
            assertFalse(finds(new EntitySkeleton(world), player, 8.5D));
            assertTrue(finds(new EntityZombie(world), player, 8.5D)); // not a zombie's head
            player.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(Items.field_196186_dz));
            assertFalse(finds(new EntityZombie(world), player, 8.5D));
            player.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(Items.field_196185_dy));
            assertFalse(finds(new EntityCreeper(world), player, 8.5D));
            // with stealth as well: x0.1
            setSkill(player, "stealth", true);
            assertTrue(finds(new EntityCreeper(world), player, 1.5D));
            assertFalse(finds(new EntityCreeper(world), player, 1.7D));
            // stealth alone: x0.2
            player.func_184201_a(EntityEquipmentSlot.HEAD, ItemStack.field_190927_a);
            assertTrue(finds(new EntityCreeper(world), player, 3.1D));
            assertFalse(finds(new EntityCreeper(world), player, 3.3D));
        });
    }

    /**
     * At 1 block over 200 ticks, a tamed horse neither targets nor hurts a hated player and leaves
     * the interaction alone, while a wild one targets the player and blocks it.
     */
    @Test
    void tamedHorseIgnoresAndLetsHatedPlayerInteract() {
        EntityPlayerMP player = Players.join("hated");
        Host.runOnServer(() -> {
            AbstractHorse tamed = spawn(new AbstractHorse(player.field_70170_p), 1, 0);
            tamed.func_110234_j(true);
            tick(tamed, 200);
            assertNull(tamed.func_70638_az());
            assertEquals(20.0F, player.func_110143_aJ());
            assertFalse(interact(player, tamed));

            AbstractHorse wild = spawn(new AbstractHorse(player.field_70170_p), 1, 0);
            tick(wild, 200);
            assertSame(player, wild.func_70638_az());
            assertTrue(interact(player, wild));
        });
    }

    /**
     * Each mob is first given the distant animal as its target. The zombie at (7, 7) is sqrt(98) ≈
     * 9.90 blocks away and switches to the player; the one at (7.2, 7.2) is about 10.18 away and
     * keeps its target. The animal switches only once hated is added.
     */
    @Test
    void decoyDrawsMobsOnlyWithinTenBlocksAndAnimalsOnlyWhenHated() {
        EntityPlayerMP player = Players.join("decoy");
        Host.runOnServer(() -> {
            World world = player.field_70170_p;
            EntityAnimal other = spawn(new EntityAnimal(world), 40, 40);
            EntityMob near = spawn(new EntityZombie(world), 7, 7); // 9.9 blocks
            EntityMob far = spawn(new EntityZombie(world), 7.2D, 7.2D); // 10.2 blocks, inside the search box
            EntityAnimal animal = spawn(new EntityAnimal(world), 2, 0);
            for (EntityLiving mob : new EntityLiving[]{near, far, animal}) {
                mob.func_70624_b(other);
            }
            worldTicks(world, 200);
            assertSame(player, near.func_70638_az());
            assertSame(other, far.func_70638_az());
            assertSame(other, animal.func_70638_az());
            setSkill(player, "hated", true);
            worldTicks(world, 200);
            assertSame(player, animal.func_70638_az());
        });
    }

    /**
     * Seeds the mob's random source with 7 so its AI choices repeat between runs, places it at the
     * offset at height 0 and adds it to the world.
     */
    private static <T extends EntityLiving> T spawn(T mob, double dx, double dz) {
        mob.func_70681_au().setSeed(7);
        mob.func_70107_b(dx, 0, dz);
        mob.field_70170_p.func_72838_d(mob);
        return mob;
    }

    // Whether a fresh mob at that horizontal distance finds the player within 200 AI ticks.
    private static boolean finds(EntityMob mob, EntityPlayerMP player, double distance) {
        spawn(mob, distance, 0);
        // Raising the player to the mob's eye height makes the gap purely horizontal, so it equals
        // the given distance.
        player.func_70107_b(0, mob.func_70047_e(), 0); // level with the mob's eyes
        tick(mob, 200);
        // The mob is removed so later calls in the same world don't meet it; its target is read
        // afterwards.
        mob.func_70106_y();
        return mob.func_70638_az() == player;
    }

    /**
     * Fails unless the task list has exactly one entry, then returns the object that entry holds
     * so the caller can check its type.
     */
    private static Object actions(EntityAITasks tasks) {
        assertEquals(1, tasks.field_75782_a.size());
        return tasks.field_75782_a.iterator().next().field_75733_a;
    }

    // AI ticks until the mob has a target (a found target is hit in the same tick).
    private static void tick(EntityLiving mob, int ticks) {
        for (int i = 0; i < ticks; i++) {
            mob.func_70071_h_();
            // Stopping here limits the damage to a single hit.
            if (mob.func_70638_az() != null) return;
        }
    }

    /**
     * Reseeds the world's random source with 11, then posts START-phase server world tick events;
     * only handlers of that event run, and mobs are not ticked here.
     */
    private static void worldTicks(World world, int ticks) {
        world.field_73012_v.setSeed(11);
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, world));
        }
    }

    /**
     * Forge's post returns true when the event was cancelled; the assertion then requires SUCCESS
     * as the cancellation result, or PASS when nothing cancelled it.
     */
    private static boolean interact(EntityPlayerMP player, EntityAnimal animal) {
        PlayerInteractEvent.EntityInteractSpecific event = new PlayerInteractEvent.EntityInteractSpecific(player, EnumHand.MAIN_HAND, animal);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(event);
        assertEquals(cancelled ? EnumActionResult.SUCCESS : EnumActionResult.PASS, event.getCancellationResult());
        return cancelled;
    }

    /**
     * Writes the flag straight into the player's server-side skill data without syncing; the AI
     * reacts on its next tick.
     */
    private static void setSkill(EntityPlayerMP player, String key, boolean value) {
        EMTEDataID.SKILL.getData(player).set(Example.skill(key), value);
    }
}
