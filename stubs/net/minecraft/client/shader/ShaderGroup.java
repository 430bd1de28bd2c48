// Stand-in for Minecraft/Forge: a loaded post-processing shader, named by its location.
package net.minecraft.client.shader;

import net.minecraft.util.ResourceLocation;

public class ShaderGroup {
    private final ResourceLocation location;

    public ShaderGroup(ResourceLocation location) {
        this.location = location;
    }

    public String func_148022_b() {
        return location.toString();
    }
}
