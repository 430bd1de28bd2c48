/*
 * Batches particle spawns for one dimension into a single message. Each ParticleParam holds a
 * particle ID from MTParticles, a position, a speed, an optional entity ID and a flag saying
 * whether the particle dies with that entity. The server spawns nothing itself; it forwards the
 * whole batch to the dimension's players. Each client then spawns every entry. Entries tied to an
 * entity are created through the particle manager and, when the result is an AMTParticle, set to
 * follow that entity. Entries without an entity go straight to the client world.
 */
package melneno.network;

import melneno.client.particle.AMTParticle;
import melneno.core.MTPacketHandler;
import melneno.core.MTParticles;
import melneno.util.MTEntityUtil;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.particle.Particle;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.IParticleData;
import net.minecraft.world.dimension.DimensionType;

public final class MTMessageSpawnParticle implements IMTMessage.IMTMessageBiDirectional {
    public DimensionType dimensionType;
    /**
     * Entries are only ever appended, through addParticle on the sending side and through
     * fromBytes on the receiving side.
     */
    public final ArrayList<ParticleParam> params = new ArrayList<>();

    public MTMessageSpawnParticle() {
    }

    public MTMessageSpawnParticle(DimensionType dimensionType) {
        this.dimensionType = dimensionType;
    }

    public MTMessageSpawnParticle(DimensionType dimensionType, final IParticleData particleType, final double xCoord, final double yCoord, final double zCoord, final double xSpeed, final double ySpeed, final double zSpeed, final Entity entity, final boolean shouldDieWithEntity) {
        this(dimensionType);
        this.addParticle(particleType, xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed, entity, shouldDieWithEntity);
    }

    /**
     * Shared by addParticle and fromBytes, so entries built locally and entries read from the wire
     * take the same form.
     */
    private void _addParticle(final int particleID, final double xCoord, final double yCoord, final double zCoord, final double xSpeed, final double ySpeed, final double zSpeed, final Object entityID, final boolean shouldDieWithEntity) {
        params.add(new ParticleParam(particleID, xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed, entityID, shouldDieWithEntity));
    }

    public void addParticle(final IParticleData particleType, final double xCoord, final double yCoord, final double zCoord, final double xSpeed, final double ySpeed, final double zSpeed, final Entity entity, final boolean shouldDieWithEntity) {
        // Turns the particle type into its numeric ID through PARTICLETYPE_TO_ID and the entity
        // into its wire ID before storing the entry.
        this._addParticle(MTParticles.PARTICLETYPE_TO_ID.get(particleType), xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed, MTEntityUtil.getIDFromEntity(entity), shouldDieWithEntity);

    }

    @Override
    public void toBytes(final PacketBuffer buf) {
        // The count is written before the dimension ID, and fromBytes reads them in that same
        // order. Each entry then takes an int, six doubles, an entity ID and a boolean.
        buf.writeInt(this.params.size());
        // The dimension is sent as its numeric ID from func_186068_a and rebuilt on the other side
        // with func_186069_a.
        buf.writeInt(dimensionType.func_186068_a());
        for (int i = 0; i < this.params.size(); ++i) {
            final ParticleParam param = this.params.get(i);
            buf.writeInt(param.particleID);
            buf.writeDouble(param.xCoord);
            buf.writeDouble(param.yCoord);
            buf.writeDouble(param.zCoord);
            buf.writeDouble(param.xSpeed);
            buf.writeDouble(param.ySpeed);
            buf.writeDouble(param.zSpeed);
            MTEntityUtil.writeEntityIDtoBuf(buf, param.entityID);
            buf.writeBoolean(param.shouldDieWithEntity);
        }

    }

    @Override
    public void fromBytes(final PacketBuffer buf) {
        // Read entries are appended to params, which starts empty on an instance made with the
        // no-argument constructor.
        final int size = buf.readInt();
        dimensionType = DimensionType.func_186069_a(buf.readInt());
        for (int i = 0; i < size; ++i) {
            final int particleID = buf.readInt();
            final double xCoord = buf.readDouble();
            final double yCoord = buf.readDouble();
            final double zCoord = buf.readDouble();
            final double xSpeed = buf.readDouble();
            final double ySpeed = buf.readDouble();
            final double zSpeed = buf.readDouble();
            final Object entityID = MTEntityUtil.readEntityIDfromBuf(buf);
            final boolean shouldDieWithEntity = buf.readBoolean();
            this._addParticle(particleID, xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed, entityID, shouldDieWithEntity);
        }

    }

    @Override
    public void onMessageToServer(EntityPlayerMP player) {
        // Relays this same message, unchanged, to the players in dimensionType.
        MTPacketHandler.sendToDimension(this, dimensionType);
    }

    @Override
    public void onMessageToClient(final EntityPlayerSP player) {
        // Without a local player there is no world to spawn into.
        if (player == null)
            return;
        for (int i = 0; i < this.params.size(); ++i) {
            final ParticleParam param = this.params.get(i);
            // Maps the wire ID back to a particle type through the reverse table in MTParticles.
            final IParticleData type = MTParticles.ID_TO_PARTICLETYPE.get(param.particleID);
            // Entity-bound entries use the particle manager because it returns the created
            // Particle. Only an AMTParticle gets the follow target; any other type spawns without
            // following.
            if (param.entityID != null) {
                final Particle particle = Minecraft.func_71410_x().field_71452_i.func_199280_a(type, param.xCoord, param.yCoord, param.zCoord, param.xSpeed, param.ySpeed, param.zSpeed);
                if (particle instanceof AMTParticle) {
                    final AMTParticle mtParticle = (AMTParticle) particle;
                    mtParticle.setFollowEntity(MTEntityUtil.getEntityFromID(player.field_70170_p, param.entityID), param.shouldDieWithEntity);
                }
            } else {
                // Entries with no entity spawn through the client world, and no particle object is
                // kept.
                player.field_70170_p.func_195594_a(type, param.xCoord, param.yCoord, param.zCoord, param.xSpeed, param.ySpeed, param.zSpeed);
            }
        }

    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing message
     * instance.
     */
    public class ParticleParam {
        public int particleID;
        public double xCoord;
        public double yCoord;
        public double zCoord;
        public double xSpeed;
        public double ySpeed;
        public double zSpeed;
        public Object entityID;
        public boolean shouldDieWithEntity;

        public ParticleParam(final int particleID, final double xCoord, final double yCoord, final double zCoord, final double xSpeed, final double ySpeed, final double zSpeed, final Object entityID, final boolean shouldDieWithEntity) {
            this.particleID = particleID;
            this.xCoord = xCoord;
            this.yCoord = yCoord;
            this.zCoord = zCoord;
            this.xSpeed = xSpeed;
            this.ySpeed = ySpeed;
            this.zSpeed = zSpeed;
            this.entityID = entityID;
            this.shouldDieWithEntity = shouldDieWithEntity;
        }
    }
}
