// Stand-in for Minecraft/Forge: base entity with position, motion, fire, air and riding.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.fluid.Fluid;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.Tag;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceFluidMode;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.dimension.DimensionType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

public class Entity {
    private static int nextEntityID;
    private int entityId = nextEntityID++;
    protected UUID field_96093_i = UUID.randomUUID();
    private NBTTagCompound customEntityData;
    private Entity ridingEntity;
    private final List<Entity> passengers = new ArrayList<>();
    private int field_190534_ay;
    private int air = 300;
    private boolean sprinting;
    protected Random field_70146_Z = new Random();
    public World field_70170_p;
    public DimensionType field_71093_bK;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    public boolean field_70122_E, field_70133_I, field_70160_al, field_70128_L, field_70178_ae;
    public float field_70143_R, field_70138_W = 0.6F, field_70140_Q, field_70141_P;
    public int field_70173_aa, field_70172_ad;
    /** Stand-in extras: fluid contact, set by the host instead of block collision. */
    public boolean field_70171_ac, field_205013_W, inLava;

    public Entity(World world) {
        this.field_70170_p = world;
        if (world != null && world.field_73011_w != null) {
            this.field_71093_bK = world.field_73011_w.func_186058_p();
        }
        MinecraftForge.EVENT_BUS.post(new EntityEvent.EntityConstructing(this));
    }

    public NBTTagCompound getEntityData() {
        if (customEntityData == null) {
            customEntityData = new NBTTagCompound();
        }
        return customEntityData;
    }

    public int func_145782_y() {
        return entityId;
    }

    public UUID func_110124_au() {
        return field_96093_i;
    }

    public ITextComponent func_200200_C_() {
        // Gives the class's simple name; the real name comes from a custom name or the entity
        // type's translated name.
        return new TextComponentString(getClass().getSimpleName());
    }

    public Random func_70681_au() {
        return field_70146_Z;
    }

    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    public BlockPos func_180425_c() {
        return new BlockPos(field_70165_t, field_70163_u, field_70161_v);
    }

    /**
     * Rebuilt from position, width and height on each call; the real entity keeps a stored box
     * that moves with it.
     */
    public AxisAlignedBB func_174813_aQ() {
        double half = field_70130_N / 2.0D;
        return new AxisAlignedBB(field_70165_t - half, field_70163_u, field_70161_v - half,
                field_70165_t + half, field_70163_u + field_70131_O, field_70161_v + half);
    }

    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    public Vec3d func_174824_e(float partialTicks) {
        return new Vec3d(field_70169_q + (field_70165_t - field_70169_q) * partialTicks,
                field_70167_r + (field_70163_u - field_70167_r) * partialTicks + func_70047_e(),
                field_70166_s + (field_70161_v - field_70166_s) * partialTicks);
    }

