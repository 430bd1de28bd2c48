/*
 * Carries a sound request from a client to the server. toBytes writes position, sound, category,
 * volume and pitch, and fromBytes reads them back in the same order. onMessageToServer then plays
 * the sound in the sending player's world. Neither the sound nor the category is sent by name, so
 * both ends must agree on MTSounds' id mapping and on the order of the SoundCategory enum.
 */
package melneno.network;

import melneno.core.MTSounds;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

/**
 * Received by the server only; plays the sound in the sender's world at the given place.
 */
public final class MTMessagePlaySound implements IMTMessage.IMTMessageToServer {
    private double x, y, z;
    private SoundEvent sound;
    private SoundCategory category;
    private float volume, pitch;

    /**
     * Leaves every field unset; fromBytes has to fill them before onMessageToServer runs.
     */
    public MTMessagePlaySound() { }
    public MTMessagePlaySound(final double x, final double y, final double z, final SoundEvent sound, final SoundCategory category, final float volume, final float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.sound = sound;
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
    }

    @Override
    public void toBytes(final PacketBuffer buf) {
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
        // The sound travels as an integer id from MTSounds, and getSound turns it back into a
        // SoundEvent on the receiving side.
        buf.writeInt(MTSounds.getSoundID(this.sound));
        // The category is sent as its ordinal and read back by indexing SoundCategory.values().
        buf.writeInt(this.category.ordinal());
        buf.writeFloat(this.volume);
        buf.writeFloat(this.pitch);
    }

    @Override
    public void fromBytes(final PacketBuffer buf) {
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        this.sound = MTSounds.getSound(buf.readInt());
        this.category = SoundCategory.values()[buf.readInt()];
        this.volume = buf.readFloat();
        this.pitch = buf.readFloat();
    }

    @Override
    public void onMessageToServer(final EntityPlayerMP player) {
        player.field_70170_p.func_184148_a(null, this.x, this.y, this.z, this.sound, this.category, this.volume, this.pitch);
    }
}
