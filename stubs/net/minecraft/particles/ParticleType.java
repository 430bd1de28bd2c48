// Stand-in for Minecraft/Forge: a registered particle kind.
package net.minecraft.particles;

import net.minecraft.util.ResourceLocation;

public class ParticleType<T extends IParticleData> {
    private final ResourceLocation resourceLocation;
    private final boolean alwaysShow;

    protected ParticleType(ResourceLocation resourceLocation, boolean alwaysShow) {
        this.resourceLocation = resourceLocation;
        this.alwaysShow = alwaysShow;
    }

    public ResourceLocation func_197570_d() {
        return resourceLocation;
    }

    public boolean func_197575_f() {
        return alwaysShow;
    }

    @Override
    public String toString() {
        return resourceLocation.toString();
    }
}
