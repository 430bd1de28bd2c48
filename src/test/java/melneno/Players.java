package melneno;

import melneno.data.edata.EMTEDataID;
import melneno.data.edata.MTEDataSkill;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import standin.Example;
import standin.Host;

// Test support: a loaded mod, fresh server and client worlds, and one player joined on both sides.
final class Players {
    private Players() {
    }

    // Joins a player whose server data holds the named skills, synced to the client and applied on both sides.
    static EntityPlayerMP join(String... skills) {
        Host.loadMod(true);
        Host.reset();
        EntityPlayerMP player = Host.joinPlayer("Tester");
        Host.runOnServer(() -> {
            MTEDataSkill data = EMTEDataID.SKILL.getData(player);
            for (String skill : skills) {
                data.set(Example.skill(skill), true);
            }
            data.syncData(true);
        });
        return player;
    }

    static EntityPlayerSP client() {
        return Minecraft.func_71410_x().field_71439_g;
    }
}
