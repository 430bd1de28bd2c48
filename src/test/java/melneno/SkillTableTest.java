/*
 * Drives the mod's skill table on the client with key presses and clicks, then checks both sides:
 * levels paid, skills stored on server and client, the swift speed modifier, the allocation sound,
 * the chat note and a particle that follows the player. Each test first calls open, which sets the
 * player's levels on the server, ticks them over to the client and presses the table's key. Screen
 * positions are offsets inside the centered 250 by 168 table, and hint and allocateEnabled read
 * the hint tooltip and the Allocate button's state.
 */
package melneno;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import melneno.client.gui.MTGuiSkillTable;
import melneno.client.particle.AMTParticle;
import melneno.core.MTKeyBindings;
import melneno.core.MTSounds;
import melneno.data.edata.EMTEDataID;
import melneno.data.player.MTSkill;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.jupiter.api.Test;
import standin.Example;
import standin.Host;

// The skill table, opened by its key, edits a preview and allocates it on both sides.
class SkillTableTest {
    /**
     * Table width and height, used to center it on the screen.
     */
    private static final int W = 250, H = 168;

    @Test
    void keyOpensTableAndAllocatePaysStoresSyncsAndAnnounces() {
        EntityPlayerMP player = Players.join();
        EntityPlayerSP client = Players.client();
        open(player, 30, false);
        Host.runOnClient(() -> {
            assertTrue(screen() instanceof MTGuiSkillTable);
            Example.clickSkill(Example.skill("swift"));
            Example.clickSkill(Example.skill("weakM"));
            Example.clickAllocate();
            assertNull(screen());
        });
        // Two additions at 3 levels each cost 6, taking 30 down to 24.
        assertEquals(24, player.field_71068_ca);
        assertEquals(List.of("swift", "weakM"), Host.callOnServer(() -> Example.allocated(EMTEDataID.SKILL.getData(player))));
        assertEquals(List.of("swift", "weakM"), Host.callOnClient(() -> Example.allocated(EMTEDataID.SKILL.getData(client))));
        assertTrue(player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_180374_a(MTSkill.modifier_swift));
        assertTrue(Host.callOnClient(() -> client.func_110148_a(SharedMonsterAttributes.field_111263_d).func_180374_a(MTSkill.modifier_swift)));
        assertSame(MTSounds.ENTITY_PLAYER_SKILL_ALLOCATED, player.field_70170_p.playedSounds.get(player.field_70170_p.playedSounds.size() - 1).sound);
        assertTrue(client.receivedMessages.get(client.receivedMessages.size() - 1).toString().contains(I18n.func_135052_a("skill.note.add", 2, "s")));
        Host.runOnClient(() -> {
            List<?> particles = Minecraft.func_71410_x().field_71452_i.particles;
            AMTParticle particle = (AMTParticle) particles.get(particles.size() - 1);
            double x = particle.field_187126_f;
            client.field_70165_t += 5.0D;
            Minecraft.func_71410_x().func_71407_l();
            // One client tick moves the particle by the same 5 blocks the player moved.
            assertEquals(x + 5.0D, particle.field_187126_f, 1e-6);
        });
    }

    @Test
    void hintsFollowPriorityAndGateAllocate() {
        EntityPlayerMP player = Players.join();
        open(player, 5, false);
        Host.runOnClient(() -> {
            // With nothing picked, no hint shows and Allocate stays disabled.
            assertEquals(0, hint());
            assertFalse(allocateEnabled());
            Example.clickSkill(Example.skill("fighter"));
            Example.clickSkill(Example.skill("striker"));
            Example.clickSkill(Example.skill("swift"));
            assertEquals(1, hint());
            Example.clickSkill(Example.skill("weakM"));
            assertEquals(2, hint());
            assertFalse(allocateEnabled());
            Example.clickSkill(Example.skill("striker"));
            // Clicking striker a second time leaves three picks, which show hint 3. At the 3
            // levels per addition seen elsewhere, these would cost 9, more than the 5 held.
            assertEquals(3, hint());
            assertFalse(allocateEnabled());
            // The table's own key closes it without allocating.
            Example.pressKey(MTKeyBindings.keySkillGUI.getKey().func_197937_c());
        });
        // The same table in creative needs no levels, and Allocate then pays nothing.
        open(player, 5, true);
        Host.runOnClient(() -> {
            Example.clickSkill(Example.skill("swift"));
            Example.clickSkill(Example.skill("weakM"));
            assertEquals(0, hint());
            assertTrue(allocateEnabled());
            Example.clickAllocate();
        });
        // Two additions would cost 6 of the 5 levels held, yet the levels stay at 5 after
        // allocating in creative.
        assertEquals(5, player.field_71068_ca);
        assertEquals(List.of("swift", "weakM"), Host.callOnServer(() -> Example.allocated(EMTEDataID.SKILL.getData(player))));
    }

    @Test
    void costCountsOnlyAdditionsAndPreviewIconRemoves() {
        EntityPlayerMP player = Players.join("swift", "weakM");
        open(player, 3, false);
        Host.runOnClient(() -> {
            GuiScreen screen = screen();
            // The first preview column holds the only positive skill; clicking its icon removes it.
            screen.mouseClicked(left() + 175 + 8, top() + 18 + 8, 0);
            assertEquals(1, hint());
            Example.clickSkill(Example.skill("healing"));
            assertEquals(0, hint());
            Example.clickAllocate();
        });
        // Removing swift is free and adding healing costs 3, so 3 levels end at 0.
        assertEquals(0, player.field_71068_ca);
        assertEquals(List.of("healing", "weakM"), Host.callOnServer(() -> Example.allocated(EMTEDataID.SKILL.getData(player))));
    }

