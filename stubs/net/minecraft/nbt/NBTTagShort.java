// Stand-in for Minecraft/Forge: NBT tag of type 2 (short).
package net.minecraft.nbt;

public class NBTTagShort extends NBTPrimitive {
    public NBTTagShort(short data) {
        super(data, 2);
    }

    public NBTTagShort func_74737_b() {
        return new NBTTagShort(func_150289_e());
    }
}
