// Stand-in for Minecraft/Forge: the loaded mods.
package net.minecraftforge.fml;

import java.util.Collections;
import java.util.List;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

public class ModList {
    private static ModList instance;
    private final List<ModInfo> mods;

    private ModList(List<ModInfo> mods) {
        this.mods = Collections.unmodifiableList(mods);
    }

    public static ModList of(List<ModInfo> mods) {
        instance = new ModList(mods);
        return instance;
    }

    public static ModList get() {
        return instance;
    }

    public List<ModInfo> getMods() {
        return mods;
    }
}
