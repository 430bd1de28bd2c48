/*
 * Tests food skills carried by MTFoodStats, which replaces the player's FoodStats on both server
 * and client. Each test joins a player with named skills and changes food, saturation or
 * exhaustion on the server thread. It then checks the server values, or what reaches the client's
 * MTFoodStats after ticks. set and exhaustion reach the private exhaustion field through MTUtil's
 * reflection helpers, and hurt puts the player back at full health before each measured hit.
 */
package melneno;

import static org.junit.jupiter.api.Assertions.*;

import melneno.data.player.MTFoodStats;
import melneno.util.MTEntityUtil;
import melneno.util.MTUtil;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.FoodStats;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import org.junit.jupiter.api.Test;
import standin.Host;

// Food skills acting through MTFoodStats.
class FoodTest {
    @Test
    void foodSkillsActThroughTheJoinedPlayersFoodStats() {
        EntityPlayerMP player = Players.join("foodStats", "glutton", "stamina", "exhaustion", "fastEating", "foodArmor", "healing", "morphing");
        EntityPlayerSP client = Players.client();
        assertTrue(player.func_71024_bL() instanceof MTFoodStats);
        assertTrue(client.func_71024_bL() instanceof MTFoodStats);
        FoodStats stats = player.func_71024_bL();
        MTFoodStats clientStats = (MTFoodStats) client.func_71024_bL();

        Host.runOnServer(() -> {
            set(stats, 10, 0F, 0F);
            stats.func_75122_a(7, 0.5F); // glutton: +4 food, 4 saturation
            player.func_71020_j(1.0F); // stamina and exhaustion: 1.5, sent at once
        });
        // displayExhaustionLevel shows 1.5 before any tick, so this change is sent as soon as it
        // happens.
        assertEquals(1.5F, clientStats.displayExhaustionLevel, 1e-6F);
        Host.tickPlayers();
        // Food and saturation reach the client after one tick: 10 + 4 = 14 food and 4 saturation.
        assertEquals(14, clientStats.func_75116_a());
        assertEquals(4F, clientStats.func_75115_e(), 1e-6F);

        int duration = Host.callOnServer(() -> {
            LivingEntityUseItemEvent.Tick tick = new LivingEntityUseItemEvent.Tick(player, new ItemStack(Items.field_151034_e), 30);
            MinecraftForge.EVENT_BUS.post(tick);
            return tick.getDuration();
        });
        // With this skill set the use duration drops from 30 to 28 in a single tick event.
        assertEquals(28, duration);

        Host.runOnServer(() -> {
            player.func_70606_j(10F);
            player.func_70691_i(4F);
            assertEquals(16F, player.func_110143_aJ(), 1e-5F);
            // food 14 as armor, saturation 4 as toughness: 10 becomes 10 * (1 - (14 - 10/3) / 25)
            player.func_70097_a(new DamageSource("test"), 10F);
            // (14 - 3.33) / 25 ≈ 0.427, so the 10 shrinks to about 5.73 and health ends near
            // 10.27; exhaustion then comes to 1.5 + 10.1 × 1.5 = 16.65.
            assertEquals(16F - 10F * (1F - (14F - 10F / 3F) / 25F), player.func_110143_aJ(), 1e-4F);
            // 1.5 before, four armor slots at 2.5 and the source's 0.1, each x1.5
            assertEquals(1.5F + (4 * 2.5F + 0.1F) * 1.5F, exhaustion(stats), 1e-4F);
        });

        // Food 5 is set on the server and sent by the next tick, so the client handlers below see
        // hunger 5.
        Host.runOnServer(() -> set(stats, 5, 0F, 0F));
        Host.tickPlayers();
        Host.runOnClient(() -> {
            // Clearing logicOp first shows that the food overlay handler is what sets
            // COPY_INVERTED.
            GlStateManager.logicOp = null;
            assertTrue(MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(0F, ElementType.FOOD)));
            assertEquals(GlStateManager.LogicOp.COPY_INVERTED, GlStateManager.logicOp);
            // post returns true when cancelled: the armor bar is cancelled too, the health bar is
            // not.
            assertTrue(MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(0F, ElementType.ARMOR)));
            assertFalse(MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(0F, ElementType.HEALTH)));

