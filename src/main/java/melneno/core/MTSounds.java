/*
 * Declares the mod's sound events and registers them with a Forge registry. It also gives every
 * vanilla and mod sound a numeric id, with lookups in both directions. registerSounds must run
 * before getSound or getSoundID, since both tables start empty.
 */
package melneno.core;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.minecraft.init.SoundEvents;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.registries.IForgeRegistry;

public final class MTSounds {

    private MTSounds() {
    }

    public static final SoundEvent ENTITY_PLAYER_SKILL_ALLOCATED = new SoundEvent(new ResourceLocation(MTConstants.MODID, "entity.player.skill.allocated"));
    public static final SoundEvent ENTITY_PLAYER_SKILL_HIGHJUMP = new SoundEvent(new ResourceLocation(MTConstants.MODID, "entity.player.skill.highjump"));

    private static final HashMap<Integer, SoundEvent> mapIdToSound = new HashMap<>();
    private static final HashMap<SoundEvent, Integer> mapSoundToId = new HashMap<>();

    /**
     * Returns null for an id that was never assigned.
     */
    public static SoundEvent getSound(int soundID) {
        return mapIdToSound.get(soundID);
    }

    public static int getSoundID(SoundEvent sound) {
        return mapSoundToId.get(sound);
    }

    public static void registerSounds(IForgeRegistry<SoundEvent> registry) {
        List<Field> fields_MTSounds = Arrays.asList(MTSounds.class.getDeclaredFields());

        for (Field field : fields_MTSounds) {
            // Only fields of exactly type SoundEvent are taken, which leaves out the two HashMap
            // tables.
            if (field.getType() != SoundEvent.class) {
                continue;
            }
            try {
                SoundEvent sound = (SoundEvent) field.get(null);
                // The registry name is the field name in lower case, so
                // ENTITY_PLAYER_SKILL_HIGHJUMP becomes entity_player_skill_highjump, not the
                // dotted path given to the constructor.
                String name = field.getName().toLowerCase();
                sound.setRegistryName(name);
                registry.register(sound);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<Field> fields_SoundEvents = Arrays.asList(SoundEvents.class.getDeclaredFields());
        List<Field> fields_allSounds = new ArrayList<Field>();
        fields_allSounds.addAll(fields_SoundEvents);
        // Vanilla sounds are numbered first and the mod's two sounds after them, so every id
        // depends on the field order that reflection returns for both classes.
        fields_allSounds.addAll(fields_MTSounds);

        int soundID = 0;
        for (Field field : fields_allSounds) {
            if (field.getType() != SoundEvent.class) {
                continue;
            }
            try {
                SoundEvent sound = (SoundEvent) field.get(null);
                mapIdToSound.put(soundID, sound);
                mapSoundToId.put(sound, soundID);
                soundID++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
