// Stand-in for Minecraft/Forge: events about a block in a world.
package net.minecraftforge.event.world;

import java.util.List;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final World world;
    private final BlockPos pos;
    private final IBlockState state;

    public BlockEvent(World world, BlockPos pos, IBlockState state) {
        this.world = world;
        this.pos = pos;
        this.state = state;
    }

    public World getWorld() {
        return world;
    }

    public BlockPos getPos() {
        return pos;
    }

    public IBlockState getState() {
        return state;
    }

    @Cancelable
    public static class BreakEvent extends BlockEvent {
        private final EntityPlayer player;
        private int expToDrop;

        /**
         * The experience to drop is passed in here, unlike Forge, whose constructor works it out
         * from the block and the breaking player.
         */
        public BreakEvent(World world, BlockPos pos, IBlockState state, EntityPlayer player, int expToDrop) {
            super(world, pos, state);
            this.player = player;
            this.expToDrop = expToDrop;
        }

        public EntityPlayer getPlayer() {
            return player;
        }

        public int getExpToDrop() {
            return expToDrop;
        }

        public void setExpToDrop(int expToDrop) {
            this.expToDrop = expToDrop;
        }
    }

    public static class HarvestDropsEvent extends BlockEvent {
        private final EntityPlayer harvester;
        private final boolean silkTouching;
        private final int fortuneLevel;
        private final List<ItemStack> drops;
        private float dropChance;

        public HarvestDropsEvent(World world, BlockPos pos, IBlockState state, EntityPlayer harvester, boolean silkTouching, int fortuneLevel, List<ItemStack> drops, float dropChance) {
            super(world, pos, state);
            this.harvester = harvester;
            this.silkTouching = silkTouching;
            this.fortuneLevel = fortuneLevel;
            this.drops = drops;
            this.dropChance = dropChance;
        }

        public EntityPlayer getHarvester() {
            return harvester;
        }

        public boolean isSilkTouching() {
            return silkTouching;
        }

        public int getFortuneLevel() {
            return fortuneLevel;
        }

        public List<ItemStack> getDrops() {
            return drops;
        }

        public float getDropChance() {
            return dropChance;
        }

        public void setDropChance(float dropChance) {
            this.dropChance = dropChance;
        }
    }
}
