/*
 * Checks the mod's per-player skill data from join through death and reload. A player joined with
 * the 16 listed skills is moved to another dimension, respawned with and without keepInventory,
 * and logged in from a save whose version no longer matches. After each step the server data,
 * client copy, attributes, levels and chat notes are compared. Smaller tests reach the private bit
 * and loss routines by reflection, check the tag helpers and the entry repair done by confirm, and
 * check that setData refuses data of another id.
 */
package melneno;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.*;
import java.util.*;
import melneno.data.edata.*;
import melneno.data.edata.util.IMTEDataEntry;
import melneno.data.player.MTSkill;
import melneno.util.MTTagUtil;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.*;
import net.minecraft.world.WorldServer;
import net.minecraft.world.dimension.DimensionType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import org.junit.jupiter.api.Test;
import standin.Example;
import standin.Host;

// Skill data spawned, synced, kept on travel, lost on respawn, refunded on load.
class SkillDataTest {
    static final String[] SKILLS = {"attackM", "attackC", "attackS", "attackR", "attackP", "attackL",
            "weakM", "weakC", "weakP", "vulnerableA", "vulnerableE", "vulnerableF", "fighter", "striker", "assassin", "archer"};

    @Test
    void joinTravelRespawnAndLoadGiveTheSkillsAndOneNote() {
        EntityPlayerMP player = Players.join(SKILLS);
        assertEquals(List.of(SKILLS), Example.allocated(data(player)));
        assertEquals(List.of(SKILLS), Example.allocated(data(Players.client())));
        // The first languid value is 100 after the join; the travel below must leave it unchanged.
        assertEquals(100, (int) data(player).var_languid.get(0));
        IAttributeInstance speed = Players.client().func_110148_a(SharedMonsterAttributes.field_188790_f);
        // Current and base values differ, so the client applied a modifier, and its result matches
        // the server's current value.
        assertNotEquals(speed.func_111125_b(), speed.func_111126_e());
        assertEquals(player.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e(), speed.func_111126_e());

        // Travel: TRAVEL at the old place; the join at the new place spawns nothing more.
        Host.runOnServer(() -> {
            // Only the travel event is posted; the same player object is then re-added in the
            // other world at x 160.
            MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(player, DimensionType.THE_NETHER));
            player.field_70165_t = 160.0D;
            spawn(player, player, world(DimensionType.THE_NETHER));
        });
        assertEquals(100, (int) data(player).var_languid.get(0));

        // Respawn: all kept with keepInventory; without it 16 skills lose a positive/negative pair.
        player.field_70170_p.func_82736_K().func_82764_b("keepInventory", "true");
        EntityPlayerMP kept = respawn(player, null);
        // With keepInventory, all 16 skills survive the cloning.
        assertEquals(16, Example.allocated(data(kept)).size());
        kept.field_70170_p.func_82736_K().func_82764_b("keepInventory", "false");
        EntityPlayerMP reborn = respawn(kept, null);
        // Without keepInventory, the 16 skills drop to 5 + 5 + 4 = 14.
        assertArrayEquals(new int[]{5, 5, 4}, counts(data(reborn)));
        assertEquals(List.of(2, 2), data(reborn).note.getAll());
        assertEquals(Example.allocated(data(reborn)), Example.allocated(data(Players.client())));
        assertNote("You lost 2 skills on death.", reborn);

