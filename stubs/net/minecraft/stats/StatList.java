// Stand-in for Minecraft/Forge: the statistics the mod records.
package net.minecraft.stats;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class StatList {
    public static final StatType<ResourceLocation> field_199092_j = new StatType<>("custom");
    public static final StatType<Item> field_199089_f = new StatType<>("picked_up");
    public static final ResourceLocation field_188111_y = new ResourceLocation("damage_dealt");
    public static final ResourceLocation field_212738_J = new ResourceLocation("damage_absorbed");
    public static final ResourceLocation field_188112_z = new ResourceLocation("damage_taken");
}
