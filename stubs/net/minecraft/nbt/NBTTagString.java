// Stand-in for Minecraft/Forge: NBT tag of type 8 (string).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString implements INBTBase {
    private final String data;

    public NBTTagString(String data) {
        this.data = data;
    }

    public String func_150285_a_() {
        return data;
    }

    public byte func_74732_a() {
        return 8;
    }

    public NBTTagString func_74737_b() {
        return new NBTTagString(data);
    }

    public void write(DataOutput out) throws IOException {
        out.writeUTF(data);
    }

    public boolean equals(Object other) {
        return other instanceof NBTTagString && data.equals(((NBTTagString) other).data);
    }

    public int hashCode() {
        return data.hashCode();
    }

    /**
     * Adds quotes without escaping inner quotes or backslashes, unlike the game's tag.
     */
    public String toString() {
        return '"' + data + '"';
    }
}
