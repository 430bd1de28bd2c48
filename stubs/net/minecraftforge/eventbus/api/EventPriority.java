// Stand-in for Minecraft/Forge: handler priorities, HIGHEST called first.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
