// Stand-in for Minecraft/Forge: a world of entities, sparse block states, weather, time, sounds and particles.
package net.minecraft.world;

import com.google.common.base.Function;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceFluidMode;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.dimension.Dimension;
import net.minecraft.world.dimension.DimensionType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.PlaySoundAtEntityEvent;

public class World {
    /** Stand-in extra: a sound played through func_184148_a. */
    public static final class PlayedSound {
        public final EntityPlayer player;
        public final double x, y, z;
        public final SoundEvent sound;
        public final SoundCategory category;
        public final float volume, pitch;

        PlayedSound(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
            this.player = player;
            this.x = x;
            this.y = y;
            this.z = z;
            this.sound = sound;
            this.category = category;
            this.volume = volume;
            this.pitch = pitch;
        }
    }

    /** Stand-in extra: a particle spawned through func_195594_a (count 1) or WorldServer.func_195598_a. */
    public static final class SpawnedParticle {
        public final IParticleData type;
        public final double x, y, z, xSpeed, ySpeed, zSpeed;
        public final int count;

        SpawnedParticle(IParticleData type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int count) {
            this.type = type;
            this.x = x;
            this.y = y;
            this.z = z;
            this.xSpeed = xSpeed;
            this.ySpeed = ySpeed;
            this.zSpeed = zSpeed;
            this.count = count;
        }
    }

    public final boolean field_72995_K;
    public final Dimension field_73011_w;
    public final Random field_73012_v = new Random();
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<SpawnedParticle> spawnedParticles = new ArrayList<>();
    final Map<BlockPos, IBlockState> blockStates = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final RecipeManager recipeManager = new RecipeManager();
    private long worldTime;
    private long seed;
    private boolean raining;
    private boolean thundering;

    public World(DimensionType dimension, boolean isRemote) {
        this.field_73011_w = new Dimension(dimension);
        this.field_72995_K = isRemote;
    }

    public Dimension func_201675_m() {
        return field_73011_w;
    }

    public Random func_201674_k() {
        return field_73012_v;
    }

    public GameRules func_82736_K() {
        return gameRules;
    }

    public RecipeManager func_199532_z() {
        return recipeManager;
    }

    public long func_72820_D() {
        return worldTime;
    }

    public void func_72877_b(long time) {
        this.worldTime = time;
    }

    public long func_72905_C() {
        return seed;
    }

    /** Stand-in extra: the seed a save would hold. */
    public void setSeed(long seed) {
        this.seed = seed;
    }

    public boolean func_72896_J() {
        return raining;
    }

    public boolean func_72911_I() {
        return thundering;
    }

