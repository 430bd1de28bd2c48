// Stand-in for Minecraft/Forge: an ore, dropping more with fortune.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockOre extends Block {
    public BlockOre() {
        super(Material.field_151576_e, SoundType.field_185851_d);
    }

    @Override
    protected int func_196251_a(IBlockState state, int fortune, World world, BlockPos pos, Random random) {
        // Rolls evenly from 1 to fortune+1; Minecraft's roll is weighted towards one.
        return 1 + random.nextInt(Math.max(0, fortune) + 1);
    }
}
