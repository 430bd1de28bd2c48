// Stand-in for Minecraft/Forge: the blocks (read field by field by the mod).
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.BlockOre;
import net.minecraft.block.BlockTallFlower;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;

public class Blocks {
    public static final Block field_150350_a = new Block(Material.field_151579_a, SoundType.field_185851_d);
    public static final Block field_150348_b = new Block(Material.field_151576_e, SoundType.field_185851_d);
    public static final Block field_196658_i = new Block(Material.field_151577_b, SoundType.field_185850_c);
    public static final Block field_150346_d = new Block(Material.field_151578_c, SoundType.field_185849_b);
    public static final Block field_150354_m = new Block(Material.field_151595_p, SoundType.field_185855_h);
    public static final Block field_150355_j = new Block(Material.field_151586_h, SoundType.field_185851_d);
    public static final Block field_150353_l = new Block(Material.field_151587_i, SoundType.field_185851_d);
    public static final Block field_203203_C = new Block(Material.field_151586_h, SoundType.field_185851_d);
    public static final Block field_150480_ab = new Block(Material.field_151581_o, SoundType.field_185851_d);
    public static final Block field_150365_q = new BlockOre();
    public static final Block field_150366_p = new BlockOre();
    public static final Block field_150352_o = new BlockOre();
    public static final Block field_150482_ag = new BlockOre();
    public static final Block field_196605_bc = new BlockFlower();
    public static final Block field_196606_bd = new BlockFlower();
    public static final Block field_196800_gd = new BlockTallFlower();
    public static final Block field_196802_gf = new BlockTallFlower();
}
