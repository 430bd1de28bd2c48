// Stand-in for Minecraft/Forge: a recipe input matching any of some items.
package net.minecraft.item.crafting;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
    private final ItemStack[] matchingStacks;

    private Ingredient(ItemStack[] matchingStacks) {
        this.matchingStacks = matchingStacks;
    }

    public static Ingredient func_193369_a(ItemStack... stacks) {
        return new Ingredient(stacks.clone());
    }

    public ItemStack[] func_193365_a() {
        return matchingStacks.clone();
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        // An empty stack is always rejected here, while the game's ingredient built from no items
        // matches only empty stacks.
        if (stack == null || stack.func_190926_b()) {
            return false;
        }
        for (ItemStack matching : matchingStacks) {
            if (matching.func_77973_b() == stack.func_77973_b()) {
                return true;
            }
        }
        return false;
    }
}
