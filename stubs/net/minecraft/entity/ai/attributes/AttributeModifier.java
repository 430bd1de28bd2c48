// Stand-in for Minecraft/Forge: a modifier identified by UUID, with amount and operation.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final int operation;
    private boolean isSaved = true;

    public AttributeModifier(UUID id, String name, double amount, int operation) {
        // Only the operation is validated; Minecraft also rejects an empty name.
        if (operation < 0 || operation > 2) {
            throw new IllegalArgumentException("Invalid operation " + operation);
        }
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID func_111167_a() {
        return id;
    }

    public String func_111166_b() {
        return name;
    }

    public int func_111169_c() {
        return operation;
    }

    public double func_111164_d() {
        return amount;
    }

    public boolean func_111165_e() {
        return isSaved;
    }

    public AttributeModifier func_111168_a(boolean saved) {
        this.isSaved = saved;
        return this;
    }

    public boolean equals(Object other) {
        return other instanceof AttributeModifier && id.equals(((AttributeModifier) other).id);
    }

    public int hashCode() {
        return id.hashCode();
    }

    public String toString() {
        return name + "(" + amount + ", op " + operation + ", " + id + ")";
    }
}
