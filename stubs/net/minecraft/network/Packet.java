// Stand-in for Minecraft/Forge: a packet the server sends to a client.
package net.minecraft.network;

public interface Packet<T> {
}
