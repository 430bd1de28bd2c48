// Stand-in for Minecraft/Forge: a named set of things.
package net.minecraft.tags;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class Tag<T> {
    private final Set<T> values;

    public Tag(Collection<T> values) {
        this.values = new HashSet<>(values);
    }

    public boolean func_199685_a(T value) {
        return values.contains(value);
    }
}
