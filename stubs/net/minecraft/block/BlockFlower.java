// Stand-in for Minecraft/Forge: a one-block flower.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraftforge.common.IPlantable;

public class BlockFlower extends Block implements IPlantable {
    public BlockFlower() {
        super(Material.field_151585_k, SoundType.field_185850_c);
    }
}
