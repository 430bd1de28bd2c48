// Stand-in for Minecraft/Forge: decides whether a player's hit is critical.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.eventbus.api.Event;

@Event.HasResult
public class CriticalHitEvent extends PlayerEvent {
    private final Entity target;
    /**
     * The damage modifier is final with no setter here, unlike Forge, where handlers can change
     * it.
     */
    private final float damageModifier;
    private final boolean vanillaCritical;

    public CriticalHitEvent(EntityPlayer player, Entity target, float damageModifier, boolean vanillaCritical) {
        super(player);
        this.target = target;
        this.damageModifier = damageModifier;
        this.vanillaCritical = vanillaCritical;
    }

    public Entity getTarget() {
        return target;
    }

    public float getDamageModifier() {
        return damageModifier;
    }

    public boolean isVanillaCritical() {
        return vanillaCritical;
    }
}
