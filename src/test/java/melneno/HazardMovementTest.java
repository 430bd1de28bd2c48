/*
 * Tests hazard, health and movement skills. Each test joins players with named skills, changes
 * their state on the server or client thread, ticks them with Host, and reads fields directly or
 * by reflection. Several checks first set player.field_70173_aa, since what a skill does on the
 * next tick depends on it: in the penalty test, 1 leaves max health at 20 while 4 changes it.
 */
package melneno;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import melneno.core.MTSounds;
import melneno.data.edata.EMTEDataID;
import melneno.data.edata.MTEDataSkill;
import melneno.data.player.MTSkill;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.FoodStats;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

// Hazard and health skills, and movement skills.
class HazardMovementTest {
    @BeforeEach
    @AfterEach
    void releaseJump() {
        // The jump key is a shared client setting, so it is released before and after each test to
        // keep a held key from leaking into another.
        Minecraft.func_71410_x().field_71474_y.field_74314_A.setPressed(false);
    }

    @Test
    void hazardSkillsBurnKillDrownPoisonAndWeaken() throws Exception {
        EntityPlayerMP player = Players.join("vulnerableF", "vulnerableI", "vulnerableW", "penalty");
        assertEquals(2, player.field_70771_an);
        assertEquals(2, Players.client().field_70771_an);
        Host.runOnServer(() -> {
            player.func_70015_d(8);
            player.func_195064_c(new PotionEffect(MobEffects.field_76426_n, 200));
            player.field_71071_by.field_70462_a.set(3, enchanted());
        });
        // An effect of 200 ticks is stored as 50, a quarter of its length.
        assertEquals(50, player.func_70660_b(MobEffects.field_76426_n).func_76459_b());
        Host.runOnServer(() -> player.func_184596_c(MobEffects.field_76426_n));
        player.field_70173_aa = 4;
        Host.tickPlayers();
        // With the field at 4, one tick sets the fire counter to 799 and the next lowers it to
        // 798; the single enchanted item drops max health to 18.
        assertEquals(799, fire(player));
        Host.tickPlayers();
        assertEquals(798, fire(player));
        assertEquals(18.0F, player.func_110138_aP());

        player.field_205013_W = true;
        player.func_70066_B();
        float health = player.func_110143_aJ();
        Host.tickPlayers();
        // After one tick air is below zero, and the next 20 ticks cost exactly 2 health.
        assertTrue(player.func_70086_ai() < 0);
        for (int i = 0; i < 20; ++i) {
            Host.tickPlayers();
        }
        assertEquals(health - 2.0F, player.func_110143_aJ());

        EntityPlayerMP lava = Players.join("vulnerableL");
        Host.runOnServer(() -> {
            lava.func_70107_b(0.5D, 64.0D, 0.5D);
            // The lava block sits at offset (2, -1, 0) from the player's block.
            lava.field_70170_p.func_175656_a(lava.func_180425_c().func_177982_a(2, -1, 0), Blocks.field_150353_l.func_176223_P());
        });
        lava.field_70173_aa = 20;
        Host.tickPlayers();
        // With the field at 20, one tick beside the lava leaves the fire counter at 39.
        assertEquals(39, fire(lava));
        lava.inLava = true;
        Host.tickPlayers();
        // Flagging the player as in lava kills it within a single tick.
        assertEquals(0.0F, lava.func_110143_aJ());

        EntityPlayerMP poisoned = Players.join("vulnerableP");
        Host.runOnServer(() -> {
            poisoned.func_70606_j(1.0F);
            poisoned.func_195064_c(new PotionEffect(MobEffects.field_76436_u, 25));
        });
        Host.tickPlayers();
        // With vulnerableP, poison kills a player at 1 health in one tick.
        assertEquals(0.0F, poisoned.func_110143_aJ());
    }

