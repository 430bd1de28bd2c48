// Stand-in for Minecraft/Forge: the client's player controller (reach, attack).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public class PlayerControllerMP {
    private final Minecraft mc;

    public PlayerControllerMP(Minecraft mc) {
        this.mc = mc;
    }

    public boolean func_78749_i() {
        return mc.field_71439_g != null && mc.field_71439_g.field_71075_bZ.field_75098_d;
    }

    public float func_78757_d() {
        return func_78749_i() ? 5.0F : 4.5F;
    }

    public void func_78764_a(EntityPlayer player, Entity target) {
        // Only posts the event; Minecraft also sends the attack packet and performs the attack.
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target));
    }
}
