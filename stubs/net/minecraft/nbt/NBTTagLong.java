// Stand-in for Minecraft/Forge: NBT tag of type 4 (long).
package net.minecraft.nbt;

public class NBTTagLong extends NBTPrimitive {
    public NBTTagLong(long data) {
        super(data, 4);
    }

    public NBTTagLong func_74737_b() {
        return new NBTTagLong(func_150291_c());
    }
}
