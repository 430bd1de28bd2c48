// Stand-in for Minecraft/Forge: a netty buffer with UUID and NBT compound codecs.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.DuplicatedByteBuf;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;
import net.minecraft.nbt.INBTBase;
import net.minecraft.nbt.NBTTagCompound;

@SuppressWarnings("deprecation")
public class PacketBuffer extends DuplicatedByteBuf {
    public PacketBuffer(ByteBuf buffer) {
        super(buffer);
    }

    public PacketBuffer func_179252_a(UUID id) {
        writeLong(id.getMostSignificantBits());
        writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID func_179253_g() {
        return new UUID(readLong(), readLong());
    }

    /**
     * Writes no root-tag name after the type byte and wraps failures in UncheckedIOException, so
     * its bytes and errors differ from the game's codec.
     */
    public PacketBuffer func_150786_a(NBTTagCompound compound) {
        if (compound == null) {
            writeByte(0);
            return this;
        }
        writeByte(10);
        try {
            compound.write(new ByteBufOutputStream(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /**
     * Reads with no size limit, where the game caps a packet compound's size.
     */
    public NBTTagCompound func_150793_b() {
        byte type = readByte();
        if (type == 0) {
            return null;
        }
        try {
            return (NBTTagCompound) INBTBase.read(type, new ByteBufInputStream(this));
        } catch (IOException | ClassCastException e) {
            throw new IllegalStateException("Bad NBT compound in packet", e);
        }
    }
}
