// Stand-in for Minecraft/Forge: the vanilla particle kinds (read field by field by the mod).
package net.minecraft.init;

import net.minecraft.particles.BasicParticleType;
import net.minecraft.util.ResourceLocation;

public class Particles {
    public static final BasicParticleType field_197612_e = new BasicParticleType(new ResourceLocation("bubble"), false);
    public static final BasicParticleType field_197615_h = new BasicParticleType(new ResourceLocation("damage_indicator"), true);
    public static final BasicParticleType field_197626_s = new BasicParticleType(new ResourceLocation("explosion_emitter"), true);
}
