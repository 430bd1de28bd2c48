// Stand-in for Minecraft/Forge: a zombie.
package net.minecraft.entity.monster;

import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.world.World;

public class EntityZombie extends EntityMob {
    public EntityZombie(World world) {
        super(world);
        // Minecraft uses a zombie-specific attack task.
        field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.0D, false));
    }
}
