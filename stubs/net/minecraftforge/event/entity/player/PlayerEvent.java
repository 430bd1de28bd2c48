// Stand-in for Minecraft/Forge: base event about a player, with its nested events.
package net.minecraftforge.event.entity.player;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerEvent extends LivingEvent {
    private final EntityPlayer entityPlayer;

    public PlayerEvent(EntityPlayer player) {
        super(player);
        this.entityPlayer = player;
    }

    public EntityPlayer getEntityPlayer() {
        return entityPlayer;
    }

    public static class Clone extends PlayerEvent {
        private final EntityPlayer original;
        private final boolean wasDeath;

        public Clone(EntityPlayer newPlayer, EntityPlayer oldPlayer, boolean wasDeath) {
            super(newPlayer);
            this.original = oldPlayer;
            this.wasDeath = wasDeath;
        }

        public EntityPlayer getOriginal() {
            return original;
        }

        public boolean isWasDeath() {
            return wasDeath;
        }
    }

    @Cancelable
    public static class BreakSpeed extends PlayerEvent {
        private final IBlockState state;
        private float newSpeed;

        /**
         * The original speed only seeds newSpeed here and cannot be read back, unlike Forge, whose
         * BreakSpeed keeps it for getOriginalSpeed and also carries the block position.
         */
        public BreakSpeed(EntityPlayer player, IBlockState state, float originalSpeed) {
            super(player);
            this.state = state;
            this.newSpeed = originalSpeed;
        }

        public IBlockState getState() {
            return state;
        }

        public float getNewSpeed() {
            return newSpeed;
        }

        public void setNewSpeed(float newSpeed) {
            this.newSpeed = newSpeed;
        }
    }

    public static class ItemPickupEvent extends PlayerEvent {
        private final EntityItem originalEntity;
        private final ItemStack stack;

        public ItemPickupEvent(EntityPlayer player, EntityItem originalEntity, ItemStack stack) {
            super(player);
            this.originalEntity = originalEntity;
            this.stack = stack;
        }

        public EntityItem getOriginalEntity() {
            return originalEntity;
        }

        public ItemStack getStack() {
            return stack;
        }
    }
}
