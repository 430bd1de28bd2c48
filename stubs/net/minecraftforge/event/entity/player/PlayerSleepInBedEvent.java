// Stand-in for Minecraft/Forge: a player tries to sleep; a handler may refuse the bed.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerSleepInBedEvent extends PlayerEvent {
    private EntityPlayer.SleepResult result;

    public PlayerSleepInBedEvent(EntityPlayer player) {
        super(player);
    }

    public EntityPlayer.SleepResult getResultStatus() {
        return result;
    }

    public void setResult(EntityPlayer.SleepResult result) {
        this.result = result;
    }
}
