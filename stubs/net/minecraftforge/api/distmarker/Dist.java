// Stand-in for Minecraft/Forge: the physical distribution, client or dedicated server.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
