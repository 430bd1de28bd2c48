// Stand-in for Minecraft/Forge: named attribute with a default, a range and a watch flag.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
    private final IAttribute parent;
    private final String name;
    private final double defaultValue;
    private final double minimumValue;
    private final double maximumValue;
    private boolean shouldWatch;

    /**
     * Takes any bounds and default; Minecraft throws when the minimum exceeds the maximum or the
     * default falls outside them.
     */
    public RangedAttribute(IAttribute parent, String name, double defaultValue, double minimumValue, double maximumValue) {
        this.parent = parent;
        this.name = name;
        this.defaultValue = defaultValue;
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
    }

    public String func_111108_a() {
        return name;
    }

    public double func_111110_b() {
        return defaultValue;
    }

    public boolean func_111111_c() {
        return shouldWatch;
    }

    public RangedAttribute func_111112_h(boolean watch) {
        this.shouldWatch = watch;
        return this;
    }

    public IAttribute func_180372_d() {
        return parent;
    }

    public double func_111109_a(double value) {
        return Double.isNaN(value) ? minimumValue : Math.max(minimumValue, Math.min(maximumValue, value));
    }

    public String toString() {
        return name;
    }
}
