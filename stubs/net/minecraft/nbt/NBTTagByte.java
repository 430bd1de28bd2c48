// Stand-in for Minecraft/Forge: NBT tag of type 1 (byte).
package net.minecraft.nbt;

public class NBTTagByte extends NBTPrimitive {
    public NBTTagByte(byte data) {
        super(data, 1);
    }

    public NBTTagByte func_74737_b() {
        return new NBTTagByte(func_150290_f());
    }
}
