// Stand-in for Minecraft/Forge: a status effect kind and its periodic action.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.util.DamageSource;

public class Potion {
    private final boolean isBadEffect;
    private String name = "";

    public Potion(boolean isBadEffect) {
        this.isBadEffect = isBadEffect;
    }

    public Potion func_76390_b(String name) {
        this.name = name;
        return this;
    }

    public boolean func_76398_f() {
        return isBadEffect;
    }

    public boolean func_76397_a(int duration, int amplifier) {
        int interval;
        if (this == MobEffects.field_76436_u) {
            interval = 25;
        } else if (this == MobEffects.field_82731_v) {
            interval = 40;
        } else if (this == MobEffects.field_76428_l) {
            interval = 50;
        } else {
            return this == MobEffects.field_76438_s;
        }
        interval >>= amplifier;
        return interval <= 0 || duration % interval == 0;
    }

    /**
     * Any other effect does nothing here, while the game's version also acts for instant health,
     * instant damage and saturation.
     */
    public void func_76394_a(EntityLivingBase entity, int amplifier) {
        if (this == MobEffects.field_76428_l) {
            if (entity.func_110143_aJ() < entity.func_110138_aP()) {
                entity.func_70691_i(1.0F);
            }
        } else if (this == MobEffects.field_76436_u) {
            if (entity.func_110143_aJ() > 1.0F) {
                entity.func_70097_a(DamageSource.field_76376_m, 1.0F);
            }
        } else if (this == MobEffects.field_82731_v) {
            entity.func_70097_a(DamageSource.field_82727_n, 1.0F);
        } else if (this == MobEffects.field_76438_s && entity instanceof EntityPlayer) {
            ((EntityPlayer) entity).func_71020_j(0.005F * (amplifier + 1));
        }
    }

    public String toString() {
        return name;
    }
}
