// Stand-in for Minecraft/Forge: a player with profile, inventory, food, experience and stats.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Stat;
import net.minecraft.stats.StatList;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.FoodStats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class EntityPlayer extends EntityLivingBase {
    public static final IAttribute REACH_DISTANCE = new RangedAttribute(null, "generic.reachDistance", 5.0D, 0.0D, 1024.0D).func_111112_h(true);
    private final GameProfile field_146106_i;
    private FoodStats field_71100_bB = new FoodStats();
    public final InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public int field_71068_ca;
    public int field_71067_cb;
    public float field_71106_cc;
    public int field_71090_bL;
    /** Stand-in extras: main hand side, chat/action-bar messages received, stat values, spectator mode. */
    public EnumHandSide primaryHand = EnumHandSide.RIGHT;
    public final List<ITextComponent> receivedMessages = new ArrayList<>();
    public final Map<Stat<?>, Integer> statValues = new HashMap<>();
    public boolean spectator;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.field_146106_i = profile;
        // Without a profile id the player keeps the entity's existing id; Minecraft derives an
        // offline id from the name instead.
        if (profile != null && profile.getId() != null) {
            this.field_96093_i = profile.getId();
        }
    }

    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188790_f);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188792_h);
        func_110140_aT().func_111150_b(REACH_DISTANCE);
    }

    public GameProfile func_146103_bH() {
        return field_146106_i;
    }

    public ITextComponent func_200200_C_() {
        return new TextComponentString(field_146106_i.getName());
    }

    public void func_146105_b(ITextComponent message, boolean actionBar) {
        receivedMessages.add(message);
    }

    public FoodStats func_71024_bL() {
        return field_71100_bB;
    }

    public boolean func_70996_bM() {
        return func_110143_aJ() > 0.0F && func_110143_aJ() < func_110138_aP();
    }

    public void func_71020_j(float exhaustion) {
        if (!field_71075_bZ.field_75102_a && !field_70170_p.field_72995_K) {
            field_71100_bB.func_75113_a(exhaustion);
        }
    }

    public boolean func_184812_l_() {
        return field_71075_bZ.field_75098_d;
    }

    public boolean func_175149_v() {
        return spectator;
    }

    public float func_70047_e() {
        // Fixed here; Minecraft lowers it while sneaking, sleeping or elytra flying.
        return 1.62F;
    }

    public SoundCategory func_184176_by() {
        return SoundCategory.PLAYERS;
    }

    public EnumHandSide func_184591_cq() {
        return primaryHand;
    }

    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        switch (slot) {
            case MAINHAND: return field_71071_by.func_70448_g();
            case OFFHAND: return field_71071_by.field_184439_c.get(0);
            default: return field_71071_by.field_70460_b.get(slot.func_188454_b());
        }
    }

    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND: field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack); break;
            case OFFHAND: field_71071_by.field_184439_c.set(0, stack); break;
            default: field_71071_by.field_70460_b.set(slot.func_188454_b(), stack); break;
        }
    }

    public Iterable<ItemStack> func_184193_aE() {
        return field_71071_by.field_70460_b;
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        // Only the creative no-damage check is made; Minecraft also scales mob damage by
        // difficulty, wakes a sleeper and ignores zero damage.
        if (field_71075_bZ.field_75102_a && !source.func_76357_e()) {
            return false;
        }
        return super.func_70097_a(source, amount);
    }

    public float func_184818_cX() {
        return (float) (20.0D / func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e());
    }

    public float func_184825_o(float adjustTicks) {
        return Math.max(0.0F, Math.min(1.0F, (field_184617_aD + adjustTicks) / func_184818_cX()));
    }

    public void func_184821_cY() {
        this.field_184617_aD = 0;
    }

    public void func_71009_b(Entity target) {
    }

    public void func_71047_c(Entity target) {
    }

    /**
     * Minecraft spawns sweep particles here; this body is empty.
     */
    public void func_184810_cG() {
    }

    public void func_71001_a(Entity entity, int quantity) {
    }

    public void func_195067_a(ResourceLocation stat, int amount) {
        func_71064_a(StatList.field_199092_j.func_199076_b(stat), amount);
    }

    public void func_71064_a(Stat<?> stat, int amount) {
        statValues.merge(stat, amount, Integer::sum);
    }

    public int func_71050_bK() {
        if (field_71068_ca >= 30) {
            return 112 + (field_71068_ca - 30) * 9;
        }
        return field_71068_ca >= 15 ? 37 + (field_71068_ca - 15) * 5 : 7 + field_71068_ca * 2;
    }

    public void func_195068_e(int points) {
        // The points are not added to the score first, as Minecraft does.
        this.field_71106_cc += (float) points / func_71050_bK();
        this.field_71067_cb = Math.max(0, field_71067_cb + points);
        while (field_71106_cc < 0.0F) {
            float left = field_71106_cc * func_71050_bK();
            boolean hadLevel = field_71068_ca > 0;
            func_82242_a(-1);
            this.field_71106_cc = hadLevel ? 1.0F + left / func_71050_bK() : 0.0F;
        }
        while (field_71106_cc >= 1.0F) {
            this.field_71106_cc = (field_71106_cc - 1.0F) * func_71050_bK();
            func_82242_a(1);
            this.field_71106_cc /= func_71050_bK();
        }
    }

    public void func_82242_a(int levels) {
        // Minecraft also plays the level-up sound on reaching a multiple of five levels.
        this.field_71068_ca += levels;
        if (field_71068_ca < 0) {
            this.field_71068_ca = 0;
            this.field_71106_cc = 0.0F;
            this.field_71067_cb = 0;
        }
    }

    public void func_70071_h_() {
        // Apart from the tick events, the cooldown and food, none of Minecraft's per-tick player
        // work runs, such as sleeping, open containers or item cooldowns.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        if (field_71090_bL > 0) {
            --field_71090_bL;
        }
        if (!field_70170_p.field_72995_K) {
            field_71100_bB.func_75118_a(this);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public enum SleepResult {
        OK, NOT_POSSIBLE_HERE, NOT_POSSIBLE_NOW, TOO_FAR_AWAY, OTHER_PROBLEM, NOT_SAFE
    }
}
