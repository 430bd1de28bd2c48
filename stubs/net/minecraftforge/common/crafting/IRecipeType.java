// Stand-in for Minecraft/Forge: a kind of recipe, by its class.
package net.minecraftforge.common.crafting;

public interface IRecipeType<T> {
    Class<T> getBaseClass();
}