    @Test
    void movementSkillsChangeJumpStepSpeedFovAndInput() {
        EntityPlayerMP player = Players.join("highJump", "heavy", "stepping", "swift", "slow", "defender", "casual", "crab", "oneWay");
        EntityPlayerSP client = Players.client();
        assertEquals(1.1F, player.field_70138_W);
        assertEquals(1.1F, client.field_70138_W);
        // 0.1 × (1 + 0.05 - 0.1 - 0.3 + 0.1) = 0.085; the test expects the skills' modifiers
        // summed before they scale the base 0.1.
        assertEquals(0.1D * (1 + 0.05 - 0.1 - 0.3 + 0.1), speed(player).func_111126_e(), 1e-9);

        Minecraft.func_71410_x().field_71474_y.field_74314_A.setPressed(true);
        Host.runOnClient(() -> {
            client.func_180430_e(2.0F, 1.0F);
            client.func_70664_aZ();
        });
        // A fall of 2 with the jump key held, then a jump: 0.42 × 2.25 × 0.75 ≈ 0.709 in the
        // checked motion.
        assertEquals(0.42D * 2.25D * 0.75D, client.field_70181_x, 1e-9);
        assertTrue(player.field_70170_p.playedSounds.stream().anyMatch(s -> s.sound == MTSounds.ENTITY_PLAYER_SKILL_HIGHJUMP));
        Host.runOnServer(() -> player.func_180430_e(10.0F, 1.0F));
        assertEquals(18.0F, player.func_110143_aJ()); // 10 - 3.98 gives 4 damage, halved by defender

        Host.runOnClient(() -> {
            client.field_71158_b.field_78902_a = 1.0F;
            MinecraftForge.EVENT_BUS.post(new InputUpdateEvent(client, client.field_71158_b));
            FOVUpdateEvent fov = new FOVUpdateEvent(client, 1.0F);
            MinecraftForge.EVENT_BUS.post(fov);
            // Strafing only gives 0.1 × 0.75 × 2.3 = 0.1725, and the FOV event gives (0.75 + 1) /
            // 2 = 0.875.
            assertEquals(0.1D * 0.75D * 2.3D, speed(client).func_111126_e(), 1e-6);
            assertEquals((0.75F + 1F) / 2F, fov.getNewfov(), 1e-5);
            client.field_71158_b.field_78902_a = 0.0F;
            client.field_71158_b.field_192832_b = 1.0F; // forward only, right after sideways only
            MinecraftForge.EVENT_BUS.post(new InputUpdateEvent(client, client.field_71158_b));
            // Forward only gives 0.1 × 0.75 × 0.7 = 0.0525.
            assertEquals(0.1D * 0.75D * 0.7D, speed(client).func_111126_e(), 1e-6);
            client.field_71158_b.field_192832_b = -1.0F;
            MinecraftForge.EVENT_BUS.post(new InputUpdateEvent(client, client.field_71158_b));
            assertEquals(0.0F, client.field_71158_b.field_192832_b);
        });
    }

    @Test
    void highJumpSlotsStepAndWindowCountsDownOnlyOnClient() throws Exception {
        EntityPlayerMP player = Players.join("highJump");
        EntityPlayerSP client = Players.client();
        // Both objects are the same skill data read from each side's player, so the two sides can
        // be compared.
        MTEDataSkill server = EMTEDataID.SKILL.getData(player), local = EMTEDataID.SKILL.getData(client);
        Host.runOnClient(() -> client.func_180430_e(1.0F, 1.0F));
        // A landing without the jump key held opens no window.
        assertEquals(0, local.var_highJump.get(0).intValue());
        Minecraft.func_71410_x().field_71474_y.field_74314_A.setPressed(true);
        Host.runOnClient(() -> client.func_180430_e(1.0F, 1.0F));
        Host.runOnServer(() -> server.var_highJump.set(0, 4));
        for (int t = 3; t >= 0; --t) {
            Host.tickPlayers();
            // The client's slot 0 falls by one each tick, from 3 to 0, while the server's stays at
            // 4.
            assertEquals(t, local.var_highJump.get(0).intValue());
            assertEquals(4, server.var_highJump.get(0).intValue());
        }
        Host.runOnClient(client::func_70664_aZ);
        // Once the window has closed, the jump is the plain 0.42 and slot 1 stays 0.
        assertEquals(0.42D, client.field_70181_x, 1e-9);
        assertEquals(0, local.var_highJump.get(1).intValue());

        Host.runOnClient(() -> {
            client.func_180430_e(1.0F, 1.0F);
            client.func_70664_aZ();
        });
        // Landing and jumping at once sets the server's slot 1 to 2.
        assertEquals(2, server.var_highJump.get(1).intValue());
        float exhaustion = exhaustion(player);
        Host.tickPlayers();
        assertEquals(1, server.var_highJump.get(1).intValue());
        // The first tick lowers slot 1 to 1 and adds 1.8 exhaustion; the next tick leaves it at 1.
        assertEquals(exhaustion + 1.8F, exhaustion(player), 1e-5);
        Host.tickPlayers();
        assertEquals(1, server.var_highJump.get(1).intValue());
        Host.runOnServer(() -> player.func_180430_e(10.0F, 1.0F));
        // A fall of 10 clears slot 1 and costs 4; the same fall again, with the slot clear and the
        // field reset, costs 7.
        assertEquals(0, server.var_highJump.get(1).intValue());
        assertEquals(16.0F, player.func_110143_aJ());
        player.field_70172_ad = 0;
        Host.runOnServer(() -> player.func_180430_e(10.0F, 1.0F));
        assertEquals(9.0F, player.func_110143_aJ());
    }

