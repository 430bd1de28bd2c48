// Stand-in for Minecraft/Forge: HUD element rendering events.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {
    /**
     * Only some of Forge's element types are here; Forge also has others, such as crosshairs and
     * the hotbar.
     */
    public enum ElementType { ALL, HEALTH, ARMOR, FOOD, AIR, EXPERIENCE }

    private final float partialTicks;
    private final ElementType type;

    public RenderGameOverlayEvent(float partialTicks, ElementType type) {
        this.partialTicks = partialTicks;
        this.type = type;
    }

    public float getPartialTicks() {
        return partialTicks;
    }

    public ElementType getType() {
        return type;
    }

    @Cancelable
    public static class Pre extends RenderGameOverlayEvent {
        public Pre(float partialTicks, ElementType type) {
            super(partialTicks, type);
        }
    }
}
