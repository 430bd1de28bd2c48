// Stand-in for Minecraft/Forge: NBT tag of type 6 (double).
package net.minecraft.nbt;

public class NBTTagDouble extends NBTPrimitive {
    public NBTTagDouble(double data) {
        super(data, 6);
    }

    public NBTTagDouble func_74737_b() {
        return new NBTTagDouble(func_150286_g());
    }
}
