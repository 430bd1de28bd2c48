// Stand-in for Minecraft/Forge: one part of a multi-part entity.
package net.minecraft.entity;

import net.minecraft.util.DamageSource;

public class MultiPartEntityPart extends Entity {
    public final IEntityMultiPart field_70259_a;
    public final String field_146032_b;

    public MultiPartEntityPart(IEntityMultiPart parent, String partName, float width, float height) {
        super(parent.func_82194_d());
        this.field_70259_a = parent;
        this.field_146032_b = partName;
        this.field_70130_N = width;
        this.field_70131_O = height;
    }

    public boolean func_70067_L() {
        return true;
    }

    /**
     * Forwards every hit; Minecraft first drops hits this part is invulnerable to.
     */
    public boolean func_70097_a(DamageSource source, float amount) {
        return field_70259_a.func_70965_a(this, source, amount);
    }

    public boolean func_70028_i(Entity entity) {
        return this == entity || field_70259_a == entity;
    }
}
