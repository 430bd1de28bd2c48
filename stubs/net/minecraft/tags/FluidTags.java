// Stand-in for Minecraft/Forge: the fluid tags.
package net.minecraft.tags;

import java.util.Collections;
import net.minecraft.fluid.Fluid;
import net.minecraft.init.Fluids;

/**
 * One fixed fluid each; the game loads tags from data packs.
 */
public class FluidTags {
    public static final Tag<Fluid> field_206959_a = new Tag<>(Collections.singleton(Fluids.field_204546_a));
    public static final Tag<Fluid> field_206960_b = new Tag<>(Collections.singleton(Fluids.field_204547_b));
}
