// Stand-in for Minecraft/Forge: effect helper checks.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;

public final class PotionUtil {
    private PotionUtil() {
    }

    public static boolean func_205133_c(EntityLivingBase entity) {
        return entity.func_70644_a(MobEffects.field_76427_o) || entity.func_70644_a(MobEffects.field_205136_C);
    }
}
