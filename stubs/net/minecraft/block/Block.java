// Stand-in for Minecraft/Forge: a block type with its material, sounds and drops.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

public class Block {
    protected static class State implements IBlockState {
        private final Block block;

        protected State(Block block) {
            this.block = block;
        }

        @Override
        public Block func_177230_c() {
            return block;
        }
    }

    private final Material material;
    private final SoundType soundType;
    private final IBlockState defaultState = new State(this);

    public Block(Material material, SoundType soundType) {
        this.material = material;
        this.soundType = soundType;
    }

    public IBlockState func_176223_P() {
        return defaultState;
    }

    public Material func_149688_o(IBlockState state) {
        return material;
    }

    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity) {
        return soundType;
    }

    /**
     * Ignores the plantable argument and accepts only an upward face on two materials, unlike
     * Forge, which decides by the plant's type.
     */
    public boolean canSustainPlant(IBlockState state, World world, BlockPos pos, EnumFacing facing, IPlantable plantable) {
        return facing == EnumFacing.UP && (material == Material.field_151577_b || material == Material.field_151578_c);
    }

    protected int func_196251_a(IBlockState state, int fortune, World world, BlockPos pos, Random random) {
        return 1;
    }

    public void getDrops(IBlockState state, NonNullList<ItemStack> drops, World world, BlockPos pos, int fortune) {
        if (material == Material.field_151579_a || material.func_76224_d()) {
            return;
        }
        ItemStack stack = new ItemStack(this);
        stack.func_190920_e(func_196251_a(state, fortune, world, pos, world.field_73012_v));
        drops.add(stack);
    }

    /**
     * Skips the doTileDrops game rule check that Minecraft makes before dropping the item.
     */
    public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
        if (!world.field_72995_K && !stack.func_190926_b()) {
            world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack));
        }
    }
}