    @Test
    void pageOfSixSkillsScrollsToItsLastRow() {
        EntityPlayerMP player = Players.join();
        List<MTSkill> page = MTSkill.SKILL.get(0);
        // Page 0 is cut to six skills so the sixth sits on the last row and needs scrolling;
        // finally restores the full page for later tests.
        MTSkill.SKILL.set(0, page.subList(0, 6));
        try {
            open(player, 30, false);
            Host.runOnClient(() -> {
                Example.clickSkill(page.get(5));
                Example.clickSkill(Example.skill("weakM"));
                Example.clickAllocate();
            });
        } finally {
            MTSkill.SKILL.set(0, page);
        }
        assertTrue(Host.callOnServer(() -> EMTEDataID.SKILL.getData(player).get(page.get(5))));
    }

    @Test
    void cancelKeysAndDeathCloseWithoutChange() {
        EntityPlayerMP player = Players.join();
        EntityPlayerSP client = Players.client();
        // The table's key and a second key binding from the game settings are both tried as cancel
        // keys.
        int[] keys = {MTKeyBindings.keySkillGUI.getKey().func_197937_c(), Minecraft.func_71410_x().field_71474_y.field_151445_Q.getKey().func_197937_c()};
        for (int key : keys) {
            open(player, 30, false);
            Host.runOnClient(() -> {
                Example.clickSkill(Example.skill("swift"));
                Example.pressKey(key);
                assertNull(screen());
            });
        }
        open(player, 30, false);
        Host.runOnClient(() -> {
            Example.clickSkill(Example.skill("swift"));
            // (133, 149) inside the table is the Cancel button.
            screen().mouseClicked(left() + 133, top() + 149, 0);
            assertNull(screen());
        });
        open(player, 30, false);
        Host.runOnClient(() -> {
            // Health 0 followed by one client tick must close the table.
            client.func_70606_j(0.0F);
            Minecraft.func_71410_x().func_71407_l();
            assertNull(screen());
        });
        // After three cancels and a death, the levels and the stored skills are unchanged.
        assertEquals(30, player.field_71068_ca);
        assertEquals(List.of(), Host.callOnServer(() -> Example.allocated(EMTEDataID.SKILL.getData(player))));
    }

    @Test
    void everyTextKeyHasALangLine() {
        Players.join();
        StringBuilder missing = new StringBuilder();
        for (List<MTSkill> page : MTSkill.SKILL) {
            for (MTSkill skill : page) {
                for (int j = 0; j < skill.text.size(); ++j) {
                    String key = skill.text.get(j);
                    // The first text key is formatted alone and each later one with params[j - 1];
                    // a result equal to the key or starting with "Format error" counts as missing.
                    String text = j == 0 ? I18n.func_135052_a(key) : I18n.func_135052_a(key, skill.params.get(j - 1));
                    if (text.equals(key) || text.startsWith("Format error")) missing.append(key).append(' ');
                }
            }
        }
        // Fixed UI keys, plus the key binding's two name strings.
        String[] fixed = {"skill.page.0", "skill.page.1", "skill.page.2", "skill.page.3", "skill.button.allocate", "skill.button.cancel",
                "skill.hint.1", "skill.hint.2", "skill.hint.3", "skill.note.add", "skill.note.remove", "skill.note.addremove",
                "skill.note.refund", "skill.note.lost", "skill.message.sleepless", MTKeyBindings.keySkillGUI.func_151464_g(), MTKeyBindings.keySkillGUI.func_151466_e()};
        for (String key : fixed) {
            if (I18n.func_135052_a(key).equals(key)) missing.append(key).append(' ');
        }
        // Missing keys are collected first, so one failure names them all.
        assertEquals("", missing.toString());
    }

    // Sets the levels on the server, lets a tick carry them to the client, then opens the table by its key.
    private static void open(EntityPlayerMP player, int levels, boolean creative) {
        EntityPlayerSP client = Players.client();
        // Adds the difference so the levels end at the target: going from 30 to 5 passes -25.
        Host.runOnServer(() -> player.func_82242_a(levels - player.field_71068_ca));
        Host.tickPlayers();
        Host.runOnClient(() -> {
            // Only the client's capability flag is changed here.
            client.field_71075_bZ.field_75102_a = creative;
            Example.pressKey(MTKeyBindings.keySkillGUI.getKey().func_197937_c());
        });
    }

    private static GuiScreen screen() {
        return Minecraft.func_71410_x().field_71462_r;
    }

    private static int left() {
        // Centers the table: on a 480-wide screen, left is (480 - 250) / 2 = 115.
        return (screen().field_146294_l - W) / 2;
    }

    private static int top() {
        return (screen().field_146295_m - H) / 2;
    }

    // The hint number shown by the hint button's tooltip, 0 when none shows.
    private static int hint() {
        GuiScreen screen = screen();
        screen.lastHoveringText = null;
        // Draws the screen with the mouse over the hint button at (20, 149) so that its tooltip is
        // recorded.
        screen.func_73863_a(left() + 20, top() + 149, 0.0F);
        if (screen.lastHoveringText == null) return 0;
        for (int n = 1; n <= 3; ++n) {
            // Hints are tried from 1 to 3 and the first whose text appears wins; a tooltip
            // matching none gives -1.
            if (screen.lastHoveringText.get(0).contains(I18n.func_135052_a("skill.hint." + n))) return n;
        }
        return -1;
    }

    private static boolean allocateEnabled() {
        // Allocate is the second entry in the screen's button list.
        return screen().field_146292_n.get(1).field_146124_l;
    }
}
