// Stand-in for Minecraft/Forge: keeps the loaded post-processing shader.
package net.minecraft.client.renderer;

import net.minecraft.client.shader.ShaderGroup;
import net.minecraft.util.ResourceLocation;

public class GameRenderer {
    private ShaderGroup shaderGroup;

    public void func_175069_a(ResourceLocation location) {
        // Never fails here, unlike Minecraft's resource loading.
        shaderGroup = new ShaderGroup(location);
    }

    public void func_181022_b() {
        shaderGroup = null;
    }

    public ShaderGroup func_147706_e() {
        return shaderGroup;
    }

    public boolean func_147702_a() {
        return shaderGroup != null;
    }
}