    public Vec3d func_70676_i(float partialTicks) {
        double pitch = Math.toRadians(field_70127_C + (field_70125_A - field_70127_C) * partialTicks);
        double yaw = Math.toRadians(field_70126_B + (field_70177_z - field_70126_B) * partialTicks);
        return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public RayTraceResult func_174822_a(double distance, float partialTicks, RayTraceFluidMode fluidMode) {
        Vec3d eye = func_174824_e(partialTicks);
        Vec3d look = func_70676_i(partialTicks);
        Vec3d end = new Vec3d(eye.field_72450_a + look.field_72450_a * distance,
                eye.field_72448_b + look.field_72448_b * distance, eye.field_72449_c + look.field_72449_c * distance);
        return field_70170_p.func_200259_a(eye, end, fluidMode, false, true);
    }

    public void func_195049_a(double yaw, double pitch) {
        float dYaw = (float) yaw * 0.15F;
        float dPitch = (float) pitch * 0.15F;
        this.field_70125_A = Math.max(-90.0F, Math.min(90.0F, field_70125_A - dPitch));
        this.field_70177_z += dYaw;
        this.field_70127_C = Math.max(-90.0F, Math.min(90.0F, field_70127_C - dPitch));
        this.field_70126_B += dYaw;
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_70011_f(double x, double y, double z) {
        return Math.sqrt(func_70092_e(x, y, z));
    }

    public double func_70068_e(Entity entity) {
        return func_70092_e(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
    }

    public void func_70024_g(double x, double y, double z) {
        this.field_70159_w += x;
        this.field_70181_x += y;
        this.field_70179_y += z;
        this.field_70160_al = true;
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    public boolean func_70075_an() {
        return true;
    }

    public boolean func_85031_j(Entity entity) {
        return false;
    }

    public boolean func_70067_L() {
        return false;
    }

    public float func_70111_Y() {
        return 0.0F;
    }

    public boolean func_180427_aV() {
        return false;
    }

    public boolean func_70028_i(Entity entity) {
        return this == entity;
    }

    public boolean func_184191_r(Entity entity) {
        // Always false here; the real check compares the two entities' scoreboard teams.
        return false;
    }

    public boolean func_70089_S() {
        return !field_70128_L;
    }

    public void func_70106_y() {
        this.field_70128_L = true;
    }

    public boolean func_70027_ad() {
        return field_190534_ay > 0 && !field_70178_ae;
    }

    public void func_70015_d(int seconds) {
        // No fire protection reduction here; for living entities the real method first shortens
        // the burn by that enchantment.
        field_190534_ay = Math.max(field_190534_ay, seconds * 20);
    }

    public void func_70066_B() {
        field_190534_ay = 0;
    }

    public int func_70086_ai() {
        return air;
    }

    public void func_70050_g(int air) {
        this.air = air;
    }

    public int func_205010_bg() {
        return 300;
    }

    public boolean func_70090_H() {
        return field_70171_ac;
    }

    public boolean func_180799_ab() {
        return inLava;
    }

    public boolean func_208600_a(Tag<Fluid> tag) {
        // Only water can match, from a flag the host sets; the real check tests the fluid at eye
        // height.
        return field_205013_W && tag == FluidTags.field_206959_a;
    }

    public boolean func_70051_ag() {
        return sprinting;
    }

    public void func_70031_b(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public SoundCategory func_184176_by() {
        return SoundCategory.NEUTRAL;
    }

    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
        // Plays even for silent entities; the real method skips the sound when the entity is
        // silent.
        field_70170_p.func_184148_a((EntityPlayer) null, field_70165_t, field_70163_u, field_70161_v, sound, func_184176_by(), volume, pitch);
    }

    public boolean func_184220_m(Entity entity) {
        // Only self and null are refused; the real method also refuses a mount that already rides
        // this entity, directly or through a chain.
        if (entity == this || entity == null) {
            return false;
        }
        func_184210_p();
        this.ridingEntity = entity;
        entity.passengers.add(this);
        return true;
    }

    public void func_184210_p() {
        if (ridingEntity != null) {
            ridingEntity.passengers.remove(this);
            ridingEntity = null;
        }
    }

    public boolean func_184218_aH() {
        return ridingEntity != null;
    }

    public boolean func_184207_aI() {
        return !passengers.isEmpty();
    }

    public List<Entity> func_184188_bt() {
        return new ArrayList<>(passengers);
    }

    public Entity func_184208_bv() {
        Entity entity = this;
        while (entity.ridingEntity != null) {
            entity = entity.ridingEntity;
        }
        return entity;
    }

    public boolean canRiderInteract() {
        return false;
    }

    public void func_180430_e(float distance, float damageMultiplier) {
        for (Entity passenger : func_184188_bt()) {
            passenger.func_180430_e(distance, damageMultiplier);
        }
    }

    public void func_70071_h_() {
        this.field_70169_q = field_70165_t;
        this.field_70167_r = field_70163_u;
        this.field_70166_s = field_70161_v;
        this.field_70126_B = field_70177_z;
        this.field_70127_C = field_70125_A;
        this.field_70141_P = field_70140_Q;
        ++this.field_70173_aa;
        if (field_70170_p.field_72995_K) {
            return;
        }
        if (inLava && !field_70178_ae) {
            func_70097_a(DamageSource.field_76371_c, 4.0F);
            func_70015_d(15);
        }
        if (field_70171_ac) {
            func_70066_B();
        } else if (field_190534_ay > 0) {
            // Fire-immune entities lose one tick of fire here; the real tick removes four per
            // tick, stopping at zero.
            if (!field_70178_ae && field_190534_ay % 20 == 0) {
                func_70097_a(DamageSource.field_76370_b, 1.0F);
            }
            --field_190534_ay;
        }
    }
}
