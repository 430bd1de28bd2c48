// Stand-in for Minecraft/Forge: creature kinds that enchantments treat differently.
package net.minecraft.entity;

public enum CreatureAttribute {
    UNDEFINED, UNDEAD, ARTHROPOD, ILLAGER, WATER
}
