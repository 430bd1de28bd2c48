// Stand-in for Minecraft/Forge: the server's world of one dimension.
package net.minecraft.world;

import net.minecraft.particles.IParticleData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.dimension.DimensionType;

public class WorldServer extends World {
    private final MinecraftServer server;

    public WorldServer(MinecraftServer server, DimensionType dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer func_73046_m() {
        return server;
    }

    /**
     * Returns count, where the game's server world returns how many nearby players it sent the
     * particle to.
     */
    public int func_195598_a(IParticleData type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
        spawnedParticles.add(new SpawnedParticle(type, x, y, z, xOffset, yOffset, zOffset, count));
        return count;
    }
}
