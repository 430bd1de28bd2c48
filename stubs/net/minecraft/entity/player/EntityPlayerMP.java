// Stand-in for Minecraft/Forge: the server-side player with its connection.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.WorldServer;
import standin.Host;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);
    private int lastLevel = -1, lastTotal = -1;
    private float lastBar = -1.0F;

    public EntityPlayerMP(WorldServer world, GameProfile profile) {
        super(world, profile);
    }

    // On its server tick, sends the level, total and bar to this player's client when they changed.
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_71068_ca == lastLevel && field_71067_cb == lastTotal && field_71106_cc == lastBar) {
            return;
        }
        int level = lastLevel = field_71068_ca, total = lastTotal = field_71067_cb;
        float bar = lastBar = field_71106_cc;
        // Copies the values straight onto the client player found by profile id, where Minecraft
        // instead sends an experience packet over this player's connection.
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        if (client != null && client.func_146103_bH().getId().equals(func_146103_bH().getId())) {
            Host.runOnClient(() -> {
                client.field_71068_ca = level;
                client.field_71067_cb = total;
                client.field_71106_cc = bar;
            });
        }
    }
}
