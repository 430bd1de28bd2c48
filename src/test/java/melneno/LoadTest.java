/*
 * Loads the mod through the host, then checks that setup registered everything the mod needs:
 * skill data and an MTFoodStats on a joining player, the message counter, the allocation particle,
 * distinct sound ids and the skill GUI key. It also checks that the version in mods.toml matches
 * the MTConstants numbers. The mod is loaded first so that the player who joins afterwards is
 * built with the mod's setup already applied.
 */
package melneno;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import melneno.core.MTConstants;
import melneno.core.MTKeyBindings;
import melneno.core.MTPacketHandler;
import melneno.core.MTParticles;
import melneno.core.MTSounds;
import melneno.data.edata.EMTEDataID;
import melneno.data.player.MTFoodStats;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.registry.IRegistry;
import org.junit.jupiter.api.Test;
import standin.Host;

// The host loads the mod from mods.toml and the setup events register its parts.
class LoadTest {
    @Test
    void loadingRegistersHandlersMessagesParticleSoundsKeyAndVersion() throws Exception {
        Host.loadMod(true);
        Host.reset();
        EntityPlayerMP player = Host.joinPlayer("Loader");
        assertNotNull(EMTEDataID.SKILL.getData(player));
        assertTrue(player.func_71024_bL() instanceof MTFoodStats);

        // MESSAGE_ID is private, so it is read by reflection, and being static it is read with a
        // null target; 6 is the count the test expects once setup has registered the messages.
        Field messageCount = MTPacketHandler.class.getDeclaredField("MESSAGE_ID");
        messageCount.setAccessible(true);
        assertEquals(6, messageCount.getInt(null));

        // The particle must be the very instance the registry returns for its own key, not just an
        // equal one, and it must also have an entry in PARTICLETYPE_TO_ID.
        assertSame(MTParticles.SKILL_ALLOCATED, IRegistry.field_212632_u.func_82594_a(MTParticles.SKILL_ALLOCATED.func_197570_d()));
        assertNotNull(MTParticles.PARTICLETYPE_TO_ID.get(MTParticles.SKILL_ALLOCATED));
        // Two different sounds must get different ids; equal ids would mean the id lookup merged
        // them.
        assertNotEquals(MTSounds.getSoundID(MTSounds.ENTITY_PLAYER_SKILL_ALLOCATED), MTSounds.getSoundID(MTSounds.ENTITY_PLAYER_SKILL_HIGHJUMP));
        assertTrue(Arrays.asList(Minecraft.func_71410_x().field_71474_y.field_74324_K).contains(MTKeyBindings.keySkillGUI));

        // The pattern takes the first version = "a.b.c" in mods.toml and ignores anything after
        // the third number; find fails if no three-part version is present.
        try (InputStream toml = getClass().getResourceAsStream("/META-INF/mods.toml")) {
            Matcher version = Pattern.compile("version\\s*=\\s*\"(\\d+)\\.(\\d+)\\.(\\d+)").matcher(new String(toml.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(version.find());
            assertArrayEquals(new int[]{Integer.parseInt(version.group(1)), Integer.parseInt(version.group(2)), Integer.parseInt(version.group(3))},
                    new int[]{MTConstants.VERSION_MAJOR, MTConstants.VERSION_MINOR, MTConstants.VERSION_REVISION});
        }
    }
}
