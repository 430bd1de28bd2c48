// Stand-in for Minecraft/Forge: packet holding an entity's id and motion.
package net.minecraft.network.play.server;

import net.minecraft.entity.Entity;
import net.minecraft.network.Packet;

public class SPacketEntityVelocity implements Packet<Object> {
    public final int entityID;
    public final double motionX;
    public final double motionY;
    public final double motionZ;

    /**
     * Keeps raw doubles; the game clamps motion to 3.9 and stores ints.
     */
    public SPacketEntityVelocity(Entity entity) {
        this.entityID = entity.func_145782_y();
        this.motionX = entity.field_70159_w;
        this.motionY = entity.field_70181_x;
        this.motionZ = entity.field_70179_y;
    }
}
