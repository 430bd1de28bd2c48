// Stand-in for Minecraft/Forge: a smelting recipe.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class FurnaceRecipe {
    private final NonNullList<Ingredient> ingredients = NonNullList.func_191196_a();
    private final ItemStack output;
    private final float experience;

    public FurnaceRecipe(Ingredient input, ItemStack output, float experience) {
        ingredients.add(input);
        this.output = output;
        this.experience = experience;
    }

    public NonNullList<Ingredient> func_192400_c() {
        return ingredients;
    }

    public ItemStack func_77571_b() {
        return output;
    }

    public float func_201831_g() {
        return experience;
    }
}
