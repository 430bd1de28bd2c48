/*
 * Tests the mod's reactions to combat events by posting them on the Forge bus from Host's server
 * or client thread and then checking the entities involved. The cases are a death blast under the
 * detonation skill and its cancellation, bow wear, a potion item coming back, and blast push
 * compared between a plain and a skilled player. A final case has a client attack reach past a
 * missed swing. Players.join gives each player the named skills before anything is posted.
 */
package melneno;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.Explosion;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import org.junit.jupiter.api.Test;
import standin.Host;

// Combat events the stand-in host never posts, posted on the game's side.
class CombatEventsTest {
    /**
     * Places entity at near's height, offset by dx and dz, and spawns it into near's world; every
     * caller runs it on the thread that owns that world.
     */
    private static <T extends Entity> T spawn(T entity, Entity near, double dx, double dz) {
        entity.field_70165_t = near.field_70165_t + dx;
        entity.field_70163_u = near.field_70163_u;
        entity.field_70161_v = near.field_70161_v + dz;
        near.field_70170_p.func_72838_d(entity);
        return entity;
    }

    @Test
    void detonationOnDeathHurtsZombieButLeavesItems() {
        EntityPlayerMP player = Players.join("detonation");
        Host.runOnServer(() -> {
            EntityZombie zombie = spawn(new EntityZombie(player.field_70170_p), player, 2.0D, 0.0D);
            EntityItem item = spawn(new EntityItem(player.field_70170_p), player, 0.0D, 2.0D);
            player.func_70097_a(DamageSource.field_76377_j, 100.0F);
            assertFalse(player.func_70089_S());
            // As the game does at the end of the dead player's death update.
            MinecraftForge.EVENT_BUS.post(new LivingExperienceDropEvent(player, null, 0));
            // The zombie starts at full health 20, so any loss shows the blast reached it; the
            // item must survive with its checked motion field still zero.
            assertTrue(zombie.func_110143_aJ() < 20.0F);
            assertTrue(item.func_70089_S());
            assertEquals(0.0D, item.field_70179_y);
        });
    }

    @Test
    void cancelledDetonationStartExplodesNothing() {
        EntityPlayerMP player = Players.join("detonation");
        // This listener stays on the global bus after the test, and comparing the world limits it
        // to blasts in this player's world.
        MinecraftForge.EVENT_BUS.addListener((ExplosionEvent.Start event) -> {
            if (event.getWorld() == player.field_70170_p) event.setCanceled(true);
        });
        Host.runOnServer(() -> {
            EntityZombie zombie = spawn(new EntityZombie(player.field_70170_p), player, 2.0D, 0.0D);
            player.func_70097_a(DamageSource.field_76377_j, 100.0F);
            MinecraftForge.EVENT_BUS.post(new LivingExperienceDropEvent(player, null, 0));
            // An untouched 20 shows that cancelling the start event stops the whole blast.
            assertEquals(20.0F, zombie.func_110143_aJ());
        });
    }

