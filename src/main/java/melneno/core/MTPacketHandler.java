/*
 * Owns the mod's single network channel and the message types sent over it. Each registered class
 * is written with its own toBytes and rebuilt through a no-argument constructor plus fromBytes. On
 * the receiving side it is handled by casting it to the server-bound or client-bound message
 * interface. registerMessages must run before any send, since ids come from registration order.
 * The send helpers pick the recipients: one player, players near a point, players in a dimension
 * or all players, with optional exclusions.
 */
package melneno.core;

import melneno.network.IMTMessage;
import melneno.network.MTMessageAddExperience;
import melneno.network.MTMessageEData;
import melneno.network.MTMessageModifyAttribute;
import melneno.network.MTMessagePlaySound;
import melneno.network.MTMessageSpawnParticle;
import melneno.network.MTMessageUpdateFoodStats;
import melneno.util.MTEntityUtil;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.dimension.DimensionType;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public final class MTPacketHandler {

    // 管道的label
    private static final String PROTOCOL_VERSION = "melneno";
    // 管道
    private static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation(MTConstants.MODID, "main"), () -> PROTOCOL_VERSION, version -> PROTOCOL_VERSION.equals(version), version -> PROTOCOL_VERSION.equals(version));

    // 每个网络包都需要一个id
    private static int MESSAGE_ID = 0;

    public static void registerMessages() {
        registerMessage(MTMessageEData.class);
        registerMessage(MTMessagePlaySound.class);
        registerMessage(MTMessageSpawnParticle.class);
        registerMessage(MTMessageAddExperience.class);
        registerMessage(MTMessageModifyAttribute.class);
        registerMessage(MTMessageUpdateFoodStats.class);
    }

    /**
     * Ids come from the static counter in call order, so reordering the list in registerMessages
     * shifts every later id. Both sides must register the same classes in the same order for the
     * ids to agree.
     */
    private static <MSG extends IMTMessage> void registerMessage(Class<MSG> messageClass) {
        // 网络包的编码方式
        BiConsumer<MSG, PacketBuffer> encoder = (msg, buf) -> msg.toBytes(buf);

        // 网络包的解码方式
        Function<PacketBuffer, MSG> decoder = buf -> {
            MSG msg = null;
            try {
                msg = messageClass.newInstance();
                msg.fromBytes(buf);
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
            return msg;
        };

        // 网络包的处理方式，按发送方向分发到服务端或客户端
        BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer = (msg, ctx) -> {
            NetworkEvent.Context c = ctx.get();
            // A packet that started on the client is handled as server-bound with the sending
            // player; any other packet is handled as client-bound with the local player. A class
            // sent in a given direction must implement the matching interface, or the cast throws.
            if (c.getDirection().getOriginationSide() == LogicalSide.CLIENT) {
                ((IMTMessage.IMTMessageToServer) msg).onMessageToServer(c.getSender());
            } else {
                ((IMTMessage.IMTMessageToClient) msg).onMessageToClient(Minecraft.func_71410_x().field_71439_g);
            }
            c.setPacketHandled(true);
        };

        // 注册网络包
        INSTANCE.registerMessage(MESSAGE_ID++, messageClass, encoder, decoder, messageConsumer);
    }

    public static void sendToServer(IMTMessage.IMTMessageToServer message) {
        INSTANCE.sendToServer(message);
    }

    public static void sendTo(IMTMessage.IMTMessageToClient message, EntityPlayerMP player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static void sendToNear(IMTMessage.IMTMessageToClient message, double x, double y, double z, double radius, DimensionType dimension, EntityPlayerMP... excluded) {
        List<EntityPlayerMP> players = MTEntityUtil.getPlayerList();
        playerloop:
        for (EntityPlayerMP player : players) {
            // A null dimension matches every player; otherwise only players whose dimension is
            // that same object pass.
            if ((dimension == null) || (player.field_71093_bK == dimension)) {
                double dx = player.field_70165_t - x;
                double dy = player.field_70163_u - y;
                double dz = player.field_70161_v - z;
                // A radius of zero or less turns the distance test off, which sendToDimension and
                // sendToAll rely on. Squared values are compared: with radius 16, a player offset
                // by (10, 0, 12) gives 100 + 144 = 244 < 256 and receives the message.
                if ((radius <= 0.0D) || ((dx * dx + dy * dy + dz * dz) < radius * radius)) {
                    for (EntityPlayerMP mp : excluded) {
                        if (player == mp) {
                            // A match in the exclusion list jumps to the next player of the outer
                            // loop, so that player gets nothing.
                            continue playerloop;
                        }
                    }
                    sendTo(message, player);
                }
            }
        }
    }

    public static void sendToNear(IMTMessage.IMTMessageToClient message, Entity targetPoint, double radius, EntityPlayerMP... excluded) {
        // The entity's position and dimension serve as the centre and the dimension filter.
        sendToNear(message, targetPoint.field_70165_t, targetPoint.field_70163_u, targetPoint.field_70161_v, radius, targetPoint.field_71093_bK, excluded);
    }

    public static void sendToDimension(IMTMessage.IMTMessageToClient message, DimensionType dimension, EntityPlayerMP... excluded) {
        sendToNear(message, 0.0D, 0.0D, 0.0D, 0.0D, dimension, excluded);
    }

    public static void sendToAll(IMTMessage.IMTMessageToClient message, EntityPlayerMP... excluded) {
        sendToNear(message, 0.0D, 0.0D, 0.0D, 0.0D, null, excluded);
    }

}
