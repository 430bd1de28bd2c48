// Stand-in for Minecraft/Forge: packet describing an explosion and the knockback of its receiver.
package net.minecraft.network.play.server;

import java.util.List;
import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

public class SPacketExplosion implements Packet<Object> {
    public final double x;
    public final double y;
    public final double z;
    public final float strength;
    public final List<BlockPos> affectedBlockPositions;
    public final Vec3d playerKnockback;

    public SPacketExplosion(double x, double y, double z, float strength, List<BlockPos> affectedBlockPositions, Vec3d playerKnockback) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.strength = strength;
        this.affectedBlockPositions = affectedBlockPositions;
        // Keeps knockback as given, null included; the game stores three floats, zero for null.
        this.playerKnockback = playerKnockback;
    }
}
