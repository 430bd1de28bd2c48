package melneno.network;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.PacketBuffer;

/**
 * Received by the server only; adds a negative amount of experience points or levels to the target
 * player, who must be the sender. A client may pay with its own experience but not grant any.
 */
public final class MTMessageAddExperience implements IMTMessage.IMTMessageToServer {
    public UUID playerID;
    public boolean addLevel;
    public int amount;

    public MTMessageAddExperience() { }
    public MTMessageAddExperience(final EntityPlayer player, final boolean addLevel, final int amount) {
        this.playerID = player.func_146103_bH().getId();
        this.addLevel = addLevel;
        this.amount = amount;
    }

    @Override
    public void toBytes(final PacketBuffer buf) {
        buf.func_179252_a(this.playerID);
        buf.writeBoolean(this.addLevel);
        buf.writeInt(this.amount);
    }

    @Override
    public void fromBytes(final PacketBuffer buf) {
        this.playerID = buf.func_179253_g();
        this.addLevel = buf.readBoolean();
        this.amount = buf.readInt();
    }

    @Override
    public void onMessageToServer(final EntityPlayerMP player) {
        final EntityPlayer target = player.field_70170_p.func_152378_a(this.playerID);
        if (target != player || this.amount > 0)
            return;
        if (this.addLevel)
            target.func_82242_a(this.amount);
        else
            target.func_195068_e(this.amount);
    }
}
