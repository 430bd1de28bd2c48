// Stand-in for Minecraft/Forge: NBT tag of type 10, named tags.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.*;

public class NBTTagCompound implements INBTBase {
    private final Map<String, INBTBase> tags = new HashMap<>();

    public Set<String> func_150296_c() {
        return tags.keySet();
    }

    public void func_74782_a(String key, INBTBase value) {
        if (value == null) {
            throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        }
        tags.put(key, value);
    }

    public INBTBase func_74781_a(String key) {
        return tags.get(key);
    }

    public void func_82580_o(String key) {
        tags.remove(key);
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    public void func_74757_a(String key, boolean value) {
        func_74782_a(key, new NBTTagByte((byte) (value ? 1 : 0)));
    }

    public void func_186854_a(String key, UUID value) {
        func_74782_a(key + "Most", new NBTTagLong(value.getMostSignificantBits()));
        func_74782_a(key + "Least", new NBTTagLong(value.getLeastSignificantBits()));
    }

    public boolean func_186855_b(String key) {
        return tags.get(key + "Most") instanceof NBTPrimitive && tags.get(key + "Least") instanceof NBTPrimitive;
    }

    public UUID func_186857_a(String key) {
        return new UUID(longAt(key + "Most"), longAt(key + "Least"));
    }

    private long longAt(String key) {
        INBTBase tag = tags.get(key);
        return tag instanceof NBTPrimitive ? ((NBTPrimitive) tag).func_150291_c() : 0L;
    }

    public NBTTagCompound func_74775_l(String key) {
        INBTBase tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public NBTTagCompound func_197643_a(NBTTagCompound other) {
        other.tags.forEach((key, tag) -> {
            if (tag instanceof NBTTagCompound && tags.get(key) instanceof NBTTagCompound) {
                ((NBTTagCompound) tags.get(key)).func_197643_a((NBTTagCompound) tag);
            } else {
                tags.put(key, tag.func_74737_b());
            }
        });
        return this;
    }

    public byte func_74732_a() {
        return 10;
    }

    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.func_74737_b()));
        return copy;
    }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, INBTBase> entry : tags.entrySet()) {
            out.writeByte(entry.getValue().func_74732_a());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(0);
    }

    public boolean equals(Object other) {
        return other instanceof NBTTagCompound && tags.equals(((NBTTagCompound) other).tags);
    }

    public int hashCode() {
        return tags.hashCode();
    }

    /**
     * Gives the map's key=value form, not the game's key:value tag text.
     */
    public String toString() {
        return tags.toString();
    }
}
