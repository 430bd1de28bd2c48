/*
 * Holds the mod's shared identifiers: its id and resource prefix, mod info and version numbers
 * that are filled in elsewhere, and the prefix put before chat messages.
 */
package melneno.core;

import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

public final class MTConstants {

    // MOD ID
    public static final String MODID = "melneno";
    public static final String PREFIX = "melneno:";

    // MOD INFO
    public static ModInfo MOD_INFO;

    // MOD VERSION
    public static int VERSION_MAJOR;
    public static int VERSION_MINOR;
    public static int VERSION_REVISION;

    // CHAT SYMBOL
    public static final String NOTE = "§e§l[Flexible Skill]§r ";

    private MTConstants() {
    }

}