        // Login from an old save: a plain compound of another version is refunded, 3 levels a skill.
        NBTTagCompound saved = reborn.getEntityData().func_74775_l("melneno").func_74737_b();
        ((NBTTagList) saved.func_74775_l("SKILL").func_74781_a("version")).set(0, new NBTTagInt(-1));
        EntityPlayerMP loaded = respawn(reborn, saved);
        assertArrayEquals(new int[]{0, 0, 0}, counts(data(loaded)));
        // The 14 skills left after the death, at 3 levels each, give 14 × 3 = 42.
        assertEquals(42, loaded.field_71068_ca);
        assertArrayEquals(new int[]{0, 0, 0}, counts(data(Players.client())));
        assertNote("The mod was updated: your skills were reset and 42 levels refunded.", loaded);
    }

    /**
     * Bit n lives in word n / 32 at position n % 32. Bit 31 is the sign bit of word 0 (MIN_VALUE),
     * bit 32 is 1 in word 1, and bit 100 is 16 in word 3, which grows the list to four words with
     * word 2 left at 0. Clearing bit 31 keeps the length, and index 0 touches only the positive
     * list.
     */
    @Test
    void bitWordsCrossTheWordBoundaryAndGrow() throws Exception {
        MTEDataSkill data = fresh();
        invoke(data, "setBits", 0, 32, true);
        invoke(data, "setBits", 0, 31, true);
        invoke(data, "setBits", 0, 100, true);
        assertEquals(List.of(Integer.MIN_VALUE, 1, 0, 16), words(data, "positive"));
        invoke(data, "setBits", 0, 31, false);
        assertEquals(List.of(0, 1, 0, 16), words(data, "positive"));
        assertEquals(List.of(0), words(data, "negative"));
    }

    @Test
    void lostKeepsPairsAndNoMoreUniqueThanPositive() throws Exception {
        // 12+12+1 skills lose 6: a triple, a pair, then nothing for the last point.
        MTEDataSkill data = withSkills(12, 12, 1);
        invoke(data, "lost");
        assertArrayEquals(new int[]{10, 10, 0}, counts(data));
        // The note records 2 and the 5 skills actually removed (25 down to 20), not the 6 points
        // lost.
        assertEquals(List.of(2, 5), data.note.getAll());
        // 5+5+5 lose 2: no pair leaves while uniques match them, so two uniques go.
        data = withSkills(5, 5, 5);
        invoke(data, "lost");
        assertArrayEquals(new int[]{5, 5, 3}, counts(data));
        assertEquals(List.of(2, 2), data.note.getAll());
        // Fewer than 10 skills lose none and leave no note.
        data = withSkills(3, 3, 3);
        invoke(data, "lost");
        assertArrayEquals(new int[]{3, 3, 3}, counts(data));
        // A note of [0] is the empty state, also seen after confirm and after a note is shown.
        assertEquals(List.of(0), data.note.getAll());
    }

    /**
     * Storing null removes the key whatever type it held, and get with a default returns that
     * default for a missing key.
     */
    @Test
    void tagRulesAndConfirmRestoreWrongTypes() {
        NBTTagCompound tag = new NBTTagCompound();
        UUID id = new UUID(1L, 2L);
        MTTagUtil.set(tag, "id", id);
        assertTrue(MTTagUtil.hasKey(tag, "id"));
        assertEquals(id, MTTagUtil.get(tag, "id"));
        MTTagUtil.set(tag, "id", null);
        assertFalse(MTTagUtil.hasKey(tag, "id"));
        MTTagUtil.set(tag, "flag", true);
        MTTagUtil.set(tag, "flag", null);
        assertFalse(MTTagUtil.hasKey(tag, "flag"));
        assertEquals("none", MTTagUtil.get(tag, "flag", "none"));

        // Each entry gets a wrongly shaped tag: a string for a boolean, strings in the note list,
        // a bare int for version and an empty list for highJump. confirm restores each of these,
        // while languid, holding three ints, is left as set.
        MTEDataSkill data = fresh();
        data.func_74782_a("var_vulnerableF", new NBTTagString("yes"));
        NBTTagList strings = new NBTTagList();
        strings.add(new NBTTagString("LOST"));
        data.func_74782_a("note", strings);
        data.func_74782_a("version", new NBTTagInt(7));
        data.func_74782_a("var_highJump", new NBTTagList());
        data.var_languid.setAll(new Integer[]{5, 6, 7});
        data.entries.forEach(IMTEDataEntry::confirm);
        assertEquals(Boolean.FALSE, data.var_vulnerableF.get());
        assertEquals(List.of(0), data.note.getAll());
        assertTrue(MTTagUtil.get(data, "version") instanceof NBTTagList);
        assertEquals(List.of(0, 0), data.var_highJump.getAll());
        assertEquals(List.of(5, 6, 7), data.var_languid.getAll());
    }

    @Test
    void setDataRefusesDataOfAnotherId() throws Exception {
        EntityPlayerMP player = Players.join();
        Constructor<?> constructor = EMTEDataID.class.getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        // A second id is built through the first declared constructor, with an EntityPlayer owner
        // class and empty arrays, so its new data is an MTEDataSkill of a different id.
        EMTEDataID<?> other = (EMTEDataID<?>) constructor.newInstance(new Class<?>[]{EntityPlayer.class}, new Class<?>[0], new MTEDataSkill[0]);
        MTEDataSkill own = data(player);
        assertFalse(EMTEDataID.SKILL.setData((MTEDataSkill) other.newData(player)));
        // The refused call leaves the player's existing data object in place.
        assertSame(own, data(player));
    }

    private static MTEDataSkill data(EntityPlayer player) {
        return EMTEDataID.SKILL.getData(player);
    }

    private static WorldServer world(DimensionType type) {
        return ServerLifecycleHooks.getCurrentServer().func_71218_a(type);
    }

    // A new player of the same profile: cloned on respawn, or read from a save on login.
    private static EntityPlayerMP respawn(EntityPlayerMP old, NBTTagCompound saved) {
        // Runs on the server and hands the new player back to the test thread.
        return Host.callOnServer(() -> {
            EntityPlayerMP fresh = new EntityPlayerMP(world(DimensionType.OVERWORLD), old.func_146103_bH());
            if (saved == null) {
                // The third argument marks the clone as following a death.
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, true));
            } else {
                // The saved compound goes under the mod's key before spawning, so it is present
                // when the player joins the world.
                fresh.getEntityData().func_74782_a("melneno", saved);
            }
            return spawn(old, fresh, world(DimensionType.OVERWORLD));
        });
    }

    // The player takes the old one's place in the server's lists, then spawns.
    private static EntityPlayerMP spawn(EntityPlayerMP old, EntityPlayerMP player, WorldServer world) {
        var players = ServerLifecycleHooks.getCurrentServer().func_184103_al().func_181057_v();
        old.field_70170_p.field_72996_f.remove(old);
        old.field_70170_p.field_73010_i.remove(old);
        // The old player must be in the server's list, since indexOf gives -1 otherwise and set
        // then throws; during travel, old and player are the same object.
        players.set(players.indexOf(old), player);
        world.func_72838_d(player);
        return player;
    }

    // The client shows the note once on its next ticks and syncs NONE back to the server.
    private static void assertNote(String text, EntityPlayerMP player) {
        var messages = Players.client().receivedMessages;
        messages.clear();
        // The single message and the server's note reset must both happen within these two rounds
        // of ticks.
        Host.tickPlayers();
        Host.tickPlayers();
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).func_150261_e().endsWith(text));
        assertEquals(List.of(0), data(player).note.getAll());
    }

    /**
     * Loads the mod and returns skill data created with a null owner, so it belongs to no player.
     */
    private static MTEDataSkill fresh() {
        Host.loadMod(true);
        return EMTEDataID.SKILL.newData(null);
    }

    private static MTEDataSkill withSkills(int... perPage) {
        MTEDataSkill data = fresh();
        for (int page = 0; page < 3; ++page) {
            // Sets the first n skills of each of pages 0 to 2; perPage needs three counts, each no
            // larger than its page, or subList throws.
            MTSkill.SKILL.get(page).subList(0, perPage[page]).forEach(skill -> data.set(skill, true));
        }
        return data;
    }

    private static int[] counts(MTEDataSkill data) {
        // Gives one count per page of MTSkill.SKILL, in page order, counting the skills whose flag
        // is set.
        return MTSkill.SKILL.stream().mapToInt(page -> (int) page.stream().filter(data::get).count()).toArray();
    }

    private static List<Integer> words(MTEDataSkill data, String key) {
        return ((NBTTagList) data.func_74781_a(key)).stream().map(word -> ((NBTTagInt) word).func_150287_d()).toList();
    }

    /**
     * Picks the first declared method with that name and argument count, ignoring parameter types;
     * boxed ints and booleans are unboxed by reflection, and a missing method makes get throw
     * NoSuchElementException.
     */
    private static Object invoke(MTEDataSkill data, String name, Object... args) throws Exception {
        Method method = Arrays.stream(MTEDataSkill.class.getDeclaredMethods())
                .filter(m -> m.getName().equals(name) && m.getParameterCount() == args.length).findFirst().get();
        method.setAccessible(true);
        return method.invoke(data, args);
    }
}
