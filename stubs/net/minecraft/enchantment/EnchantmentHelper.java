// Stand-in for Minecraft/Forge: reads enchantment levels of stacks and equipment.
package net.minecraft.enchantment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Enchantments;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

public class EnchantmentHelper {
    public static int func_77506_a(Enchantment enchantment, ItemStack stack) {
        return stack.func_190926_b() ? 0 : stack.getEnchantmentMap().getOrDefault(enchantment, 0);
    }

    public static Map<Enchantment, Integer> func_82781_a(ItemStack stack) {
        return stack.func_190926_b() ? new LinkedHashMap<>() : new LinkedHashMap<>(stack.getEnchantmentMap());
    }

    public static void func_82782_a(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        // Enchanted books get no separate stored-enchantment list here; the real helper writes a
        // book's entries to its stored enchantments.
        stack.getEnchantmentMap().clear();
        enchantments.forEach((enchantment, level) -> {
            if (level > 0) {
                stack.func_77966_a(enchantment, level);
            }
        });
    }

    public static int func_185284_a(Enchantment enchantment, EntityLivingBase entity) {
        int max = 0;
        for (EntityEquipmentSlot slot : enchantment.getSlots()) {
            max = Math.max(max, func_77506_a(enchantment, entity.func_184582_a(slot)));
        }
        return max;
    }

    public static int func_77501_a(EntityLivingBase entity) {
        return func_185284_a(Enchantments.field_180313_o, entity);
    }

    public static int func_90036_a(EntityLivingBase entity) {
        return func_185284_a(Enchantments.field_77334_n, entity);
    }

    public static float func_191527_a(EntityLivingBase entity) {
        int level = func_185284_a(Enchantments.field_191530_r, entity);
        return level > 0 ? level / (level + 1.0F) : 0.0F;
    }

    public static float func_152377_a(ItemStack stack, CreatureAttribute attribute) {
        float damage = 0.0F;
        for (Map.Entry<Enchantment, Integer> entry : func_82781_a(stack).entrySet()) {
            damage += entry.getKey().func_152376_a(entry.getValue(), attribute);
        }
        return damage;
    }

    public static void func_151384_a(EntityLivingBase user, Entity attacker) {
        // Only the user's equipment runs the hook here; the real helper also runs it for the
        // main-hand item of an attacker that is a player.
        forEquipped(user, (enchantment, level) -> enchantment.func_151367_b(user, attacker, level));
    }

    public static void func_151385_b(EntityLivingBase user, Entity target) {
        forEquipped(user, (enchantment, level) -> enchantment.func_151368_a(user, target, level));
    }

    private static void forEquipped(EntityLivingBase entity, BiConsumer<Enchantment, Integer> action) {
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            func_82781_a(entity.func_184582_a(slot)).forEach(action);
        }
    }

    public static ItemStack func_92099_a(Enchantment enchantment, EntityLivingBase entity) {
        List<ItemStack> found = new ArrayList<>();
        for (EntityEquipmentSlot slot : enchantment.getSlots()) {
            ItemStack stack = entity.func_184582_a(slot);
            if (func_77506_a(enchantment, stack) > 0) {
                found.add(stack);
            }
        }
        return found.isEmpty() ? ItemStack.field_190927_a : found.get(entity.func_70681_au().nextInt(found.size()));
    }
}
