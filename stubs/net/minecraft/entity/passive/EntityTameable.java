// Stand-in for Minecraft/Forge: an animal a player can own.
package net.minecraft.entity.passive;

import java.util.UUID;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.world.World;

public class EntityTameable extends EntityAnimal implements IEntityOwnable {
    private UUID ownerId;

    public EntityTameable(World world) {
        super(world);
    }

    public UUID func_184753_b() {
        return ownerId;
    }

    public void func_184754_b(UUID ownerId) {
        this.ownerId = ownerId;
    }

    public EntityLivingBase func_70902_q() {
        return ownerId == null ? null : field_70170_p.func_152378_a(ownerId);
    }
}
