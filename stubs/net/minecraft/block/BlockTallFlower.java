// Stand-in for Minecraft/Forge: a two-block-high flower.
package net.minecraft.block;

public class BlockTallFlower extends BlockDoublePlant {
}
