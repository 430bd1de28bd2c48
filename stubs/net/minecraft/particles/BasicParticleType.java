// Stand-in for Minecraft/Forge: a particle kind without parameters, its own data.
package net.minecraft.particles;

import net.minecraft.util.ResourceLocation;

public class BasicParticleType extends ParticleType<BasicParticleType> implements IParticleData {
    public BasicParticleType(ResourceLocation resourceLocation, boolean alwaysShow) {
        super(resourceLocation, alwaysShow);
    }

    @Override
    public BasicParticleType func_197554_b() {
        return this;
    }
}
