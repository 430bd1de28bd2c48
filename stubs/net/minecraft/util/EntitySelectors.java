// Stand-in for Minecraft/Forge: common entity predicates.
package net.minecraft.util;

import java.util.function.Predicate;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public final class EntitySelectors {
    public static final Predicate<Entity> field_94557_a = Entity::func_70089_S;
    public static final Predicate<Entity> field_180132_d = entity -> !(entity instanceof EntityPlayer) || !((EntityPlayer) entity).func_175149_v();

    private EntitySelectors() {
    }
}