    @Test
    void penaltySwapsModifiersAndCasualFollowsArmor() {
        EntityPlayerMP player = Players.join("penalty", "casual");
        IAttributeInstance health = player.func_110148_a(SharedMonsterAttributes.field_111267_a);
        // Right after joining, each attribute carries the first modifier of its array.
        assertTrue(health.func_180374_a(MTSkill.modifier_penalty[0]));
        assertTrue(speed(player).func_180374_a(MTSkill.modifier_casual[0]));
        Host.runOnServer(() -> {
            player.field_71071_by.field_70462_a.set(0, enchanted());
            player.field_71071_by.field_184439_c.set(0, enchanted());
            player.field_71071_by.field_70460_b.set(0, new ItemStack(Items.field_151042_j));
            player.field_71071_by.field_70460_b.set(2, new ItemStack(Items.field_151042_j));
        });
        player.field_70173_aa = 1;
        Host.tickPlayers();
        assertEquals(20.0F, player.func_110138_aP());
        // At value 1, casual already moves to index 2 while max health stays 20.
        assertOnly(speed(player), MTSkill.modifier_casual, 2);
        player.field_70173_aa = 4;
        Host.tickPlayers();
        assertOnly(health, MTSkill.modifier_penalty, 2);
        // At value 4, penalty moves to index 2 and max health to 16, 2 less per index.
        assertEquals(16.0F, player.func_110138_aP());
        Host.runOnServer(() -> {
            player.field_71071_by.field_70462_a.set(0, ItemStack.field_190927_a);
            player.field_71071_by.field_70460_b.set(2, ItemStack.field_190927_a);
        });
        player.field_70173_aa = 8;
        Host.tickPlayers();
        assertOnly(speed(player), MTSkill.modifier_casual, 1);
        assertOnly(health, MTSkill.modifier_penalty, 1);
        // Removing one of each moves both to index 1 and max health to 18, while current health
        // stays 16.
        assertEquals(18.0F, player.func_110138_aP());
        assertEquals(16.0F, player.func_110143_aJ());
    }

    private static void assertOnly(IAttributeInstance attribute, AttributeModifier[] modifiers, int index) {
        // Fails unless the modifier at index is present and every other one in the array is
        // absent.
        for (int i = 0; i < modifiers.length; ++i) {
            assertEquals(i == index, attribute.func_180374_a(modifiers[i]), "modifier " + i);
        }
    }

    private static IAttributeInstance speed(EntityPlayer player) {
        return player.func_110148_a(SharedMonsterAttributes.field_111263_d);
    }

    private static ItemStack enchanted() {
        ItemStack stack = new ItemStack(Items.field_151042_j);
        stack.func_77966_a(Enchantments.field_180313_o, 1);
        return stack;
    }

    private static float exhaustion(EntityPlayer player) throws Exception {
        // Reads the private exhaustion field by reflection, under a single name.
        Field exhaustion = FoodStats.class.getDeclaredField("field_75126_c");
        exhaustion.setAccessible(true);
        return exhaustion.getFloat(player.func_71024_bL());
    }

    private static int fire(Entity entity) throws Exception {
        Field fire = Entity.class.getDeclaredField("field_190534_ay");
        fire.setAccessible(true);
        return fire.getInt(entity);
    }
}
