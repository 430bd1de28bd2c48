// Stand-in for Minecraft/Forge: events about potion effects on a living entity.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.eventbus.api.Event;

public class PotionEvent extends LivingEvent {
    private final PotionEffect potionEffect;

    public PotionEvent(EntityLivingBase entity, PotionEffect potionEffect) {
        super(entity);
        this.potionEffect = potionEffect;
    }

    public PotionEffect getPotionEffect() {
        return potionEffect;
    }

    @Event.HasResult
    public static class PotionApplicableEvent extends PotionEvent {
        public PotionApplicableEvent(EntityLivingBase entity, PotionEffect potionEffect) {
            super(entity, potionEffect);
        }
    }
}
