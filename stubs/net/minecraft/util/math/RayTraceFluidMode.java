// Stand-in for Minecraft/Forge: whether a ray trace stops at fluids.
package net.minecraft.util.math;

public enum RayTraceFluidMode {
    NEVER,
    SOURCE_ONLY,
    ALWAYS
}
