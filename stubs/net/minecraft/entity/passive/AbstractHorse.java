// Stand-in for Minecraft/Forge: a horse that can be tamed.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class AbstractHorse extends EntityAnimal {
    private boolean tame;

    public AbstractHorse(World world) {
        super(world);
    }

    public boolean func_110248_bS() {
        return tame;
    }

    public void func_110234_j(boolean tame) {
        this.tame = tame;
    }
}
