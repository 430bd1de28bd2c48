// Stand-in for Minecraft/Forge: an enchantment kind and its effects.
package net.minecraft.enchantment;

import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;

public class Enchantment {
    private final String name;
    private final int maxLevel;
    private final EntityEquipmentSlot[] slots;

    public Enchantment(String name, int maxLevel, boolean mainHandOnly) {
        this.name = name;
        this.maxLevel = maxLevel;
        // Slots here are either the main hand or every slot; the real constructor receives its
        // slot array directly.
        this.slots = mainHandOnly ? new EntityEquipmentSlot[] {EntityEquipmentSlot.MAINHAND} : EntityEquipmentSlot.values();
    }

    public int func_77325_b() {
        return maxLevel;
    }

    public String func_77320_a() {
        return "enchantment.minecraft." + name;
    }

    public EntityEquipmentSlot[] getSlots() {
        return slots.clone();
    }

    public float func_152376_a(int level, CreatureAttribute attribute) {
        return 0.0F;
    }

    public void func_151368_a(EntityLivingBase user, Entity target, int level) {
    }

    public void func_151367_b(EntityLivingBase user, Entity attacker, int level) {
    }

    @Override
    public String toString() {
        return name;
    }
}
