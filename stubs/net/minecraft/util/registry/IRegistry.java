// Stand-in for Minecraft/Forge: a game registry of named things.
package net.minecraft.util.registry;

import net.minecraft.particles.ParticleType;
import net.minecraft.util.ResourceLocation;

public interface IRegistry<T> {
    IRegistry<ParticleType<?>> field_212632_u = new RegistryNamespaced<>();

    void func_82595_a(ResourceLocation key, T value);

    T func_82594_a(ResourceLocation key);
}
