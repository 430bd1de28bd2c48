/*
 * Adds or removes an attribute modifier on a living entity and keeps both sides in step.
 * Attributes travel as small integer IDs from a static registry built in a fixed order, so client
 * and server must register the same attributes in the same order. The modifier itself travels as
 * NBT. The server applies a change only to the sender's own player and rebroadcasts it to everyone
 * when it succeeded and func_111111_c returns false. Clients apply any message whose entity is
 * living.
 */
package melneno.network;

import melneno.core.MTPacketHandler;
import melneno.util.MTEntityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.PacketBuffer;

public final class MTMessageModifyAttribute implements IMTMessage.IMTMessageBiDirectional {
    public Object entityID = null;
    public IAttribute attribute = null;
    public AttributeModifier modifier = null;
    public boolean apply = false;

    /**
     * The list index of each attribute is its wire ID.
     */
    private static final List<IAttribute> MAP_ID2ATTR = new ArrayList<>();
    /**
     * Reverse lookup used by toBytes to turn an attribute into its wire ID.
     */
    private static final Map<IAttribute, Integer> MAP_ATTR2ID = new HashMap<>();

    static {
        // Registration order fixes the IDs. The first attribute gets 0 and REACH_DISTANCE, the
        // thirteenth, gets 12.
        register(SharedMonsterAttributes.field_111267_a);
        register(SharedMonsterAttributes.field_111265_b);
        register(SharedMonsterAttributes.field_111266_c);
        register(SharedMonsterAttributes.field_111263_d);
        register(SharedMonsterAttributes.field_193334_e);
        register(SharedMonsterAttributes.field_111264_e);
        register(SharedMonsterAttributes.field_188790_f);
        register(SharedMonsterAttributes.field_188791_g);
        register(SharedMonsterAttributes.field_189429_h);
        register(SharedMonsterAttributes.field_188792_h);
        register(EntityLivingBase.SWIM_SPEED);
        register(EntityLivingBase.NAMETAG_DISTANCE);
        register(EntityPlayer.REACH_DISTANCE);
    }

    private static void register(final IAttribute attribute) {
        // The current size is read before the add, so the stored ID equals the index the attribute
        // takes in the list.
        MAP_ATTR2ID.put(attribute, MAP_ID2ATTR.size());
        MAP_ID2ATTR.add(attribute);
    }

    public MTMessageModifyAttribute() { }

    public MTMessageModifyAttribute(final EntityLivingBase entity, final IAttribute attribute, final AttributeModifier modifier, final boolean apply) {
        this.entityID = MTEntityUtil.getIDFromEntity(entity);
        this.attribute = attribute;
        this.modifier = modifier;
        this.apply = apply;
    }

    @Override
    public void toBytes(final PacketBuffer buf) {
        MTEntityUtil.writeEntityIDtoBuf(buf, this.entityID);
        // Only attributes registered in the static block have an ID in this map.
        buf.writeInt(MAP_ATTR2ID.get(this.attribute));
        buf.func_150786_a(SharedMonsterAttributes.func_111262_a(this.modifier));
        buf.writeBoolean(this.apply);
    }

    @Override
    public void fromBytes(final PacketBuffer buf) {
        this.entityID = MTEntityUtil.readEntityIDfromBuf(buf);
        // The wire ID is used as a list index, which reverses register.
        this.attribute = MAP_ID2ATTR.get(buf.readInt());
        this.modifier = SharedMonsterAttributes.func_111259_a(buf.func_150793_b());
        this.apply = buf.readBoolean();
    }

    @Override
    public void onMessageToServer(final EntityPlayerMP player) {
        final Entity entity = MTEntityUtil.getEntityFromID(player.field_70170_p, this.entityID);
        // A client may change only its own player's attributes.
        if (entity != player)
            return;
        // The cast holds because entity is the same object as the sending player. A false result
        // returns early, so a failed change is never broadcast.
        if (!MTEntityUtil.modifyAttribute((EntityLivingBase) entity, this.attribute, this.modifier, this.apply))
            return;
        // The rebroadcast happens only when the attribute's func_111111_c check returns false.
        if (!this.attribute.func_111111_c())
            MTPacketHandler.sendToAll(this);
    }

    @Override
    public void onMessageToClient(final EntityPlayerSP player) {
        if (player == null)
            return;
        final Entity entity = MTEntityUtil.getEntityFromID(player.field_70170_p, this.entityID);
        // The instanceof test also filters out a null result from the entity lookup.
        if (entity instanceof EntityLivingBase)
            MTEntityUtil.modifyAttribute((EntityLivingBase) entity, this.attribute, this.modifier, this.apply);
    }
}
