// Stand-in for Minecraft/Forge: a two-block-high plant, placed as a lower and an upper half.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.world.World;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.IPlantable;

public class BlockDoublePlant extends Block implements IPlantable {
    private final IBlockState upperState = new State(this);

    public BlockDoublePlant() {
        super(Material.field_151585_k, SoundType.field_185850_c);
    }

    public void func_196390_a(World world, BlockPos pos, int flags) {
        world.func_180501_a(pos, func_176223_P(), flags);
        world.func_180501_a(pos.func_177984_a(), upperState, flags);
    }
}
