// Stand-in for Minecraft/Forge: protection enchantments and their reductions.
package net.minecraft.enchantment;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Enchantments;

public class EnchantmentProtection extends Enchantment {
    public EnchantmentProtection(String name, int maxLevel) {
        // Counts hand slots too; real protection uses armor slots.
        super(name, maxLevel, false);
    }

    public static double func_92092_a(EntityLivingBase entity, double knockback) {
        int level = EnchantmentHelper.func_185284_a(Enchantments.field_185297_d, entity);
        return level > 0 ? knockback - Math.floor(knockback * level * 0.15F) : knockback;
    }
}
