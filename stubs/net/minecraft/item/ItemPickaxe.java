// Stand-in for Minecraft/Forge: a pickaxe, fast on rock.
package net.minecraft.item;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;

public class ItemPickaxe extends Item {
    private final float efficiency;

    public ItemPickaxe(int maxDamage, float efficiency) {
        super(1, maxDamage, EnumAction.NONE, 0);
        this.efficiency = efficiency;
    }

    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
        return func_150897_b(state) ? efficiency : 1.0F;
    }

    @Override
    public boolean func_150897_b(IBlockState state) {
        // Only rock material counts here, while Minecraft's pickaxe also covers iron and anvil
        // materials, certain listed blocks and harvest levels.
        return state.func_185904_a() == Material.field_151576_e;
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        stack.func_77972_a(2, attacker);
        return true;
    }
}
