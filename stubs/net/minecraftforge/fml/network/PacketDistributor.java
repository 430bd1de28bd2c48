// Stand-in for Minecraft/Forge: picks the player a server message goes to.
package net.minecraftforge.fml.network;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.entity.player.EntityPlayerMP;

public class PacketDistributor<T> {
    public static final PacketDistributor<EntityPlayerMP> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(input);
    }

    public static class PacketTarget {
        private final Supplier<?> player;

        PacketTarget(Supplier<?> player) {
            this.player = player;
        }

        public List<EntityPlayerMP> getPlayers() {
            return Collections.singletonList((EntityPlayerMP) player.get());
        }
    }
}
