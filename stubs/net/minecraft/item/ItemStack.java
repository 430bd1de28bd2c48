// Stand-in for Minecraft/Forge: a count of one item with damage, tag and enchantments.
package net.minecraft.item;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;
    private int damage;
    private NBTTagCompound tag;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemStack(Block block) {
        this(Item.func_150898_a(block), 1);
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0;
    }

    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public void func_190917_f(int amount) {
        count += amount;
    }

    public void func_190918_g(int amount) {
        count -= amount;
    }

    public int func_77976_d() {
        return func_77973_b().func_77639_j();
    }

    public int func_77952_i() {
        return damage;
    }

    public void func_196085_b(int damage) {
        this.damage = Math.max(0, damage);
    }

    public int func_77958_k() {
        return func_77973_b().func_77612_l();
    }

    public boolean func_77984_f() {
        return !func_190926_b() && func_77958_k() > 0;
    }

    public boolean func_77951_h() {
        return func_77984_f() && damage > 0;
    }

    public void func_77972_a(int amount, EntityLivingBase entity) {
        if (!func_77984_f() || entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) {
            return;
        }
        // Adds the full amount with no unbreaking check, unlike Minecraft, which may skip points
        // and also shows the break effect when the stack breaks.
        damage += amount;
        if (damage > func_77958_k()) {
            func_190918_g(1);
            damage = 0;
        }
    }

    public void func_77961_a(EntityLivingBase target, EntityPlayer player) {
        func_77973_b().func_77644_a(this, target, player);
    }

    public EnumAction func_77975_n() {
        return func_77973_b().func_77661_b(this);
    }

    public int func_77988_m() {
        return func_77973_b().func_77626_a(this);
    }

    public float func_150997_a(IBlockState state) {
        return func_77973_b().func_150893_a(this, state);
    }

    public boolean func_150998_b(IBlockState state) {
        return func_77973_b().func_150897_b(state);
    }

    public NBTTagCompound func_77978_p() {
        return tag;
    }

    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    public void func_77966_a(Enchantment enchantment, int level) {
        // Levels live in this separate map, not in the stack's tag as in Minecraft, so
        // func_77978_p never shows them.
        enchantments.put(enchantment, level);
    }

    public boolean func_77948_v() {
        return !enchantments.isEmpty();
    }

    // Stand-in extra: the live enchantment levels, read and written by EnchantmentHelper.
    public Map<Enchantment, Integer> getEnchantmentMap() {
        return enchantments;
    }

    public ItemStack func_77946_l() {
        if (func_190926_b()) {
            return field_190927_a;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.func_74737_b();
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    @Override
    public String toString() {
        return count + "x" + func_77973_b();
    }
}
