// Stand-in for Minecraft/Forge: an explosion that finds, hurts and pushes entities, then clears blocks.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentProtection;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Particles;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;

public class Explosion {
    private final World field_77287_j;
    private final Entity field_77283_e;
    private final double field_77284_b;
    private final double field_77285_c;
    private final double field_77282_d;
    private final float field_77280_f;
    private final boolean field_77286_a;
    private final boolean field_82755_b;
    private final Random field_77290_i = new Random();
    private final List<BlockPos> field_77281_g = new ArrayList<>();
    private final Map<EntityPlayer, Vec3d> field_77288_k = new HashMap<>();
    private final DamageSource damageSource;

    public Explosion(World world, Entity exploder, double x, double y, double z, float size, boolean causesFire, boolean damagesTerrain) {
        this.field_77287_j = world;
        this.field_77283_e = exploder;
        this.field_77284_b = x;
        this.field_77285_c = y;
        this.field_77282_d = z;
        this.field_77280_f = size;
        this.field_77286_a = causesFire;
        this.field_82755_b = damagesTerrain;
        this.damageSource = DamageSource.func_188405_b(exploder instanceof EntityLivingBase ? (EntityLivingBase) exploder : null);
    }

    /** Collects the blocks within the size and the entities within twice it, posts Detonate, then hurts and pushes those left. */
    public void func_77278_a() {
        // Unlike the game, which casts rays that block blast resistance can stop, this takes every
        // stored non-fluid block whose centre lies within the size, so no block shields another.
        for (Map.Entry<BlockPos, IBlockState> entry : field_77287_j.blockStates.entrySet()) {
            BlockPos pos = entry.getKey();
            double dx = pos.func_177958_n() + 0.5D - field_77284_b;
            double dy = pos.func_177956_o() + 0.5D - field_77285_c;
            double dz = pos.func_177952_p() + 0.5D - field_77282_d;
            if (!entry.getValue().func_185904_a().func_76224_d() && dx * dx + dy * dy + dz * dz <= field_77280_f * field_77280_f) {
                field_77281_g.add(pos);
            }
        }
        float diameter = field_77280_f * 2.0F;
        AxisAlignedBB box = new AxisAlignedBB(field_77284_b - diameter - 1, field_77285_c - diameter - 1, field_77282_d - diameter - 1,
                field_77284_b + diameter + 1, field_77285_c + diameter + 1, field_77282_d + diameter + 1);
        List<Entity> entities = field_77287_j.func_175674_a(field_77283_e, box, null);
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(field_77287_j, this, entities));
        Vec3d center = getPosition();
        for (Entity entity : entities) {
            double distance = entity.func_70011_f(field_77284_b, field_77285_c, field_77282_d) / diameter;
            if (entity.func_180427_aV() || distance > 1.0D) {
                continue;
            }
            double dirX = entity.field_70165_t - field_77284_b;
            double dirY = entity.field_70163_u + entity.func_70047_e() - field_77285_c;
            double dirZ = entity.field_70161_v - field_77282_d;
            double length = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
            if (length == 0.0D) {
                continue;
            }
            dirX /= length;
            dirY /= length;
            dirZ /= length;
            double impact = (1.0D - distance) * field_77287_j.func_72842_a(center, entity.func_174813_aQ());
            entity.func_70097_a(damageSource, (int) ((impact * impact + impact) / 2.0D * 7.0D * diameter + 1.0D));
            double knockback = entity instanceof EntityLivingBase ? EnchantmentProtection.func_92092_a((EntityLivingBase) entity, impact) : impact;
            entity.field_70159_w += dirX * knockback;
            entity.field_70181_x += dirY * knockback;
            entity.field_70179_y += dirZ * knockback;
            if (entity instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer) entity;
                if (!player.func_175149_v() && (!player.func_184812_l_() || !player.field_71075_bZ.field_75100_b)) {
                    field_77288_k.put(player, new Vec3d(dirX * impact, dirY * impact, dirZ * impact));
                }
            }
        }
    }

    public void func_77279_a(boolean spawnParticles) {
        float pitch = (1.0F + (field_77290_i.nextFloat() - field_77290_i.nextFloat()) * 0.2F) * 0.7F;
        field_77287_j.func_184148_a(null, field_77284_b, field_77285_c, field_77282_d, SoundEvents.field_187539_bB, SoundCategory.BLOCKS, 4.0F, pitch);
        // Unlike the game, one particle type is used whatever the size or terrain flag, and no
        // smoke is spawned per block.
        if (spawnParticles) {
            field_77287_j.func_195594_a(Particles.field_197626_s, field_77284_b, field_77285_c, field_77282_d, 1.0D, 0.0D, 0.0D);
        }
        // The game lets each block drop items and run its own explosion handling before it is
        // cleared, while this stub simply sets each block to air.
        if (field_82755_b) {
            for (BlockPos pos : field_77281_g) {
                field_77287_j.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
            }
        }
        if (field_77286_a) {
            for (BlockPos pos : field_77281_g) {
                if (field_77287_j.func_180495_p(pos).func_196958_f() && field_77287_j.func_180495_p(pos.func_177977_b()).func_185904_a().func_76220_a()
                        && field_77290_i.nextInt(3) == 0) {
                    field_77287_j.func_175656_a(pos, Blocks.field_150480_ab.func_176223_P());
                }
            }
        }
    }

    public DamageSource func_199591_b() {
        return damageSource;
    }

    public Map<EntityPlayer, Vec3d> func_77277_b() {
        return field_77288_k;
    }

    public List<BlockPos> func_180343_e() {
        return field_77281_g;
    }

    public void func_180342_d() {
        field_77281_g.clear();
    }

    public Vec3d getPosition() {
        return new Vec3d(field_77284_b, field_77285_c, field_77282_d);
    }
}
