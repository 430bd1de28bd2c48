// Stand-in for Minecraft/Forge: the integrated server with its player list and worlds.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;
import net.minecraft.world.dimension.DimensionType;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final Map<DimensionType, WorldServer> worlds = new LinkedHashMap<>();

    public PlayerList func_184103_al() {
        return playerList;
    }

    public synchronized WorldServer func_71218_a(DimensionType dimension) {
        WorldServer world = worlds.get(dimension);
        if (world == null) {
            world = new WorldServer(this, dimension);
            worlds.put(dimension, world);
        }
        return world;
    }
}
