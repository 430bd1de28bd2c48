// Stand-in for Minecraft/Forge: the logical side, client or server.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER
}