    /** Stand-in extras: the weather, as the save would hold it. */
    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    /**
     * Unlike the game, this stub also sets the entity's world and dimension itself, and never
     * refuses an entity because its chunk is not loaded.
     */
    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) {
            return false;
        }
        entity.field_70170_p = this;
        entity.field_71093_bK = field_73011_w.func_186058_p();
        if (!field_72996_f.contains(entity)) {
            field_72996_f.add(entity);
        }
        if (entity instanceof EntityPlayer && !field_73010_i.contains(entity)) {
            field_73010_i.add((EntityPlayer) entity);
        }
        return true;
    }

    public Entity func_73045_a(int id) {
        for (Entity entity : field_72996_f) {
            if (entity.func_145782_y() == id) {
                return entity;
            }
        }
        return null;
    }

    public EntityPlayer func_152378_a(UUID id) {
        for (EntityPlayer player : field_73010_i) {
            if (id.equals(player.func_110124_au())) {
                return player;
            }
        }
        return null;
    }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            if (type.isInstance(entity) && !entity.field_70128_L && entity.func_174813_aQ().func_72326_a(box)) {
                T cast = type.cast(entity);
                if (filter == null || filter.test(cast)) {
                    found.add(cast);
                }
            }
        }
        return found;
    }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        return func_175647_a(type, box, null);
    }

    public List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> filter) {
        return func_175647_a(Entity.class, box, entity -> entity != except && (filter == null || filter.test(entity)));
    }

    public <T extends Entity> List<T> func_175661_b(Class<? extends T> type, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (EntityPlayer player : field_73010_i) {
            if (type.isInstance(player) && filter.test(type.cast(player))) {
                found.add(type.cast(player));
            }
        }
        return found;
    }

    /** The horizontally nearest player whose horizontal range, scaled by its factor, reaches the point; factor 0 excludes it. */
    public EntityPlayer func_184150_a(double x, double y, double z, double maxXZDistance, double maxYDistance,
            Function<EntityPlayer, Double> playerToFactor, Predicate<EntityPlayer> filter) {
        EntityPlayer nearest = null;
        double nearestDistanceSq = Double.MAX_VALUE;
        for (EntityPlayer player : field_73010_i) {
            // Unlike the game, players who cannot be hurt or who are spectating are not skipped,
            // and sneaking or invisibility never shrinks a player's range.
            if (player.field_70128_L || filter != null && !filter.test(player)) {
                continue;
            }
            double factor = playerToFactor == null ? 1.0D : playerToFactor.apply(player);
            double dx = player.field_70165_t - x;
            double dz = player.field_70161_v - z;
            double rangeXZ = maxXZDistance * factor;
            if (maxXZDistance >= 0.0D && dx * dx + dz * dz >= rangeXZ * rangeXZ) {
                continue;
            }
            if (maxYDistance >= 0.0D && Math.abs(player.field_70163_u - y) >= maxYDistance) {
                continue;
            }
            double distanceSq = dx * dx + dz * dz;
            if (distanceSq < nearestDistanceSq) {
                nearest = player;
                nearestDistanceSq = distanceSq;
            }
        }
        return nearest;
    }

    public IBlockState func_180495_p(BlockPos pos) {
        // Outside the build height the game gives void air, while this stub gives plain air for
        // any position with nothing stored.
        return blockStates.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
    }

    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        // The flags are ignored, so no neighbour updates, listeners or block-change handling run,
        // as the game would run them according to the flags.
        if (func_201671_F(pos)) {
            return false;
        }
        if (state.func_196958_f()) {
            blockStates.remove(pos);
        } else {
            blockStates.put(pos, state);
        }
        return true;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        return func_180501_a(pos, state, 3);
    }

    /** Whether the position lies outside the build height (0 to 255). */
    public boolean func_201671_F(BlockPos pos) {
        return pos.func_177956_o() < 0 || pos.func_177956_o() >= 256;
    }

    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        // Only cancelling counts here, while the game also takes a changed sound, category, volume
        // or pitch from the event and stops when that sound is null.
        if (MinecraftForge.EVENT_BUS.post(new PlaySoundAtEntityEvent(player, sound, category))) {
            return;
        }
        playedSounds.add(new PlayedSound(player, x, y, z, sound, category, volume, pitch));
    }

    public void func_195594_a(IParticleData type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Recorded on either side here, while the game ignores this call on the server.
        spawnedParticles.add(new SpawnedParticle(type, x, y, z, xSpeed, ySpeed, zSpeed, 1));
    }

    /**
     * The nearest block that stops a ray from start to end: solid blocks, and fluids unless the
     * mode is NEVER. Null when nothing is hit (or a MISS at the end when returnLastMiss is set).
     */
    public RayTraceResult func_200259_a(Vec3d start, Vec3d end, RayTraceFluidMode fluidMode, boolean ignoreNoBox, boolean returnLastMiss) {
        RayTraceResult nearest = null;
        double nearestDistanceSq = Double.MAX_VALUE;
        for (Map.Entry<BlockPos, IBlockState> entry : blockStates.entrySet()) {
            IBlockState state = entry.getValue();
            boolean fluid = state.func_185904_a().func_76224_d();
            // SOURCE_ONLY lets every fluid block stop the ray here, while the game counts only
            // fluid source blocks.
            if (!state.func_185904_a().func_76220_a() && !(fluid && fluidMode != RayTraceFluidMode.NEVER)) {
                continue;
            }
            // Each stored block counts as a full cube and ignoreNoBox has no effect, while the
            // game steps block by block along the ray and uses each block's own shape.
            RayTraceResult hit = new AxisAlignedBB(entry.getKey()).func_72327_a(start, end);
            if (hit != null && hit.field_72307_f.func_72436_e(start) < nearestDistanceSq) {
                nearestDistanceSq = hit.field_72307_f.func_72436_e(start);
                nearest = new RayTraceResult(RayTraceResult.Type.BLOCK, hit.field_72307_f, hit.field_178784_b, entry.getKey());
            }
        }
        if (nearest == null && returnLastMiss) {
            return new RayTraceResult(RayTraceResult.Type.MISS, end, null, new BlockPos(end));
        }
        return nearest;
    }

    /** The share of points of the box (a 3x3x3 grid) that see the point with no solid block between. */
    public float func_72842_a(Vec3d point, AxisAlignedBB box) {
        int seen = 0;
        int total = 0;
        for (int i = 0; i <= 2; i++) {
            for (int j = 0; j <= 2; j++) {
                for (int k = 0; k <= 2; k++) {
                    // This stub always takes 27 samples, while the game spaces its samples by the
                    // box size, so larger boxes get more of them.
                    Vec3d sample = new Vec3d(box.field_72340_a + (box.field_72336_d - box.field_72340_a) * i / 2.0D,
                            box.field_72338_b + (box.field_72337_e - box.field_72338_b) * j / 2.0D,
                            box.field_72339_c + (box.field_72334_f - box.field_72339_c) * k / 2.0D);
                    if (func_200259_a(sample, point, RayTraceFluidMode.NEVER, false, false) == null) {
                        seen++;
                    }
                    total++;
                }
            }
        }
        return (float) seen / total;
    }

    public Explosion func_72885_a(Entity exploder, double x, double y, double z, float size, boolean causesFire, boolean damagesTerrain) {
        Explosion explosion = new Explosion(this, exploder, x, y, z, size, causesFire, damagesTerrain);
        if (ForgeEventFactory.onExplosionStart(this, explosion)) {
            return explosion;
        }
        explosion.func_77278_a();
        explosion.func_77279_a(true);
        return explosion;
    }
}
