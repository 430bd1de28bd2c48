// Stand-in for Minecraft/Forge: a sound is played at an entity.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class PlaySoundAtEntityEvent extends EntityEvent {
    /**
     * Forge's event adds volume and pitch, and setters for all four.
     */
    private final SoundEvent sound;
    private final SoundCategory category;

    public PlaySoundAtEntityEvent(Entity entity, SoundEvent sound, SoundCategory category) {
        super(entity);
        this.sound = sound;
        this.category = category;
    }

    public SoundEvent getSound() {
        return sound;
    }

    public SoundCategory getCategory() {
        return category;
    }
}
