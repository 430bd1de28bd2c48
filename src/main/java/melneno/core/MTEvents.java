/*
 * Registers event handler objects on the Forge event bus. registerEvents adds the common handler
 * classes and registerClientEvents, which is client-only, adds the client one. Both go through
 * registerEvent, which checks that the class declares at least one @SubscribeEvent method, creates
 * an instance through its no-argument constructor and registers that instance.
 */
package melneno.core;

import melneno.event.entity.MTEventEData;
import melneno.event.player.skill.MTEventSkill;
import melneno.event.player.skill.MTEventSkillAttack;
import melneno.event.player.skill.MTEventSkillConstruct;
import melneno.event.player.skill.MTEventSkillFoodArmor;
import melneno.event.player.skill.MTEventSkillHighJump;
import melneno.event.player.skill.MTEventSkillNegative;
import melneno.event.player.skill.MTEventSkillPositive;
import melneno.event.player.skill.MTEventSkillUnique;

import java.lang.reflect.Method;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.commons.lang3.Validate;

public final class MTEvents {

    private MTEvents() {
    }

    public static void registerEvents() {
        registerEvent(MTEventEData.class);

        registerEvent(MTEventSkillAttack.class);
        registerEvent(MTEventSkillConstruct.class);
        registerEvent(MTEventSkillFoodArmor.class);
        registerEvent(MTEventSkillHighJump.class);
        registerEvent(MTEventSkillNegative.class);
        registerEvent(MTEventSkillPositive.class);
        registerEvent(MTEventSkillUnique.class);
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerClientEvents() {
        registerEvent(MTEventSkill.class);
    }

    private static void registerEvent(Class<?> eventClass) {
        boolean annotated = false;
        // Only methods declared in the class itself are scanned. A class whose subscriber methods
        // exist only in a superclass therefore fails the check below.
        for (Method m : eventClass.getDeclaredMethods()) {
            if (m.getAnnotation(SubscribeEvent.class) != null) {
                annotated = true;
                break;
            }
        }
        Validate.isTrue(annotated);

        Object event = null;
        try {
            event = eventClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // When construction fails, the stack trace is printed and event stays null, so this check
        // throws and registration stops.
        Validate.notNull(event);

        MinecraftForge.EVENT_BUS.register(event);
    }

}
