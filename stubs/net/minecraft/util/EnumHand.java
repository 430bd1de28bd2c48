// Stand-in for Minecraft/Forge: main or off hand.
package net.minecraft.util;

public enum EnumHand {
    MAIN_HAND, OFF_HAND
}
