// Stand-in for Minecraft/Forge: the kinds of dimension, by id.
package net.minecraft.world.dimension;

public class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType(0, "overworld");
    public static final DimensionType THE_NETHER = new DimensionType(-1, "the_nether");
    public static final DimensionType THE_END = new DimensionType(1, "the_end");
    private final int id;
    private final String name;

    private DimensionType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int func_186068_a() {
        return id;
    }

    public static DimensionType func_186069_a(int id) {
        for (DimensionType type : new DimensionType[] {OVERWORLD, THE_NETHER, THE_END}) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
