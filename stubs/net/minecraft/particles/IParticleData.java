// Stand-in for Minecraft/Forge: a particle kind with its parameters.
package net.minecraft.particles;

public interface IParticleData {
    ParticleType<?> func_197554_b();
}
