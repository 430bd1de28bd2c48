// Stand-in for Minecraft/Forge: a registry keeping values by name.
package net.minecraft.util.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class RegistryNamespaced<T> implements IRegistry<T> {
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();

    public void func_82595_a(ResourceLocation key, T value) {
        // Takes nulls, which the game's registry rejects.
        values.put(key, value);
    }

    public T func_82594_a(ResourceLocation key) {
        return values.get(key);
    }
}
