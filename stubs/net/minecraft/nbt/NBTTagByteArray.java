// Stand-in for Minecraft/Forge: NBT tag of type 7 (byte array).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagByteArray implements INBTBase {
    private final byte[] data;

    public NBTTagByteArray(byte[] data) {
        this.data = data;
    }

    public byte[] func_150292_c() {
        return data;
    }

    public byte func_74732_a() {
        return 7;
    }

    public NBTTagByteArray func_74737_b() {
        return new NBTTagByteArray(data.clone());
    }

    public void write(DataOutput out) throws IOException {
        out.writeInt(data.length);
        out.write(data);
    }

    public boolean equals(Object other) {
        return other instanceof NBTTagByteArray && Arrays.equals(data, ((NBTTagByteArray) other).data);
    }

    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
