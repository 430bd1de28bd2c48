// Stand-in for Minecraft/Forge: damage by an entity on behalf of another (projectiles).
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSourceIndirect extends EntityDamageSource {
    private final Entity field_76387_p;

    public EntityDamageSourceIndirect(String damageType, Entity source, Entity indirectEntity) {
        super(damageType, source);
        this.field_76387_p = indirectEntity;
    }

    public Entity func_76364_f() {
        return field_76386_o;
    }

    public Entity func_76346_g() {
        return field_76387_p;
    }
}
