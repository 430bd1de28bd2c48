// Stand-in for Minecraft/Forge: FML's static event hooks.
package net.minecraftforge.fml.hooks;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class BasicEventHooks {
    public static void firePlayerItemPickupEvent(EntityPlayer player, EntityItem item, ItemStack clone) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, item, clone));
    }
}
