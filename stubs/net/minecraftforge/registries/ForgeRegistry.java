// Stand-in for Minecraft/Forge: a Forge registry keeping its entries by registry name.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends ForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public void register(V value) {
        ResourceLocation name = value.getRegistryName();
        if (name == null || (entries.containsKey(name) && entries.get(name) != value)) {
            throw new IllegalArgumentException("Can't register " + value + " under the missing or taken name " + name);
        }
        entries.put(name, value);
    }

    public V getValue(ResourceLocation key) {
        return entries.get(key);
    }

    public Collection<V> getValues() {
        return entries.values();
    }
}
