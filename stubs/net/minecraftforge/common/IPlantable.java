// Stand-in for Minecraft/Forge: marks a block that grows on a sustaining block.
package net.minecraftforge.common;

public interface IPlantable {
}
