// Stand-in for Minecraft/Forge: an item type.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;

public class Item {
    private static final Map<Block, Item> BLOCK_ITEMS = new HashMap<>();
    private final int maxStackSize;
    private final int maxDamage;
    private final EnumAction useAction;
    private final int useDuration;

    public Item() {
        this(64, 0, EnumAction.NONE, 0);
    }

    public Item(int maxStackSize, int maxDamage, EnumAction useAction, int useDuration) {
        this.maxStackSize = maxDamage > 0 ? 1 : maxStackSize;
        this.maxDamage = maxDamage;
        this.useAction = useAction;
        this.useDuration = useDuration;
    }

    public static synchronized Item func_150898_a(Block block) {
        // Makes and caches an ItemBlock for any block on first request, where Minecraft returns
        // the registered item, or air for a block without one.
        return BLOCK_ITEMS.computeIfAbsent(block, ItemBlock::new);
    }

    public int func_77639_j() {
        return maxStackSize;
    }

    public int func_77612_l() {
        return maxDamage;
    }

    public EnumAction func_77661_b(ItemStack stack) {
        return useAction;
    }

    public int func_77626_a(ItemStack stack) {
        return useDuration;
    }

    public float func_150893_a(ItemStack stack, IBlockState state) {
        return 1.0F;
    }

    public boolean func_150897_b(IBlockState state) {
        return false;
    }

    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        return false;
    }

    public float getXpRepairRatio(ItemStack stack) {
        return 2.0F;
    }
}
