// Stand-in for Minecraft/Forge: an entity made of several parts.
package net.minecraft.entity;

import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public interface IEntityMultiPart {
    World func_82194_d();

    boolean func_70965_a(MultiPartEntityPart part, DamageSource source, float damage);
}
