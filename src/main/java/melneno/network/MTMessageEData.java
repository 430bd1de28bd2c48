/*
 * Carries a set of NBT data compounds for one entity between client and server, each tagged with
 * the index of its EMTEDataID. toBytes and fromBytes write and read, in the same order, the entity
 * ID, the activate flag, the entry count and then one index and compound pair per entry. On the
 * server an empty list is a request that is answered with all of the entity's data, while a
 * non-empty list is relayed and applied only when the entity is the sender. Clients apply whatever
 * they receive through updateData.
 */
package melneno.network;

import melneno.core.MTPacketHandler;
import melneno.data.edata.EMTEDataID;
import melneno.util.MTEntityUtil;

import java.util.ArrayList;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;

public final class MTMessageEData implements IMTMessage.IMTMessageBiDirectional {
    private Object entityID = null;
    private ArrayList<Integer> dataIDList = new ArrayList<>();
    private ArrayList<NBTTagCompound> eDataList = new ArrayList<>();
    private boolean needActivate = false;

    public MTMessageEData() {
    }

    public MTMessageEData(final Entity entity) {
        this.entityID = MTEntityUtil.getIDFromEntity(entity);
    }

    /**
     * Skips any ID whose getData returns null, so dataIDList and eDataList grow together and
     * always have the same length.
     */
    public MTMessageEData(final Entity entity, final boolean needActivate, final EMTEDataID<?>... dataID) {
        this(entity);
        this.needActivate = needActivate;
        for (int i = 0, n = dataID.length; i < n; ++i) {
            final NBTTagCompound eData = dataID[i].getData(entity);
            if (eData == null)
                continue;
            this.dataIDList.add(dataID[i].ordinal);
            this.eDataList.add(eData);
        }
    }

    @Override
    public void toBytes(final PacketBuffer buf) {
        MTEntityUtil.writeEntityIDtoBuf(buf, this.entityID);
        buf.writeBoolean(this.needActivate);
        final int n = this.dataIDList.size();
        buf.writeInt(n);
        for (int i = 0; i < n; ++i) {
            buf.writeInt(this.dataIDList.get(i));
            buf.func_150786_a(this.eDataList.get(i));
        }
    }

    @Override
    public void fromBytes(final PacketBuffer buf) {
        this.entityID = MTEntityUtil.readEntityIDfromBuf(buf);
        this.needActivate = buf.readBoolean();
        final int n = buf.readInt();
        // Both lists are cleared before reading so that a reused instance holds only the entries
        // of this buffer.
        this.dataIDList.clear();
        this.eDataList.clear();
        for (int i = 0; i < n; ++i) {
            this.dataIDList.add(buf.readInt());
            this.eDataList.add(buf.func_150793_b());
        }
    }

    private void updateData(final Entity entity) {
        for (int i = 0, n = this.dataIDList.size(); i < n; ++i) {
            // The ordinal written by the sender is used as an index into EMTEDataID.values, so
            // both sides must share the same ID order.
            final EMTEDataID<?> dataID = EMTEDataID.values[this.dataIDList.get(i)];
            dataID.updateData(entity, this.eDataList.get(i));
            // Activation runs after updateData has stored the new compound, so it acts on the data
            // just received.
            if (this.needActivate)
                dataID.getData(entity).activate();
        }
    }

    @Override
    public void onMessageToServer(final EntityPlayerMP player) {
        final Entity entity = MTEntityUtil.getEntityFromID(player.field_70170_p, this.entityID);
        if (entity == null)
            return;
        // An empty message asks the server for all of the entity's data; a client may write only
        // its own player's data.
        if (this.dataIDList.size() <= 0)
            MTPacketHandler.sendTo(new MTMessageEData(entity, true, EMTEDataID.values), player);
        else if (entity == player) {
            // The unchanged message is passed on through sendToAll before the server applies it to
            // its own copy of the entity.
            MTPacketHandler.sendToAll(this, player);
            this.updateData(entity);
        }
    }

    @Override
    public void onMessageToClient(final EntityPlayerSP player) {
        // With no local player there is no world in which to look up the entity, so the message is
        // dropped.
        if (player == null)
            return;
        final Entity entity = MTEntityUtil.getEntityFromID(player.field_70170_p, this.entityID);
        if (entity == null)
            return;
        this.updateData(entity);
    }
}
