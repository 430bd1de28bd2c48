// Stand-in for Minecraft/Forge: the items the host knows.
package net.minecraft.init;

import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemSword;

public class Items {
    public static final Item field_190931_a = new Item();
    public static final Item field_151031_f = new ItemBow();
    public static final Item field_151032_g = new Item();
    public static final Item field_185166_h = new Item();
    public static final Item field_185167_i = new Item();
    public static final Item field_151068_bn = new Item(1, 0, EnumAction.DRINK, 32);
    public static final Item field_185155_bH = new Item(1, 0, EnumAction.NONE, 0);
    public static final Item field_151034_e = new ItemFood(4, 0.3F);
    public static final Item field_151025_P = new ItemFood(5, 0.6F);
    public static final Item field_151082_bd = new ItemFood(3, 0.3F);
    public static final Item field_151083_be = new ItemFood(8, 0.8F);
    public static final Item field_151147_al = new ItemFood(3, 0.3F);
    public static final Item field_151157_am = new ItemFood(8, 0.8F);
    public static final Item field_151042_j = new Item();
    public static final Item field_151043_k = new Item();
    public static final Item field_151041_m = new ItemSword(59);
    public static final Item field_151040_l = new ItemSword(250);
    public static final Item field_151048_u = new ItemSword(1561);
    public static final Item field_151035_b = new ItemPickaxe(250, 6.0F);
    public static final Item field_196182_dv = new Item();
    public static final Item field_196186_dz = new Item();
    public static final Item field_196185_dy = new Item();
}
