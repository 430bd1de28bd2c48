// Stand-in for Minecraft/Forge: the game rules of a world, kept as strings.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    private final Map<String, String> rules = new HashMap<>();

    public boolean func_82766_b(String name) {
        return Boolean.parseBoolean(rules.get(name));
    }

    /** Sets a rule; the real game also takes the server, which nothing here needs. */
    public void func_82764_b(String name, String value) {
        rules.put(name, value);
    }
}
