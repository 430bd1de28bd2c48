// Stand-in for Minecraft/Forge: a prioritised list of AI tasks.
package net.minecraft.entity.ai;

import com.google.common.collect.Sets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class EntityAITasks {
    public final Set<EntityAITaskEntry> field_75782_a = Sets.newLinkedHashSet();

    public void func_75776_a(int priority, EntityAIBase task) {
        field_75782_a.add(new EntityAITaskEntry(priority, task));
    }

    public void func_85156_a(EntityAIBase task) {
        for (EntityAITaskEntry entry : new ArrayList<>(field_75782_a)) {
            if (entry.field_75733_a == task) {
                stop(entry);
                field_75782_a.remove(entry);
            }
        }
    }

    // Stand-in extra: stops tasks that should not continue, starts those that may, updates running ones.
    public void tick() {
        // Minecraft runs this start and stop pass only every third tick, updating running tasks in
        // between.
        List<EntityAITaskEntry> entries = new ArrayList<>(field_75782_a);
        entries.sort(Comparator.comparingInt(entry -> entry.field_75731_b));
        for (EntityAITaskEntry entry : entries) {
            if (entry.field_188524_c) {
                if (!entry.field_75733_a.func_75253_b()) stop(entry);
            } else if (canStart(entry, entries) && entry.field_75733_a.func_75250_a()) {
                for (EntityAITaskEntry other : entries) {
                    if (other.field_188524_c && conflicts(entry, other)) stop(other);
                }
                entry.field_188524_c = true;
                entry.field_75733_a.func_75249_e();
            }
        }
        for (EntityAITaskEntry entry : entries) {
            if (entry.field_188524_c) entry.field_75733_a.func_75246_d();
        }
    }

    private static boolean conflicts(EntityAITaskEntry entry, EntityAITaskEntry other) {
        return entry != other && (entry.field_75733_a.func_75247_h() & other.field_75733_a.func_75247_h()) != 0;
    }

    /**
     * Unlike Minecraft, a running non-interruptible task blocks a higher-priority one only when
     * their mutex bits overlap; control flags cannot be disabled.
     */
    private static boolean canStart(EntityAITaskEntry entry, List<EntityAITaskEntry> entries) {
        for (EntityAITaskEntry other : entries) {
            if (other.field_188524_c && conflicts(entry, other)
                    && (entry.field_75731_b >= other.field_75731_b || !other.field_75733_a.func_75252_g())) return false;
        }
        return true;
    }

    private static void stop(EntityAITaskEntry entry) {
        if (entry.field_188524_c) {
            entry.field_188524_c = false;
            entry.field_75733_a.func_75251_c();
        }
    }

    public static class EntityAITaskEntry {
        public EntityAIBase field_75733_a;
        public final int field_75731_b;
        public boolean field_188524_c;

        public EntityAITaskEntry(int priority, EntityAIBase task) {
            field_75731_b = priority;
            field_75733_a = task;
        }
    }
}
