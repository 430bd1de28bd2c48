/*
 * Defines the message contract: every message writes itself to a PacketBuffer and reads itself
 * back, then handles itself on the server with the sending player, on the client with the local
 * player, or on either side.
 */
package melneno.network;

import javax.annotation.Nullable;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.PacketBuffer;

public interface IMTMessage {
    void toBytes(final PacketBuffer buf);
    void fromBytes(final PacketBuffer buf);

    /* EntityPlayerMP is not nullable when on server-side. */
    interface IMTMessageToServer extends IMTMessage {
        void onMessageToServer(final EntityPlayerMP player);
    }

    /* EntityPlayerSP is nullable when on client-side. */
    interface IMTMessageToClient extends IMTMessage {
        void onMessageToClient(@Nullable final EntityPlayerSP player);
    }

    interface IMTMessageBiDirectional extends IMTMessageToClient, IMTMessageToServer {}
}
