// Stand-in for Minecraft/Forge: network events and the context a message handler gets.
package net.minecraftforge.fml.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    /**
     * This Context has no enqueueWork, unlike Forge's, so handlers cannot schedule work onto the
     * main thread.
     */
    public static class Context {
        private final NetworkDirection direction;
        private final EntityPlayerMP sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, EntityPlayerMP sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        public EntityPlayerMP getSender() {
            return sender;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
