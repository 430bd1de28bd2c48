// Stand-in for Minecraft/Forge: one statistic, a value of a stat type.
package net.minecraft.stats;

public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    public Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    public String toString() {
        return type + ":" + value;
    }
}
