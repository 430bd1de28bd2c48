// Stand-in for Minecraft/Forge: a kind of statistic holding one Stat per value.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatType<T> {
    private final String name;
    private final Map<T, Stat<T>> stats = new HashMap<>();

    public StatType(String name) {
        this.name = name;
    }

    public Stat<T> func_199076_b(T value) {
        return stats.computeIfAbsent(value, key -> new Stat<>(this, key));
    }

    public String toString() {
        return name;
    }
}
