// Stand-in for Minecraft/Forge: the built-in recipe kinds.
package net.minecraftforge.common.crafting;

import net.minecraft.item.crafting.FurnaceRecipe;

public final class VanillaRecipeTypes {
    public static final IRecipeType<FurnaceRecipe> SMELTING = () -> FurnaceRecipe.class;

    private VanillaRecipeTypes() {
    }
}
