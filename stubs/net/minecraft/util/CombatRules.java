// Stand-in for Minecraft/Forge: damage reduction by armor and by protection.
package net.minecraft.util;

public class CombatRules {
    public static float func_189427_a(float damage, float totalArmor, float toughness) {
        float softness = 2.0F + toughness / 4.0F;
        // Above 100 armor, unlike Minecraft's clamp, this never caps at 20.
        float effectiveArmor = Math.max(totalArmor * 0.2F, Math.min(totalArmor - damage / softness, 20.0F));
        return damage * (1.0F - effectiveArmor / 25.0F);
    }

    public static float func_188401_b(float damage, float protection) {
        return damage * (1.0F - Math.max(0.0F, Math.min(20.0F, protection)) / 25.0F);
    }
}
