// Stand-in for Minecraft/Forge: NBT tag of type 11 (int array).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagIntArray implements INBTBase {
    private final int[] data;

    public NBTTagIntArray(int[] data) {
        this.data = data;
    }

    public int[] func_150302_c() {
        return data;
    }

    public byte func_74732_a() {
        return 11;
    }

    public NBTTagIntArray func_74737_b() {
        return new NBTTagIntArray(data.clone());
    }

    public void write(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (int value : data) {
            out.writeInt(value);
        }
    }

    public boolean equals(Object other) {
        return other instanceof NBTTagIntArray && Arrays.equals(data, ((NBTTagIntArray) other).data);
    }

    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
