// Stand-in for Minecraft/Forge: the recipes a world knows, the furnace's meats and ores.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.crafting.IRecipeType;

public class RecipeManager {
    private final List<Object> recipes = new ArrayList<>();

    /**
     * Fills in four fixed smelting recipes, while the game's recipe manager loads its recipes from
     * data packs.
     */
    public RecipeManager() {
        addSmelting(Items.field_151082_bd, Items.field_151083_be, 0.35F);
        addSmelting(Items.field_151147_al, Items.field_151157_am, 0.35F);
        addSmelting(Item.func_150898_a(Blocks.field_150366_p), Items.field_151042_j, 0.7F);
        addSmelting(Item.func_150898_a(Blocks.field_150352_o), Items.field_151043_k, 1.0F);
    }

    private void addSmelting(Item input, Item output, float experience) {
        recipes.add(new FurnaceRecipe(Ingredient.func_193369_a(new ItemStack(input)), new ItemStack(output), experience));
    }

    public <T> List<T> getRecipes(IRecipeType<T> type) {
        return recipes.stream().filter(type.getBaseClass()::isInstance).map(type.getBaseClass()::cast).collect(Collectors.toList());
    }
}
