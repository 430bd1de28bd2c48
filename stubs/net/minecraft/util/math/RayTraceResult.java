// Stand-in for Minecraft/Forge: what a ray hit (nothing, a block or an entity) and where.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }

    public Type field_72313_a;
    public EnumFacing field_178784_b;
    public Vec3d field_72307_f;
    public Entity field_72308_g;
    private final BlockPos blockPos;

    public RayTraceResult(Type type, Vec3d hitVec, EnumFacing side, BlockPos pos) {
        this.field_72313_a = type;
        this.field_72307_f = hitVec;
        this.field_178784_b = side;
        this.blockPos = pos;
    }

    public RayTraceResult(Entity entity, Vec3d hitVec) {
        // An entity hit gets the block at the hit point here, while the game leaves it null.
        this(Type.ENTITY, hitVec, null, new BlockPos(hitVec));
        this.field_72308_g = entity;
    }

    public BlockPos func_178782_a() {
        return blockPos;
    }
}
