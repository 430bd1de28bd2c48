// Stand-in for Minecraft/Forge: the record of damage a living entity took.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.EntityLivingBase;

public class CombatTracker {
    /** Stand-in extra: each entry is {source, health before, damage}. */
    public final List<Object[]> entries = new ArrayList<>();
    private final EntityLivingBase field_94554_b;

    public CombatTracker(EntityLivingBase fighter) {
        this.field_94554_b = fighter;
    }

    public void func_94547_a(DamageSource source, float healthBefore, float damage) {
        entries.add(new Object[] {source, healthBefore, damage});
    }
}
