// Stand-in for Minecraft/Forge: a numeric NBT tag readable as any number type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTPrimitive implements INBTBase {
    private final Number value;
    private final byte id;

    protected NBTPrimitive(Number value, int id) {
        this.value = value;
        this.id = (byte) id;
    }

    public byte func_74732_a() {
        return id;
    }

    public void write(DataOutput out) throws IOException {
        switch (id) {
            case 1: out.writeByte(value.byteValue()); break;
            case 2: out.writeShort(value.shortValue()); break;
            case 3: out.writeInt(value.intValue()); break;
            case 4: out.writeLong(value.longValue()); break;
            case 5: out.writeFloat(value.floatValue()); break;
            default: out.writeDouble(value.doubleValue());
        }
    }

    public long func_150291_c() {
        return value.longValue();
    }

    public int func_150287_d() {
        return value.intValue();
    }

    public short func_150289_e() {
        return value.shortValue();
    }

    public byte func_150290_f() {
        return value.byteValue();
    }

    public double func_150286_g() {
        return value.doubleValue();
    }

    public float func_150288_h() {
        return value.floatValue();
    }

    public boolean equals(Object other) {
        return other instanceof NBTPrimitive && id == ((NBTPrimitive) other).id && value.equals(((NBTPrimitive) other).value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    /**
     * Prints the bare number, while the game's tags add a type suffix to all but int, as 1b or
     * 2.0f.
     */
    public String toString() {
        return String.valueOf(value);
    }
}
