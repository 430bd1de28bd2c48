// Stand-in for Minecraft/Forge: NBT tag of type 3 (int).
package net.minecraft.nbt;

public class NBTTagInt extends NBTPrimitive {
    public NBTTagInt(int data) {
        super(data, 3);
    }

    public NBTTagInt func_74737_b() {
        return new NBTTagInt(func_150287_d());
    }
}