            // Pre and Post must pair up, so the depth after Post has to equal the depth read
            // before Pre.
            int depth = GlStateManager.matrixDepth;
            MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<EntityPlayer>(client, null, 0F, 1D, 2D, 3D));
            // hunger 5: 1 - 0.6 + 0.6 * 5 / 12
            assertEquals(0.65F, GlStateManager.scaleX, 1e-5F);
            assertEquals(1F, GlStateManager.scaleY);
            MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<EntityPlayer>(client, null, 0F, 1D, 2D, 3D));
            assertEquals(depth, GlStateManager.matrixDepth);
        });
    }

    @Test
    void ownerGetsLargeAdditionsAtOnceTheRestEverySeventhTickAndMorphingAloneSendsFood() {
        EntityPlayerMP player = Players.join("foodStats", "stamina");
        MTFoodStats clientStats = (MTFoodStats) Players.client().func_71024_bL();
        Host.tickPlayers(); // tick 1: changed, sent
        Host.runOnServer(() -> player.func_71020_j(1.5F)); // 0.75 after stamina: waits
        for (int tick = 2; tick <= 6; tick++) {
            Host.tickPlayers();
        }
        // The 0.75 addition is held back through ticks 2 to 6, and the send on tick 7 delivers it.
        assertEquals(0F, clientStats.displayExhaustionLevel);
        Host.tickPlayers(); // tick 7
        assertEquals(0.75F, clientStats.displayExhaustionLevel, 1e-6F);
        Host.runOnServer(() -> player.func_71020_j(1.6F)); // 0.8: at once
        // 0.8 goes out without a tick, giving 0.75 + 0.8 = 1.55 on the client, so the size that
        // triggers an immediate send lies between 0.75 and 0.8.
        assertEquals(1.55F, clientStats.displayExhaustionLevel, 1e-5F);

        EntityPlayerMP morphing = Players.join("morphing");
        FoodStats clientFood = Players.client().func_71024_bL();
        // With morphing alone, a food change to 6 reaches the client after one tick.
        Host.runOnServer(() -> morphing.func_71024_bL().func_75114_a(6));
        Host.tickPlayers();
        assertEquals(6, clientFood.func_75116_a());
    }

    @Test
    void gluttonHalvesFoodRoundingHalfUpAndAlwaysLetsEat() {
        EntityPlayerMP glutton = Players.join("glutton");
        Host.runOnServer(() -> {
            FoodStats stats = glutton.func_71024_bL();
            set(stats, 0, 0F, 0F);
            // 7 halved is 3.5, rounded up to 4; adding 6 then gives 3 more, for 7.
            stats.func_75122_a(7, 0F);
            assertEquals(4, stats.func_75116_a());
            stats.func_75122_a(6, 0F);
            assertEquals(7, stats.func_75116_a());
            stats.func_75114_a(20);
            // At full food 20 the glutton's stats still return true here, and the plain player's
            // return false.
            assertTrue(stats.func_75121_c());
        });
        EntityPlayerMP plain = Players.join();
        Host.runOnServer(() -> {
            FoodStats stats = plain.func_71024_bL();
            set(stats, 0, 0F, 0F);
            stats.func_75122_a(7, 0F);
            assertEquals(7, stats.func_75116_a());
            stats.func_75114_a(20);
            assertFalse(stats.func_75121_c());
        });
    }

    @Test
    void staminaHalvesExhaustionDoublesAndBothTogetherGiveOneAndAHalf() {
        // Stamina and exhaustion together turn 1 into 1.5, not the product 0.5 × 2 = 1.
        assertEquals(1F, added());
        assertEquals(0.5F, added("stamina"));
        assertEquals(2F, added("exhaustion"));
        assertEquals(1.5F, added("stamina", "exhaustion"));
    }

    @Test
    void foodArmorReducesByFoodAsArmorAndSaturationAsToughnessAndPaysWearAsExhaustion() {
        EntityPlayerMP player = Players.join("foodArmor");
        DamageSource blockable = new DamageSource("test");
        Host.runOnServer(() -> {
            FoodStats stats = player.func_71024_bL();
            // softness 2 + 5 / 4, armor 20 - 10 / 3.25
            assertEquals(10F * (1F - (20F - 10F / 3.25F) / 25F), hurt(player, 20, 5F, blockable, 10F), 1e-4F);
            assertEquals(4 * 2.5F + 0.1F, exhaustion(stats), 1e-5F);
            // With no food and no saturation there is no armor, so the full 10 is taken.
            assertEquals(10F, hurt(player, 0, 0F, blockable, 10F), 1e-5F);
            // wear per slot is at least 1
            assertEquals(2F, hurt(player, 0, 0F, blockable, 2F), 1e-5F);
            assertEquals(4 * 1F + 0.1F, exhaustion(stats), 1e-5F);
            // unblockable: neither reduced nor charged
            assertEquals(10F, hurt(player, 20, 5F, DamageSource.field_76377_j, 10F), 1e-5F);
            // Exhaustion 0 shows nothing was charged, since hurt's call to set cleared it before
            // this hit.
            assertEquals(0F, exhaustion(stats));

            player.func_195064_c(new PotionEffect(MobEffects.field_76429_m, 100, 0));
            player.func_110149_m(3F);
            // resistance I takes a fifth, then absorption 3 takes its part
            assertEquals(10F * 0.8F - 3F, hurt(player, 0, 0F, blockable, 10F), 1e-5F);
            assertEquals(0F, player.func_110139_bj());
        });
    }

    @Test
    void addFoodStatsClampsNegativeSaturationAndFoodAndCapsSaturationByFood() {
        EntityPlayerMP player = Players.join();
        Host.runOnServer(() -> {
            FoodStats stats = player.func_71024_bL();
            set(stats, 4, 3F, 0F);
            // 4 - 6 and 3 - 5 both clamp at 0, while the 0.5 exhaustion is added as given.
            MTEntityUtil.addFoodStats(player, -6, -5F, 0.5F);
            assertEquals(0, stats.func_75116_a());
            assertEquals(0F, stats.func_75115_e());
            assertEquals(0.5F, exhaustion(stats));
            set(stats, 10, 2F, 0F);
            // This gives 10 + 5 = 15 food and 2 + 4 = 6 saturation, which food 15 does not cap.
            MTEntityUtil.addFoodStats(player, 5, 4F, 0F);
            assertEquals(15, stats.func_75116_a());
            assertEquals(6F, stats.func_75115_e());
            set(stats, 4, 3F, 0F);
            // Food falls to 2, so saturation 3 + 5 = 8 is capped at 2.
            MTEntityUtil.addFoodStats(player, -2, 5F, 0F);
            assertEquals(2, stats.func_75116_a());
            assertEquals(2F, stats.func_75115_e());
        });
    }

    private static float added(String... skills) {
        EntityPlayerMP player = Players.join(skills);
        return Host.callOnServer(() -> {
            // One unit of exhaustion is added, so the value read back is the skills' factor
            // itself.
            player.func_71020_j(1F);
            return exhaustion(player.func_71024_bL());
        });
    }

    // Damage taken from full health with the given food, saturation and no exhaustion.
    private static float hurt(EntityPlayerMP player, int food, float saturation, DamageSource source, float amount) {
        set(player.func_71024_bL(), food, saturation, 0F);
        // This field is reset so that a hit made just before does not block this one.
        player.field_70172_ad = 0;
        player.func_70606_j(20F);
        player.func_70097_a(source, amount);
        return 20F - player.func_110143_aJ();
    }

    private static void set(FoodStats stats, int food, float saturation, float exhaustion) {
        stats.func_75114_a(food);
        stats.func_75119_b(saturation);
        // The exhaustion field is private, so it is written by reflection, with both its names
        // passed to MTUtil.
        MTUtil.setValue(FoodStats.class, stats, "foodExhaustionLevel", "field_75126_c", exhaustion);
    }

    private static float exhaustion(FoodStats stats) {
        return (Float) MTUtil.getValue(FoodStats.class, stats, "foodExhaustionLevel", "field_75126_c");
    }
}
