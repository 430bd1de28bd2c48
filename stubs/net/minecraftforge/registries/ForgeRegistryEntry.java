// Stand-in for Minecraft/Forge: base of registry entries, holding the registry name.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public abstract class ForgeRegistryEntry<V extends ForgeRegistryEntry<V>> {
    private ResourceLocation registryName;

    @SuppressWarnings("unchecked")
    public final V setRegistryName(ResourceLocation name) {
        if (registryName != null) {
            throw new IllegalStateException("Registry name already set to " + registryName + ", refused " + name);
        }
        registryName = name;
        return (V) this;
    }

    public final V setRegistryName(String name) {
        FMLJavaModLoadingContext loading = FMLJavaModLoadingContext.get();
        String namespace = loading == null ? "minecraft" : loading.getModId();
        return setRegistryName(name.indexOf(':') < 0 ? new ResourceLocation(namespace, name) : new ResourceLocation(name));
    }

    public final ResourceLocation getRegistryName() {
        return registryName;
    }
}
