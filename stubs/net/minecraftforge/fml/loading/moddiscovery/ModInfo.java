// Stand-in for Minecraft/Forge: a mod's entry in mods.toml.
package net.minecraftforge.fml.loading.moddiscovery;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public class ModInfo {
    private final String modId;
    private final ArtifactVersion version;
    private final String displayName;

    public ModInfo(String modId, String version, String displayName) {
        this.modId = modId;
        this.version = new DefaultArtifactVersion(version);
        this.displayName = displayName;
    }

    public String getModId() {
        return modId;
    }

    public ArtifactVersion getVersion() {
        return version;
    }

    public String getDisplayName() {
        return displayName;
    }
}
