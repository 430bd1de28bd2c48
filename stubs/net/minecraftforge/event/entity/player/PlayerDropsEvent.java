// Stand-in for Minecraft/Forge: a dying player's item drops.
package net.minecraftforge.event.entity.player;

import java.util.List;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public class PlayerDropsEvent extends LivingDropsEvent {
    private final EntityPlayer entityPlayer;

    public PlayerDropsEvent(EntityPlayer player, DamageSource source, List<EntityItem> drops) {
        super(player, source, drops);
        this.entityPlayer = player;
    }

    public EntityPlayer getEntityPlayer() {
        return entityPlayer;
    }
}
