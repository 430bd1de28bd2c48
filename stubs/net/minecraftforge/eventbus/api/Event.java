// Stand-in for Minecraft/Forge: base of all events, with cancellation and a result.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

public class Event {
    public enum Result {
        DENY, DEFAULT, ALLOW
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface HasResult {
    }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    private boolean annotated(Class<? extends Annotation> annotation) {
        for (Class<?> type = getClass(); type != Event.class; type = type.getSuperclass()) {
            if (type.isAnnotationPresent(annotation)) {
                return true;
            }
        }
        return false;
    }

    public boolean isCancelable() {
        return annotated(Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to cancel an uncancelable event " + getClass().getName());
        }
        canceled = cancel;
    }

    public boolean hasResult() {
        return annotated(HasResult.class);
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result value) {
        result = value;
    }
}
