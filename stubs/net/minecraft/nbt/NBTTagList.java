// Stand-in for Minecraft/Forge: NBT tag of type 9, a list of tags of one type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.*;

public class NBTTagList extends AbstractList<INBTBase> implements INBTBase {
    private final List<INBTBase> tags = new ArrayList<>();
    private byte tagType = 0;

    private boolean accepts(INBTBase tag) {
        if (tag.func_74732_a() == 0 || (tagType != 0 && tag.func_74732_a() != tagType)) {
            return false;
        }
        tagType = tag.func_74732_a();
        return true;
    }

    public boolean add(INBTBase tag) {
        return accepts(tag) && tags.add(tag);
    }

    public INBTBase set(int index, INBTBase tag) {
        INBTBase old = tags.get(index);
        return accepts(tag) ? tags.set(index, tag) : old;
    }

    public INBTBase get(int index) {
        return tags.get(index);
    }

    public INBTBase remove(int index) {
        return tags.remove(index);
    }

    public INBTBase func_197649_b(int index) {
        return remove(index);
    }

    public int size() {
        return tags.size();
    }

    public NBTTagCompound func_150305_b(int index) {
        return index >= 0 && index < size() && get(index) instanceof NBTTagCompound ? (NBTTagCompound) get(index) : new NBTTagCompound();
    }

    public byte func_74732_a() {
        return 9;
    }

    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (INBTBase tag : tags) {
            copy.add(tag.func_74737_b());
        }
        copy.tagType = tagType;
        return copy;
    }

    public void write(DataOutput out) throws IOException {
        out.writeByte(tags.isEmpty() ? 0 : tagType);
        out.writeInt(tags.size());
        for (INBTBase tag : tags) {
            tag.write(out);
        }
    }
}
