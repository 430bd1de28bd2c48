// Stand-in for Minecraft/Forge: the enchantments the host knows.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentProtection;
import net.minecraft.entity.CreatureAttribute;

public class Enchantments {
    public static final Enchantment field_185297_d = new EnchantmentProtection("blast_protection", 4);
    public static final Enchantment field_185302_k = new Enchantment("sharpness", 5, true) {
        @Override
        public float func_152376_a(int level, CreatureAttribute attribute) {
            return 0.5F * level + 0.5F;
        }
    };
    public static final Enchantment field_180313_o = new Enchantment("knockback", 2, true);
    public static final Enchantment field_77334_n = new Enchantment("fire_aspect", 2, true);
    public static final Enchantment field_185304_p = new Enchantment("looting", 3, true);
    public static final Enchantment field_191530_r = new Enchantment("sweeping", 3, true);
    public static final Enchantment field_185305_q = new Enchantment("efficiency", 5, true);
    public static final Enchantment field_185306_r = new Enchantment("silk_touch", 1, true);
    public static final Enchantment field_185307_s = new Enchantment("unbreaking", 3, false);
    public static final Enchantment field_185308_t = new Enchantment("fortune", 3, true);
    public static final Enchantment field_185312_x = new Enchantment("infinity", 1, true);
    public static final Enchantment field_151369_A = new Enchantment("lure", 3, true);
    public static final Enchantment field_185296_A = new Enchantment("mending", 1, false);
}
