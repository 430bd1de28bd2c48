// Stand-in for Minecraft/Forge: where and how a block item is being placed.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockItemUseContext {
    private final World world;
    private final EntityPlayer player;
    private final ItemStack item;
    private final BlockPos pos;
    private final EnumFacing face;

    // The hit point inside the block is not needed by any placement check here.
    public BlockItemUseContext(World world, EntityPlayer player, ItemStack item, BlockPos pos, EnumFacing face, float hitX, float hitY, float hitZ) {
        this.world = world;
        this.player = player;
        this.item = item;
        this.pos = pos;
        this.face = face;
    }

    public World func_195991_k() {
        return world;
    }

    public EntityPlayer func_195999_j() {
        return player;
    }

    public ItemStack func_195996_i() {
        return item;
    }

    public BlockPos func_195995_a() {
        return pos;
    }

    public EnumFacing func_196000_l() {
        return face;
    }
}
