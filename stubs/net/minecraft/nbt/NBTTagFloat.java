// Stand-in for Minecraft/Forge: NBT tag of type 5 (float).
package net.minecraft.nbt;

public class NBTTagFloat extends NBTPrimitive {
    public NBTTagFloat(float data) {
        super(data, 5);
    }

    public NBTTagFloat func_74737_b() {
        return new NBTTagFloat(func_150288_h());
    }
}
