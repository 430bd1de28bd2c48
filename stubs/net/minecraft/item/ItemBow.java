// Stand-in for Minecraft/Forge: a bow that draws and finds arrows.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.EnumHand;

public class ItemBow extends Item {
    public ItemBow() {
        super(1, 384, EnumAction.BOW, 72000);
    }

    private ItemStack func_185060_a(EntityPlayer player) {
        if (isArrow(player.func_184586_b(EnumHand.OFF_HAND))) {
            return player.func_184586_b(EnumHand.OFF_HAND);
        }
        if (isArrow(player.func_184586_b(EnumHand.MAIN_HAND))) {
            return player.func_184586_b(EnumHand.MAIN_HAND);
        }
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (isArrow(stack)) {
                return stack;
            }
        }
        // In creative mode this gives a new arrow stack, where Minecraft's ammo search gives empty
        // and the bow substitutes an arrow only when firing.
        return player.field_71075_bZ.field_75098_d ? new ItemStack(Items.field_151032_g) : ItemStack.field_190927_a;
    }

    private static boolean isArrow(ItemStack stack) {
        Item item = stack.func_77973_b();
        return item == Items.field_151032_g || item == Items.field_185166_h || item == Items.field_185167_i;
    }

    public static float func_185059_b(int charge) {
        float seconds = charge / 20.0F;
        return Math.min(1.0F, (seconds * seconds + seconds * 2.0F) / 3.0F);
    }
}
