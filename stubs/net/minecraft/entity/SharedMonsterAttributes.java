// Stand-in for Minecraft/Forge: the shared attributes and modifier NBT helpers.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagString;

public class SharedMonsterAttributes {
    public static final IAttribute field_111267_a = new RangedAttribute(null, "generic.maxHealth", 20.0D, 0.0D, 1024.0D).func_111112_h(true);
    public static final IAttribute field_111265_b = new RangedAttribute(null, "generic.followRange", 32.0D, 0.0D, 2048.0D);
    public static final IAttribute field_111266_c = new RangedAttribute(null, "generic.knockbackResistance", 0.0D, 0.0D, 1.0D);
    public static final IAttribute field_111263_d = new RangedAttribute(null, "generic.movementSpeed", 0.7D, 0.0D, 1024.0D).func_111112_h(true);
    public static final IAttribute field_193334_e = new RangedAttribute(null, "generic.flyingSpeed", 0.4D, 0.0D, 1024.0D).func_111112_h(true);
    public static final IAttribute field_111264_e = new RangedAttribute(null, "generic.attackDamage", 2.0D, 0.0D, 2048.0D);
    public static final IAttribute field_188790_f = new RangedAttribute(null, "generic.attackSpeed", 4.0D, 0.0D, 1024.0D).func_111112_h(true);
    public static final IAttribute field_188791_g = new RangedAttribute(null, "generic.armor", 0.0D, 0.0D, 30.0D).func_111112_h(true);
    public static final IAttribute field_189429_h = new RangedAttribute(null, "generic.armorToughness", 0.0D, 0.0D, 20.0D).func_111112_h(true);
    public static final IAttribute field_188792_h = new RangedAttribute(null, "generic.luck", 0.0D, -1024.0D, 1024.0D).func_111112_h(true);

    public static NBTTagCompound func_111262_a(AttributeModifier modifier) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74782_a("Name", new NBTTagString(modifier.func_111166_b()));
        tag.func_74782_a("Amount", new NBTTagDouble(modifier.func_111164_d()));
        tag.func_74782_a("Operation", new NBTTagInt(modifier.func_111169_c()));
        tag.func_186854_a("UUID", modifier.func_111167_a());
        return tag;
    }

    /**
     * Casts each tag directly, so a missing or differently typed Name, Amount or Operation entry
     * gives null here; Minecraft reads them with the typed getters, which fall back to defaults,
     * and logs a warning when creation fails.
     */
    public static AttributeModifier func_111259_a(NBTTagCompound tag) {
        try {
            return new AttributeModifier(tag.func_186857_a("UUID"),
                    ((NBTTagString) tag.func_74781_a("Name")).func_150285_a_(),
                    ((NBTTagDouble) tag.func_74781_a("Amount")).func_150286_g(),
                    ((NBTTagInt) tag.func_74781_a("Operation")).func_150287_d());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
