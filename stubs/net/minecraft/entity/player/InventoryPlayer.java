// Stand-in for Minecraft/Forge: a player's main, armor and off-hand item lists.
package net.minecraft.entity.player;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public int field_70461_c;
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    public static int func_70451_h() {
        return 9;
    }

    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < func_70451_h() ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a;
    }

    public float func_184438_a(IBlockState state) {
        return field_70462_a.get(field_70461_c).func_150997_a(state);
    }

    /** Merges into matching stacks of the main list, then fills empty slots; shrinks the given stack. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        int before = stack.func_190916_E();
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); ++pass) {
            for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); ++i) {
                ItemStack slot = field_70462_a.get(i);
                // Merges whenever the item alone matches, while Minecraft also requires equal
                // damage and tag data and tries the selected and off-hand slots first.
                if (pass == 0 && !slot.func_190926_b() && slot.func_77973_b() == stack.func_77973_b() && !slot.func_77951_h()) {
                    int moved = Math.min(stack.func_190916_E(), slot.func_77976_d() - slot.func_190916_E());
                    if (moved > 0) {
                        slot.func_190917_f(moved);
                        stack.func_190918_g(moved);
                    }
                } else if (pass == 1 && slot.func_190926_b()) {
                    // Puts the whole stack in one slot even past its maximum size, which Minecraft
                    // splits.
                    field_70462_a.set(i, stack.func_77946_l());
                    stack.func_190920_e(0);
                }
            }
        }
        return stack.func_190916_E() < before;
    }
}
