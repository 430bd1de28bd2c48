// Stand-in for Minecraft/Forge: attribute instance keeping modifiers by UUID.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public ModifiableAttributeInstance(IAttribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.func_111110_b();
    }

    public IAttribute func_111123_a() {
        return attribute;
    }

    public double func_111125_b() {
        return baseValue;
    }

    public void func_111128_a(double baseValue) {
        this.baseValue = baseValue;
    }

    public boolean func_180374_a(AttributeModifier modifier) {
        return modifiers.containsKey(modifier.func_111167_a());
    }

    public void func_111121_a(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.func_111167_a())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        modifiers.put(modifier.func_111167_a(), modifier);
    }

    public void func_111124_b(AttributeModifier modifier) {
        modifiers.remove(modifier.func_111167_a());
    }

    public double func_111126_e() {
        double add = 0.0D;
        double scaled = 0.0D;
        double factor = 1.0D;
        for (AttributeModifier modifier : modifiers.values()) {
            switch (modifier.func_111169_c()) {
                case 0: add += modifier.func_111164_d(); break;
                case 1: scaled += modifier.func_111164_d(); break;
                default: factor *= 1.0D + modifier.func_111164_d(); break;
            }
        }
        // Operation-1 modifiers scale only the base here, while Minecraft scales base plus
        // operation-0 sums: base 2, add 3, op 1 of 0.5 gives 6 here, 7.5 in Minecraft.
        return attribute.func_111109_a((baseValue + add + baseValue * scaled) * factor);
    }
}
