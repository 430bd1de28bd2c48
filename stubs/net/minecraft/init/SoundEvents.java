// Stand-in for Minecraft/Forge: the vanilla sounds (read field by field by the mod).
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
    public static final SoundEvent field_187539_bB = sound("entity.generic.explode");
    public static final SoundEvent field_187718_dS = sound("entity.player.attack.crit");
    public static final SoundEvent field_187721_dT = sound("entity.player.attack.knockback");
    public static final SoundEvent field_187724_dU = sound("entity.player.attack.nodamage");
    public static final SoundEvent field_187727_dV = sound("entity.player.attack.strong");
    public static final SoundEvent field_187730_dW = sound("entity.player.attack.sweep");
    public static final SoundEvent field_187733_dX = sound("entity.player.attack.weak");
    public static final SoundEvent field_187736_dY = sound("entity.player.big_fall");
    public static final SoundEvent field_187804_ed = sound("entity.player.small_fall");

    private static SoundEvent sound(String name) {
        return new SoundEvent(new ResourceLocation(name));
    }
}
