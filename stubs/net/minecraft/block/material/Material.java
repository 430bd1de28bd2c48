// Stand-in for Minecraft/Forge: what a block is made of.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, false, true);
    public static final Material field_151577_b = new Material(false, true, false);
    public static final Material field_151578_c = new Material(false, true, false);
    public static final Material field_151576_e = new Material(false, true, false);
    public static final Material field_151595_p = new Material(false, true, false);
    public static final Material field_151586_h = new Material(true, false, true);
    public static final Material field_151587_i = new Material(true, false, true);
    public static final Material field_151585_k = new Material(false, false, false);
    public static final Material field_151581_o = new Material(false, false, true);
    private final boolean liquid;
    private final boolean solid;
    private final boolean replaceable;

    /**
     * Keeps only three of Minecraft's material flags; flammability and push reaction, for example,
     * are absent.
     */
    public Material(boolean liquid, boolean solid, boolean replaceable) {
        this.liquid = liquid;
        this.solid = solid;
        this.replaceable = replaceable;
    }

    public boolean func_76224_d() {
        return liquid;
    }

    public boolean func_76220_a() {
        return solid;
    }

    public boolean func_76222_j() {
        return replaceable;
    }
}
