// Stand-in for Minecraft/Forge: the result of using or interacting.
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS, PASS, FAIL
}
