// Stand-in for Minecraft/Forge: the effect kinds, each a distinct Potion.
package net.minecraft.init;

import net.minecraft.potion.Potion;

public class MobEffects {
    public static final Potion field_76424_c = new Potion(false).func_76390_b("effect.speed");
    public static final Potion field_76421_d = new Potion(true).func_76390_b("effect.slowness");
    public static final Potion field_76419_f = new Potion(true).func_76390_b("effect.mining_fatigue");
    public static final Potion field_76430_j = new Potion(false).func_76390_b("effect.jump_boost");
    public static final Potion field_76431_k = new Potion(true).func_76390_b("effect.nausea");
    public static final Potion field_76428_l = new Potion(false).func_76390_b("effect.regeneration");
    public static final Potion field_76429_m = new Potion(false).func_76390_b("effect.resistance");
    public static final Potion field_76426_n = new Potion(false).func_76390_b("effect.fire_resistance");
    public static final Potion field_76427_o = new Potion(false).func_76390_b("effect.water_breathing");
    public static final Potion field_76440_q = new Potion(true).func_76390_b("effect.blindness");
    public static final Potion field_76438_s = new Potion(true).func_76390_b("effect.hunger");
    public static final Potion field_76436_u = new Potion(true).func_76390_b("effect.poison");
    public static final Potion field_82731_v = new Potion(true).func_76390_b("effect.wither");
    public static final Potion field_188423_x = new Potion(false).func_76390_b("effect.glowing");
    public static final Potion field_205136_C = new Potion(false).func_76390_b("effect.conduit_power");
}
