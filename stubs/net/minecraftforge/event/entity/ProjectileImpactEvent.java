// Stand-in for Minecraft/Forge: a projectile hits something.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ProjectileImpactEvent extends EntityEvent {
    private final RayTraceResult rayTraceResult;

    public ProjectileImpactEvent(Entity entity, RayTraceResult rayTraceResult) {
        super(entity);
        this.rayTraceResult = rayTraceResult;
    }

    public RayTraceResult getRayTraceResult() {
        return rayTraceResult;
    }

    public static class Throwable extends ProjectileImpactEvent {
        private final EntityThrowable throwable;

        public Throwable(EntityThrowable throwable, RayTraceResult rayTraceResult) {
            super(throwable, rayTraceResult);
            this.throwable = throwable;
        }

        public EntityThrowable getThrowable() {
            return throwable;
        }
    }
}
