/*
 * Tests melee, damage and knockback skills. Each test joins a player with named skills, spawns
 * zombies beside it and, once the cooldown has filled, posts an attack event on the server. lost
 * reads a zombie's damage as 20 minus its health, and sweep adds a second zombie one block behind
 * the target to see whether a sweep reaches it. Other tests hurt the player directly or spawn
 * arrows and explosions, then compare health, motion and fields.
 */
package melneno;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Consumer;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.Explosion;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import org.junit.jupiter.api.Test;
import standin.Host;

// The melee attack, hurt amounts, projectiles, explosions and knockback of combat skills.
class CombatTest {
    private static final Consumer<EntityPlayerMP> GROUND = p -> p.field_70122_E = true;
    private static final Consumer<EntityPlayerMP> FALLING = p -> p.field_70143_R = 1.0F;

    private static EntityZombie zombie(EntityPlayerMP player, double dx) {
        return Host.callOnServer(() -> {
            EntityZombie zombie = new EntityZombie(player.field_70170_p);
            // The zombie stands dx from the player on the first coordinate, at the same height.
            zombie.field_70165_t = player.field_70165_t + dx;
            zombie.field_70163_u = player.field_70163_u;
            player.field_70170_p.func_72838_d(zombie);
            return zombie;
        });
    }

