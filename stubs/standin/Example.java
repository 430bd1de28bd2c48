// Stand-in host: the example run. A player opens the skill table, allocates skills and hits a zombie.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import melneno.core.MTKeyBindings;
import melneno.data.edata.EMTEDataID;
import melneno.data.edata.MTEDataSkill;
import melneno.data.player.MTSkill;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public final class Example {
    private static final int TABLE_WIDTH = 250, TABLE_HEIGHT = 168;

    public static void main(String[] args) {
        List<String> keys = args.length > 0 ? Arrays.asList(args) : Arrays.asList("swift", "weakM", "fighter");
        Host.loadMod(true);
        Host.reset();
        EntityPlayerMP player = Host.joinPlayer("Player");
        Host.runOnServer(() -> player.func_82242_a(30));
        Host.tickPlayers();
        int levelsBefore = player.field_71068_ca;

        Host.runOnClient(() -> {
            pressKey(MTKeyBindings.keySkillGUI.getKey().func_197937_c());
            for (String key : keys) {
                clickSkill(skill(key));
            }
            clickAllocate();
        });

        EntityZombie zombie = Host.callOnServer(() -> {
            EntityZombie spawned = new EntityZombie(player.field_70170_p);
            spawned.field_70165_t = player.field_70165_t + 1.0D;
            player.field_70170_p.func_72838_d(spawned);
            return spawned;
        });
        for (int tick = 0; tick < 20; ++tick) {
            Host.tickPlayers();
        }
        float healthBefore = zombie.func_110143_aJ();
        Host.runOnServer(() -> MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, zombie)));

        System.out.println("levels before: " + levelsBefore + ", after: " + player.field_71068_ca);
        System.out.println("skills on the server: " + Host.callOnServer(() -> allocated(EMTEDataID.SKILL.getData(player))));
        System.out.println("damage to the zombie: " + (healthBefore - zombie.func_110143_aJ()));
    }

    public static MTSkill skill(String key) {
        for (List<MTSkill> page : MTSkill.SKILL) {
            for (MTSkill skill : page) {
                if (skill.text.get(0).equals("skill." + key + ".0")) {
                    return skill;
                }
            }
        }
        throw new IllegalArgumentException("no skill " + key);
    }

    public static List<String> allocated(MTEDataSkill data) {
        List<String> names = new ArrayList<>();
        for (List<MTSkill> page : MTSkill.SKILL) {
            for (MTSkill skill : page) {
                if (data.get(skill)) {
                    names.add(skill.text.get(0).replaceAll("^skill\\.|\\.0$", ""));
                }
            }
        }
        return names;
    }

    // An open screen takes the key; otherwise the game posts it as input.
    public static void pressKey(int key) {
        GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
        if (screen != null) {
            screen.keyPressed(key, 0, 0);
        } else {
            MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, 0, 1, 0));
        }
    }

    // Clicks the skill's page tab, drags the scrollbar so that its row shows, then clicks the row.
    public static void clickSkill(MTSkill skill) {
        GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
        int left = (screen.field_146294_l - TABLE_WIDTH) / 2, top = (screen.field_146295_m - TABLE_HEIGHT) / 2;
        screen.mouseClicked(left + skill.page * 30 + 14, top - 14, 0);
        int size = MTSkill.SKILL.get(skill.page).size();
        int first = Math.min(skill.index, size - 5);
        screen.mouseClicked(left + 157, top + 25.5D + 74.0D * first / (size - 5), 0);
        screen.mouseClicked(left + 78, top + 26 + 18 * (skill.index - first), 0);
    }

    public static void clickAllocate() {
        GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
        screen.mouseClicked((screen.field_146294_l - TABLE_WIDTH) / 2 + 76, (screen.field_146295_m - TABLE_HEIGHT) / 2 + 149, 0);
    }
}
