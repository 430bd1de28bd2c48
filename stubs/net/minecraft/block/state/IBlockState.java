// Stand-in for Minecraft/Forge: a block in one of its states; questions go to the block.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IBlockState {
    Block func_177230_c();

    default Material func_185904_a() {
        return func_177230_c().func_149688_o(this);
    }

    default boolean func_196958_f() {
        return func_185904_a() == Material.field_151579_a;
    }

    /**
     * Only the material decides here; the game also checks the held item against this block.
     */
    default boolean func_196953_a(BlockItemUseContext context) {
        return func_185904_a().func_76222_j();
    }

    default SoundType getSoundType(World world, BlockPos pos, Entity entity) {
        return func_177230_c().getSoundType(this, world, pos, entity);
    }

}
