// Stand-in for Minecraft/Forge: the thread groups of the logical sides.
package net.minecraftforge.fml.common.thread;

public class SidedThreadGroups {
    public static final ThreadGroup CLIENT = new ThreadGroup("CLIENT");
    public static final ThreadGroup SERVER = new ThreadGroup("SERVER");
}
