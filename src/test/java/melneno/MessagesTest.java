/*
 * Checks what the mod's messages carry between server and client through the host: skill
 * allocation from the key and GUI, attribute modifiers from either side, and client requests the
 * server must refuse. It also covers particles that follow an entity, frame texture coordinates,
 * sendToNear's range, dimension and exclusion rules, and entity ids written to a packet buffer.
 * Each test joins a player, runs steps on a chosen side through Host.runOnServer, runOnClient or
 * their call variants, then asserts on both sides. The particle helpers work on the live client
 * particle list, and sendNear uses the client's food level to show whether a message arrived.
 */
package melneno;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.UUID;
import melneno.client.particle.AMTParticle;
import melneno.client.particle.MTParticleSkillAllocated;
import melneno.core.MTKeyBindings;
import melneno.core.MTPacketHandler;
import melneno.core.MTParticles;
import melneno.core.MTSounds;
import melneno.data.edata.EMTEDataID;
import melneno.network.MTMessageAddExperience;
import melneno.network.MTMessageEData;
import melneno.network.MTMessageModifyAttribute;
import melneno.network.MTMessageUpdateFoodStats;
import melneno.util.MTEntityUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.dimension.DimensionType;
import org.junit.jupiter.api.Test;
import standin.Example;
import standin.Host;

// Sounds, particles, experience, attributes and food stats carried between the two sides.
class MessagesTest {
    private static final IAttribute DAMAGE = SharedMonsterAttributes.field_111264_e; // not synced by the host
    private static final IAttribute SPEED = SharedMonsterAttributes.field_111263_d; // synced by the host

    @Test
    void allocatingSendsSoundAndFollowingParticleAndClientAttributeChangeReachesBothSides() {
        EntityPlayerMP player = Players.join();
        EntityPlayerSP client = Players.client();
        List<Particle> particles = particles();
        // The player gets 30 levels on the server, and a tick lets the client see them before it
        // opens the GUI with the key, picks swift and weakM and allocates.
        Host.runOnServer(() -> player.func_82242_a(30));
        Host.tickPlayers();
        Host.runOnClient(() -> {
            client.field_70165_t = 4.0D;
            client.field_70161_v = -3.0D;
            Example.pressKey(MTKeyBindings.keySkillGUI.getKey().func_197937_c());
            Example.clickSkill(Example.skill("swift"));
            Example.clickSkill(Example.skill("weakM"));
            Example.clickAllocate();
        });

        World.PlayedSound sound = player.field_70170_p.playedSounds.get(0);
        assertEquals(MTSounds.ENTITY_PLAYER_SKILL_ALLOCATED, sound.sound);
        assertEquals(SoundCategory.PLAYERS, sound.category);
        // The sound sits at the client's x, y and z, so the message carries the client's position.
        assertArrayEquals(new double[]{4.0D, client.field_70163_u, -3.0D}, new double[]{sound.x, sound.y, sound.z});
        assertEquals(24, player.field_71068_ca); // two skills at 3 levels each, paid on the server

        assertEquals(1, particles.size());
        MTParticleSkillAllocated particle = (MTParticleSkillAllocated) particles.get(0);
        assertEquals(4.0D, particle.field_187126_f);
        // The single particle starts at x 4, 0.2 above the client's eye height.
        assertEquals(client.field_70163_u + client.func_70047_e() + 0.2D, particle.field_187127_g, 1e-9);
        Host.runOnClient(() -> {
            // The client moves by 1.5 in x and -2 in z, so after a tick the following particle
            // goes from (4, -3) to (5.5, -5).
            client.field_70165_t += 1.5D;
            client.field_70161_v -= 2.0D;
            tickParticles();
        });
        assertEquals(5.5D, particle.field_187126_f, 1e-9);
        assertEquals(-5.0D, particle.field_187128_h, 1e-9);
        // Once the client is marked dead, the next tick removes the particle.
        client.field_70128_L = true;
        Host.runOnClient(MessagesTest::tickParticles);
        assertTrue(particles.isEmpty());

        // A 2.5 operation-0 modifier added on the client gives 1 + 2.5 = 3.5 on both sides; DAMAGE
        // is not synced by the host, so the server value shows the mod's message carried it.
        AttributeModifier modifier = new AttributeModifier(UUID.randomUUID(), "test", 2.5D, 0);
        Host.runOnClient(() -> MTEntityUtil.modifyAttribute(client, new MTMessageModifyAttribute(client, DAMAGE, modifier, true)));
        assertEquals(3.5D, player.func_110148_a(DAMAGE).func_111126_e());
        assertEquals(3.5D, client.func_110148_a(DAMAGE).func_111126_e());
    }

