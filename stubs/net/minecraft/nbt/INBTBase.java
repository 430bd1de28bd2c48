// Stand-in for Minecraft/Forge: the common type of NBT tags, with their binary form.
package net.minecraft.nbt;

import java.io.*;

public interface INBTBase {
    byte func_74732_a();

    INBTBase func_74737_b();

    void write(DataOutput out) throws IOException;

    /**
     * Reads with no depth or size limit, unlike the game's reader, which tracks both and rejects
     * nesting deeper than 512.
     */
    static INBTBase read(byte id, DataInput in) throws IOException {
        switch (id) {
            case 1: return new NBTTagByte(in.readByte());
            case 2: return new NBTTagShort(in.readShort());
            case 3: return new NBTTagInt(in.readInt());
            case 4: return new NBTTagLong(in.readLong());
            case 5: return new NBTTagFloat(in.readFloat());
            case 6: return new NBTTagDouble(in.readDouble());
            case 7: {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return new NBTTagByteArray(bytes);
            }
            case 8: return new NBTTagString(in.readUTF());
            case 9: {
                NBTTagList list = new NBTTagList();
                byte type = in.readByte();
                for (int i = in.readInt(); i > 0; i--) {
                    list.add(read(type, in));
                }
                return list;
            }
            case 10: {
                NBTTagCompound compound = new NBTTagCompound();
                for (byte type = in.readByte(); type != 0; type = in.readByte()) {
                    String key = in.readUTF();
                    compound.func_74782_a(key, read(type, in));
                }
                return compound;
            }
            case 11: {
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = in.readInt();
                }
                return new NBTTagIntArray(ints);
            }
            // Type 12 (long array), which the game reads, is unknown here and throws.
            default: throw new IOException("Unknown NBT tag type " + id);
        }
    }
}
