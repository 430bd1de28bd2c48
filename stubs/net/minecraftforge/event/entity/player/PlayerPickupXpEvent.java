// Stand-in for Minecraft/Forge: a player collides with an experience orb.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class PlayerPickupXpEvent extends PlayerEvent {
    private final EntityXPOrb orb;

    public PlayerPickupXpEvent(EntityPlayer player, EntityXPOrb orb) {
        super(player);
        this.orb = orb;
    }

    public EntityXPOrb getOrb() {
        return orb;
    }
}
