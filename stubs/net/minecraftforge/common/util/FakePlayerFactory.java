// Stand-in for Minecraft/Forge: one fake player per profile.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.WorldServer;

public class FakePlayerFactory {
    private static final Map<String, FakePlayer> fakePlayers = new HashMap<>();

    public static FakePlayer get(WorldServer world, GameProfile profile) {
        return fakePlayers.computeIfAbsent(profile.getId() + "/" + profile.getName(), key -> new FakePlayer(world, profile));
    }
}