    @Test
    void serverAttributeChangeRemovesAndLeavesHostSyncedAttributesToTheHost() {
        EntityPlayerMP player = Players.join();
        EntityPlayerSP client = Players.client();
        AttributeModifier modifier = new AttributeModifier(UUID.randomUUID(), "test", 1.0D, 1);
        Host.runOnServer(() -> MTEntityUtil.modifyAttribute(player, new MTMessageModifyAttribute(player, SPEED, modifier, true)));
        assertEquals(0.2D, player.func_110148_a(SPEED).func_111126_e(), 1e-9);
        assertEquals(0.1D, client.func_110148_a(SPEED).func_111126_e(), 1e-9);

        Host.runOnServer(() -> MTEntityUtil.modifyAttribute(player, new MTMessageModifyAttribute(player, DAMAGE, modifier, true)));
        assertEquals(2.0D, client.func_110148_a(DAMAGE).func_111126_e(), 1e-9);
        Host.runOnServer(() -> MTEntityUtil.modifyAttribute(player, new MTMessageModifyAttribute(player, DAMAGE, modifier, false)));
        assertEquals(1.0D, player.func_110148_a(DAMAGE).func_111126_e(), 1e-9);
        assertEquals(1.0D, client.func_110148_a(DAMAGE).func_111126_e(), 1e-9);
    }

    @Test
    void clientMessagesChangeOnlyTheSendersOwnPlayerAndGrantNoExperience() {
        EntityPlayerMP player = Players.join();
        EntityPlayerSP client = Players.client();
        EntityPlayerMP other = Host.callOnServer(() -> {
            EntityPlayerMP spawned = new EntityPlayerMP((WorldServer) player.field_70170_p, new GameProfile(UUID.randomUUID(), "Other"));
            player.field_70170_p.func_72838_d(spawned);
            spawned.func_82242_a(5);
            return spawned;
        });
        EntityZombie zombie = Host.callOnServer(() -> {
            EntityZombie spawned = new EntityZombie(player.field_70170_p);
            player.field_70170_p.func_72838_d(spawned);
            return spawned;
        });
        AttributeModifier modifier = new AttributeModifier(UUID.randomUUID(), "test", 1.0D, 1);
        Host.runOnClient(() -> {
            MTPacketHandler.sendToServer(new MTMessageAddExperience(other, true, -3));
            MTPacketHandler.sendToServer(new MTMessageAddExperience(client, true, 10));
            MTPacketHandler.sendToServer(new MTMessageModifyAttribute(zombie, SPEED, modifier, true));
            // otherSeen is a client-side player built from the other player's profile, so the
            // EData message names a player other than the sender.
            EntityPlayerSP otherSeen = new EntityPlayerSP(client.field_70170_p, other.func_146103_bH());
            EMTEDataID.SKILL.getData(otherSeen).set(Example.skill("swift"), true);
            MTPacketHandler.sendToServer(new MTMessageEData(otherSeen, false, EMTEDataID.SKILL));
        });
        assertEquals(5, other.field_71068_ca);
        assertEquals(0, player.field_71068_ca);
        assertFalse(zombie.func_110148_a(SPEED).func_180374_a(modifier));
        assertEquals(List.of(), Host.callOnServer(() -> Example.allocated(EMTEDataID.SKILL.getData(other))));
    }