    // Waits out the attack cooldown as a player would, poses the player, then the host posts the attack.
    private static boolean attack(EntityPlayerMP player, EntityZombie target, Consumer<EntityPlayerMP> pose) {
        for (int tick = 0; tick < 20; ++tick) {
            Host.tickPlayers();
        }
        return Host.callOnServer(() -> {
            pose.accept(player);
            // post returns true when a listener cancelled the event, so the result tells whether
            // one did.
            return MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target));
        });
    }

    private static float lost(EntityZombie zombie) {
        // Zombies start at 20 health here, so this is the damage taken.
        return 20.0F - zombie.func_110143_aJ();
    }

    // Damage a zombie takes from an attack of a fresh player with these skills.
    private static float dealt(Consumer<EntityPlayerMP> pose, String... skills) {
        EntityPlayerMP player = Players.join(skills);
        EntityZombie zombie = zombie(player, 1.0D);
        attack(player, zombie, pose);
        return lost(zombie);
    }

    // Damage to a target at this gap and to a zombie one block behind it, from a player of attack strength 3.
    private static float[] sweep(double gap, boolean sword, boolean ground, String... skills) {
        EntityPlayerMP player = Players.join(skills);
        EntityZombie target = zombie(player, gap);
        EntityZombie behind = zombie(player, gap + 1.0D);
        attack(player, target, p -> {
            p.field_70122_E = ground;
            // Strength 3 is set inside the pose, after the cooldown ticks and just before the
            // event.
            p.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3.0D);
            if (sword) {
                p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151048_u));
            }
        });
        return new float[]{lost(target), lost(behind)};
    }

    @Test
    void fighterAttackOnZombieDealsCooledDamagePlusFighter() {
        EntityPlayerMP player = Players.join("fighter");
        EntityZombie zombie = zombie(player, 1.0D);
        assertTrue(attack(player, zombie, GROUND));
        // After a full cooldown the plain hit deals 1 and fighter adds 4.
        assertEquals(1.0F + 4.0F, lost(zombie), 1.0E-4F);
        // At once again: strength (0 + 0.5) / 5 = 0.1 scales damage by 0.2 + 0.8 * 0.01 and fighter by 0.1.
        EntityZombie next = zombie(player, 1.0D);
        // No ticks pass in between, so this attack lands with an almost empty cooldown.
        Host.runOnServer(() -> MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, next)));
        assertEquals(0.208F + 0.4F, lost(next), 1.0E-4F);
    }

    @Test
    void arrowsMeleeDrawFallAndExplosionOfAttackLAssassinArcherVulnerableGAndStable() {
        EntityPlayerMP player = Players.join("attackL", "assassin", "archer", "vulnerableG", "stable");
        EntityArrow arrow = Host.callOnServer(() -> {
            EntityArrow shot = new EntityTippedArrow(player.field_70170_p, player);
            shot.field_70159_w = 1.0D;
            player.field_70170_p.func_72838_d(shot);
            return shot;
        });
        // Joining the world doubles the arrow's checked speed from 1 to 2 for this skill set,
        // while the other checked value stays 1.
        assertEquals(2.0D, arrow.field_70159_w, 1.0E-9D);
        assertEquals(1.0D, arrow.func_70242_d(), 1.0E-9D);

        EntityZombie zombie = zombie(player, 1.0D);
        attack(player, zombie, GROUND);
        // This skill set cuts a ground hit from 1 to about two thirds and leaves both checked
        // fields at zero.
        assertEquals(0.6666F, lost(zombie), 1.0E-3F);
        assertEquals(0, zombie.field_70172_ad);
        assertEquals(0.0D, zombie.field_70159_w, 1.0E-9D);

        Host.runOnServer(() -> {
            player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151031_f));
            player.func_184598_c(EnumHand.MAIN_HAND);
        });
        Host.tickPlayers();
        assertEquals(3, player.func_184612_cw());
        Host.runOnServer(() -> player.func_180430_e(5.0F, 1.0F));
        // A fall of 5 with multiplier 1 costs exactly 4 health here.
        assertEquals(16.0F, player.func_110143_aJ(), 1.0E-4F);

        Explosion explosion = Host.callOnServer(() -> {
            // This field is reset so the blast can land right after the fall damage.
            player.field_70172_ad = 0;
            Explosion blast = new Explosion(player.field_70170_p, null, player.field_70165_t + 2.0D, player.field_70163_u + player.func_70047_e(), player.field_70161_v, 2.0F, false, false);
            blast.func_77278_a();
            return blast;
        });
        assertTrue(player.func_110143_aJ() < 16.0F);
        assertEquals(0.0D, player.field_70159_w, 1.0E-9D);
        // The blast still hurts the player, yet the player gets no push and no entry in the map
        // the explosion returns.
        assertFalse(explosion.func_77277_b().containsKey(player));
    }

    @Test
    void criticalOnlyWhenFallingWithoutSprintOrCriticalMinus() {
        // Falling with attackC gives 1.5 × 1 + 5; sprinting or standing gives the plain 1; falling
        // with criticalMinus gives 1.2.
        assertEquals(1.5F + 5.0F, dealt(FALLING, "attackC"), 1.0E-4F);
        assertEquals(1.0F, dealt(FALLING.andThen(p -> p.func_70031_b(true)), "attackC"), 1.0E-4F);
        assertEquals(1.0F, dealt(GROUND, "attackC"), 1.0E-4F);
        assertEquals(1.2F, dealt(FALLING, "criticalMinus"), 1.0E-4F);
    }

    @Test
    void sweepNeedsSwordOnGroundUnlessSweepMinusOrSweepPlusWithinRange() {
        // With a sword on the ground at gap 1 the target takes 3 and the zombie behind takes 1;
        // airborne or without a sword, nothing reaches the one behind.
        assertArrayEquals(new float[]{3.0F, 1.0F}, sweep(1.0D, true, true), 1.0E-4F);
        assertArrayEquals(new float[]{3.0F, 0.0F}, sweep(1.0D, true, false), 1.0E-4F);
        assertArrayEquals(new float[]{3.0F, 0.0F}, sweep(1.0D, false, true), 1.0E-4F);
        // sweepMinus gives the target 4 and no sweep; sweepPlus hits both for 1.2 even airborne
        // and without a sword, but misses a zombie 3.5 away unless attackR adds reach.
        assertArrayEquals(new float[]{4.0F, 0.0F}, sweep(1.0D, true, true, "sweepMinus"), 1.0E-4F);
        assertArrayEquals(new float[]{1.2F, 1.2F}, sweep(1.0D, false, false, "sweepPlus"), 1.0E-4F);
        assertArrayEquals(new float[]{1.2F, 0.0F}, sweep(2.5D, false, true, "sweepPlus"), 1.0E-4F);
        assertArrayEquals(new float[]{1.2F, 1.2F}, sweep(2.5D, false, true, "sweepPlus", "attackR"), 1.0E-4F);
    }

    @Test
    void onLivingHurtAddsBonusesBeforeMultipliers() {
        // Bonuses are added before the multiplier: (1 + 4) × 0.75 = 3.75 and (1 + 3) × 0.3 = 1.2.
        assertEquals((1.0F + 4.0F) * 0.75F, dealt(GROUND, "fighter", "weakM"), 1.0E-4F);
        assertEquals((1.0F + 3.0F) * 0.3F, dealt(GROUND, "attackM", "criticalPlus"), 1.0E-4F);
    }

    @Test
    void sweptHitWithoutSweepPlusIsLeftAlone() {
        // The target takes (3 + 4) × 0.75 = 5.25, while the swept zombie still takes the plain 1.
        assertArrayEquals(new float[]{(3.0F + 4.0F) * 0.75F, 1.0F}, sweep(1.0D, true, true, "fighter", "weakM"), 1.0E-4F);
    }

    @Test
    void uniformFixesDamageAtSixOverEveryOtherSkill() {
        EntityPlayerMP player = Players.join("uniform", "vulnerableA", "resistanceA", "defender", "resistanceG");
        EntityZombie zombie = zombie(player, 1.0D);
        // A hit of 10 from the zombie costs exactly 6, from 20 to 14.
        Host.runOnServer(() -> player.func_70097_a(DamageSource.func_76358_a(zombie), 10.0F));
        assertEquals(14.0F, player.func_110143_aJ(), 1.0E-4F);
        Host.runOnServer(() -> {
            // Resetting this field lets the second hit land at once, and a fall source of 1 also
            // costs 6, down to 8.
            player.field_70172_ad = 0;
            player.func_70097_a(DamageSource.field_76379_h, 1.0F);
        });
        assertEquals(8.0F, player.func_110143_aJ(), 1.0E-4F);
    }
}
