// Stand-in for Minecraft/Forge: a message channel, as a synchronous loopback between the client and its server.
package net.minecraftforge.fml.network.simple;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.PacketBuffer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import standin.Host;

public class SimpleChannel {
    private record Codec<MSG>(int index, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder,
            BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Integer, Codec<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Codec<?>> byClass = new HashMap<>();

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        Codec<MSG> codec = new Codec<>(index, encoder, decoder, messageConsumer);
        byIndex.put(index, codec);
        byClass.put(messageType, codec);
    }

    public <MSG> void sendToServer(MSG message) {
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (client == null || server == null) {
            return;
        }
        PacketBuffer buffer = encode(message);
        // Unlike Forge's send over the connection, the buffer goes straight to the server player
        // whose profile id matches the local client, on a new server-group thread, and nothing is
        // sent when either side is missing.
        Host.runOnServer(() -> {
            for (EntityPlayerMP sender : server.func_184103_al().func_181057_v()) {
                if (sameProfile(sender, client)) {
                    deliver(buffer, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
                    return;
                }
            }
        });
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        // Players other than the local client's match get nothing here, where Forge sends to each
        // target's connection.
        for (EntityPlayerMP player : target.getPlayers()) {
            if (client != null && sameProfile(player, client)) {
                PacketBuffer buffer = encode(message);
                Host.runOnClient(() -> deliver(buffer, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null)));
            }
        }
    }

    private static boolean sameProfile(EntityPlayer first, EntityPlayer second) {
        UUID id = first.func_146103_bH().getId();
        return id != null && id.equals(second.func_146103_bH().getId());
    }

    @SuppressWarnings("unchecked")
    private <MSG> PacketBuffer encode(MSG message) {
        Codec<MSG> codec = (Codec<MSG>) byClass.get(message.getClass());
        if (codec == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered");
        }
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.writeByte(codec.index());
        codec.encoder().accept(message, buffer);
        return buffer;
    }

    @SuppressWarnings("unchecked")
    private void deliver(PacketBuffer buffer, NetworkEvent.Context context) {
        Codec<Object> codec = (Codec<Object>) byIndex.get((int) buffer.readUnsignedByte());
        codec.handler().accept(codec.decoder().apply(buffer), () -> context);
    }
}