    @Test
    void followedParticleDiesWithEntityOnlyWhenAskedAndSkillAllocatedFadesInLastThreeTicks() {
        Players.join();
        EntityPlayerSP client = Players.client();
        List<Particle> particles = particles();
        AMTParticle kept = Host.callOnClient(() -> (AMTParticle) Minecraft.func_71410_x().field_71452_i.func_199280_a(MTParticles.SKILL_ALLOCATED, 0, 0, 0, 1, 0, 0));
        AMTParticle dying = Host.callOnClient(() -> (AMTParticle) Minecraft.func_71410_x().field_71452_i.func_199280_a(MTParticles.SKILL_ALLOCATED, 0, 0, 0, 1, 0, 0));
        kept.setFollowEntity(client, false);
        dying.setFollowEntity(client, true);
        assertEquals(50, kept.field_70547_e);
        client.field_70128_L = true;
        Host.runOnClient(MessagesTest::tickParticles);
        assertEquals(List.of(kept), particles);
        assertEquals(0.0D, kept.field_187126_f); // follows the entity, not its own speed

        // The values match (50 - age - partialTicks) / 3 capped at 1: age 47 gives 1, age 48 with
        // half a tick gives 0.5, and age 50 gives 0.
        assertEquals(1.0F, alphaAt(kept, 47, 0.0F));
        assertEquals(0.5F, alphaAt(kept, 48, 0.5F), 1e-6);
        assertEquals(0.0F, alphaAt(kept, 50, 0.0F));
        // At age 49 one tick still keeps the particle; the next tick passes age 50 and removes it.
        kept.field_70546_d = 49;
        Host.runOnClient(MessagesTest::tickParticles);
        assertEquals(List.of(kept), particles);
        Host.runOnClient(MessagesTest::tickParticles);
        assertTrue(particles.isEmpty());
    }

    @Test
    void frameTextureCoordinatesAreItsShareOfTheWholeSheet() {
        Players.join();
        BufferBuilder buffer = new BufferBuilder();
        Host.runOnClient(() -> new SheetParticle(Players.client().field_70170_p).func_180434_a(buffer, null, 0.0F, 0, 0, 0, 0, 0));
        // The last vertex holds frame 6's left edge and bottom: column 1, row 1 of 48-pixel frames.
        assertArrayEquals(new double[]{48.0D / 256.0D, 96.0D / 128.0D}, new double[]{buffer.lastU, buffer.lastV}, 1e-6);
    }

    // A 256 x 128 sheet of 48-pixel frames: five in a row, two rows, and pixels left over on both sides.
    private static final class SheetParticle extends AMTParticle {
        /**
         * Five frames fit in a row, since 256 / 48 rounds down to 5, so frame 6 sits at column 6
         * mod 5 = 1 and row 6 / 5 = 1; its left edge is 48 pixels and its bottom 2 * 48 = 96.
         */
        SheetParticle(World world) {
            super(world, 0, 0, 0, 0, 0, 0);
            this.frameIndex = 6;
        }

        /**
         * AMTParticle reads these sizes, counts and ticks to work out each frame's texture
         * coordinates.
         */
        protected int texturePixelWidth() { return 256; }
        protected int texturePixelHeight() { return 128; }
        protected int framePixelLength() { return 48; }
        protected int frameCount() { return 10; }
        protected int tickPerFrame() { return 1; }
    }