    // Bow wear after a loose, motion of an item left by a potion's impact (NaN if none), and
    // health and motion after a blast beside the player.
    private static double[] serverEvents(EntityPlayerMP player) {
        return Host.callOnServer(() -> {
            ItemStack bow = new ItemStack(Items.field_151031_f);
            player.field_71071_by.field_70462_a.set(0, new ItemStack(Items.field_151032_g));
            MinecraftForge.EVENT_BUS.post(new ArrowLooseEvent(player, bow, 20));
            var world = player.field_70170_p;
            EntityPotion potion = spawn(new EntityPotion(world, player, new ItemStack(Items.field_185155_bH)), player, 0.0D, 0.0D);
            Vec3d hit = new Vec3d(player.field_70165_t + 4.0D, player.field_70163_u, player.field_70161_v);
            // The impact is a block hit four blocks from the player on the first coordinate, so a
            // returned item can be matched by that coordinate.
            MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent.Throwable(potion, new RayTraceResult(RayTraceResult.Type.BLOCK, hit, null, new BlockPos(hit))));
            double itemMotion = Double.NaN;
            // Scans items near the player's box grown by 8; each must be the potion's item at the
            // hit, and the NaN check fails if a second one turns up.
            for (EntityItem item : world.func_72872_a(EntityItem.class, player.func_174813_aQ().func_186662_g(8.0D))) {
                assertSame(Items.field_185155_bH, item.func_92059_d().func_77973_b());
                assertEquals(hit.field_72450_a, item.field_70165_t, 1.0E-9D);
                assertTrue(Double.isNaN(itemMotion));
                itemMotion = item.field_70159_w;
            }
            // The blast has no exploder and goes off at once, two blocks from the player at eye
            // height.
            new Explosion(world, null, player.field_70165_t + 2.0D, player.field_70163_u + player.func_70047_e(), player.field_70161_v, 2.0F, false, false).func_77278_a();
            return new double[]{bow.func_77952_i(), itemMotion, player.func_110143_aJ(), player.field_70159_w};
        });
    }

    @Test
    void archerWearsBowAlchemistGetsPotionBackVulnerableETakesFourfoldBlastPush() {
        double[] plain = serverEvents(Players.join());
        double[] skilled = serverEvents(Players.join("archer", "alchemist", "vulnerableE"));
        assertEquals(plain[0] + 2.0D, skilled[0]);
        assertTrue(Double.isNaN(plain[1]));
        // The returned item must carry -4 × 0.15 = -0.6, while the plain player gets no item at
        // all.
        assertEquals(-4.0D * 0.15D, skilled[1], 1.0E-9D);
        assertTrue(plain[2] < 20.0D);
        // Blast damage matches within 1e-4, while the skilled player's checked motion is exactly
        // four times the plain player's negative value.
        assertEquals(plain[2], skilled[2], 1.0E-4D);
        assertTrue(plain[3] < 0.0D);
        assertEquals(4.0D * plain[3], skilled[3], 1.0E-9D);
    }

    // Whether a held attack key and a missed ray trace make the client player attack a zombie 3.5 ahead.
    private static boolean attacksAhead(String... skills) {
        // Twenty server ticks fill the attack cooldown, which the 1.0 assertion below confirms.
        Players.join(skills);
        for (int tick = 0; tick < 20; ++tick) {
            Host.tickPlayers();
        }
        Minecraft mc = Minecraft.func_71410_x();
        try {
            return Host.callOnClient(() -> {
                EntityPlayerSP player = mc.field_71439_g;
                EntityZombie zombie = spawn(new EntityZombie(mc.field_71441_e), player, 0.0D, 3.5D);
                // The ray trace is set to a miss at the player's eye, so finding the zombie 3.5
                // blocks ahead needs a new trace after the input event.
                mc.field_71476_x = new RayTraceResult(RayTraceResult.Type.MISS, player.func_174824_e(1.0F), null, player.func_180425_c());
                mc.field_71474_y.field_74312_F.setPressed(true);
                assertEquals(1.0F, player.func_184825_o(0.0F));
                // Button 0 with action 1 is a GLFW left-button press, posted while the attack key
                // is held.
                MinecraftForge.EVENT_BUS.post(new InputEvent.MouseInputEvent(0, 1, 0));
                boolean attacked = mc.field_71476_x.field_72308_g == zombie;
                assertEquals(attacked, player.func_184825_o(0.0F) < 1.0F); // attacking resets the cooldown
                return attacked;
            });
        } finally {
            // The key is released even when an assertion fails, so later tests start with it up.
            mc.field_71474_y.field_74312_F.setPressed(false);
        }
    }

    @Test
    void attackRRetracesMissedSwingOnClientWithReachFour() {
        assertTrue(attacksAhead("attackR"));
        assertFalse(attacksAhead());
    }
}