    @Test
    void sendToNearSkipsPlayersAtTheRadiusInOtherDimensionsOrExcluded() {
        EntityPlayerMP player = Players.join();
        // stranger is never added to the world; it serves only as an entry in the exclusion list.
        EntityPlayerMP stranger = Host.callOnServer(() -> new EntityPlayerMP((WorldServer) player.field_70170_p, new GameProfile(UUID.randomUUID(), "Other")));
        player.field_70165_t = 3.0D;
        player.field_70163_u = 64.0D;
        player.field_70161_v = 0.0D;
        assertEquals(1, sendNear(player, 1, 3.0D, 64.0D, 15.99D, 16.0D, DimensionType.OVERWORLD));
        assertEquals(1, sendNear(player, 2, 3.0D, 64.0D, 16.0D, 16.0D, DimensionType.OVERWORLD)); // exactly at the radius
        assertEquals(3, sendNear(player, 3, 1000.0D, 64.0D, 0.0D, 0.0D, DimensionType.OVERWORLD)); // no radius
        assertEquals(3, sendNear(player, 4, 3.0D, 64.0D, 0.0D, 0.0D, DimensionType.THE_NETHER));
        assertEquals(5, sendNear(player, 5, 3.0D, 64.0D, 0.0D, 16.0D, null));
        assertEquals(5, sendNear(player, 6, 3.0D, 64.0D, 0.0D, 16.0D, null, stranger, player));
        assertEquals(7, sendNear(player, 7, 3.0D, 64.0D, 0.0D, 16.0D, null, stranger));
    }

    @Test
    void entityIdRoundTripsForPlayerEntityAndNeither() {
        EntityPlayerMP player = Players.join();
        EntityZombie zombie = Host.callOnServer(() -> {
            EntityZombie spawned = new EntityZombie(player.field_70170_p);
            player.field_70170_p.func_72838_d(spawned);
            return spawned;
        });
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        MTEntityUtil.writeEntityIDtoBuf(buf, MTEntityUtil.getIDFromEntity(player));
        MTEntityUtil.writeEntityIDtoBuf(buf, MTEntityUtil.getIDFromEntity(null));
        MTEntityUtil.writeEntityIDtoBuf(buf, MTEntityUtil.getIDFromEntity(zombie));
        MTEntityUtil.writeEntityIDtoBuf(buf, "neither");
        buf.writeInt(77);

        assertSame(player, MTEntityUtil.getEntityFromID(player.field_70170_p, MTEntityUtil.readEntityIDfromBuf(buf)));
        assertNull(MTEntityUtil.readEntityIDfromBuf(buf));
        Object zombieID = MTEntityUtil.readEntityIDfromBuf(buf);
        assertEquals(zombie.func_145782_y(), zombieID);
        assertSame(zombie, MTEntityUtil.getEntityFromID(player.field_70170_p, zombieID));
        assertNull(MTEntityUtil.readEntityIDfromBuf(buf));
        assertEquals(77, buf.readInt());
    }

    // Sends the food level over sendToNear from the point (x, y + dy, z) and returns the client's food level.
    private static int sendNear(EntityPlayerMP player, int food, double x, double y, double dy, double radius, DimensionType dimension, EntityPlayerMP... excluded) {
        // z is always the player's own z and x starts equal to it, so the distance from the player
        // (3, 64, 0) comes down to dy in y.
        Host.runOnServer(() -> MTPacketHandler.sendToNear(new MTMessageUpdateFoodStats(player, food, 0.0F, 0.0F), x, y + dy, player.field_70161_v, radius, dimension, excluded));
        return Host.callOnClient(() -> Players.client().func_71024_bL().func_75116_a());
    }

    /**
     * Alpha is reset to 1 before rendering, so the value read afterwards is what rendering set for
     * that age and partial tick.
     */
    private static float alphaAt(AMTParticle particle, int age, float partialTicks) {
        particle.field_70546_d = age;
        particle.field_82339_as = 1.0F;
        Host.runOnClient(() -> particle.func_180434_a(new BufferBuilder(), null, partialTicks, 0, 0, 0, 0, 0));
        return particle.field_82339_as;
    }

    /**
     * The live list is cleared and returned, so later assertions see only the particles the test
     * causes, as they are added and removed.
     */
    private static List<Particle> particles() {
        List<Particle> particles = Minecraft.func_71410_x().field_71452_i.particles;
        particles.clear();
        return particles;
    }

    /**
     * Advances every client particle by one tick; callers run it on the client.
     */
    private static void tickParticles() {
        Minecraft.func_71410_x().field_71452_i.func_78868_a();
    }
}
