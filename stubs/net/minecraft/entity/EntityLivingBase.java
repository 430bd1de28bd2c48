// Stand-in for Minecraft/Forge: living entity with health, attributes, potions, damage and equipment.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionUtil;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.CombatRules;
import net.minecraft.util.CombatTracker;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.eventbus.api.Event;

public class EntityLivingBase extends Entity {
    public static final IAttribute SWIM_SPEED = new RangedAttribute(null, "forge.swimSpeed", 1.0D, 0.0D, 1024.0D).func_111112_h(true);
    public static final IAttribute NAMETAG_DISTANCE = new RangedAttribute(null, "forge.nameTagDistance", 64.0D, 0.0D, Float.MAX_VALUE).func_111112_h(true);
    private final AbstractAttributeMap attributeMap = new AbstractAttributeMap();
    private final Map<Potion, PotionEffect> field_70713_bf = new LinkedHashMap<>();
    private final CombatTracker field_94063_bt = new CombatTracker(this);
    protected final NonNullList<ItemStack> handInventory = NonNullList.func_191197_a(2, ItemStack.field_190927_a);
    protected final NonNullList<ItemStack> armorArray = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    private float health;
    private float absorptionAmount;
    protected float field_110153_bc;
    public int field_70771_an = 20;
    public int field_184617_aD;
    public boolean field_82175_bq;
    public EnumHand field_184622_au;
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    protected int field_184628_bn;
    protected EntityLivingBase field_110150_bn;

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        this.health = func_110138_aP();
    }

    protected void func_110147_ax() {
        attributeMap.func_111150_b(SharedMonsterAttributes.field_111267_a);
        attributeMap.func_111150_b(SharedMonsterAttributes.field_111266_c);
        attributeMap.func_111150_b(SharedMonsterAttributes.field_111263_d);
        attributeMap.func_111150_b(SharedMonsterAttributes.field_188791_g);
        attributeMap.func_111150_b(SharedMonsterAttributes.field_189429_h);
        attributeMap.func_111150_b(SWIM_SPEED);
        attributeMap.func_111150_b(NAMETAG_DISTANCE);
    }

    public AbstractAttributeMap func_110140_aT() {
        return attributeMap;
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attributeMap.func_111151_a(attribute);
    }

    public CreatureAttribute func_70668_bt() {
        return CreatureAttribute.UNDEFINED;
    }

    public float func_110143_aJ() {
        return health;
    }

    public void func_70606_j(float health) {
        this.health = Math.max(0.0F, Math.min(func_110138_aP(), health));
    }

    public float func_110138_aP() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
    }

    public boolean func_70089_S() {
        return !field_70128_L && health > 0.0F;
    }

    public boolean func_70067_L() {
        return !field_70128_L;
    }

    public void func_70691_i(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        amount = MinecraftForge.EVENT_BUS.post(event) ? 0.0F : event.getAmount();
        if (amount > 0.0F && health > 0.0F) {
            func_70606_j(health + amount);
        }
    }

    public float func_110139_bj() {
        return absorptionAmount;
    }

    public void func_110149_m(float amount) {
        this.absorptionAmount = Math.max(0.0F, amount);
    }

    public CombatTracker func_110142_aN() {
        return field_94063_bt;
    }

    public int func_70658_aO() {
        return (int) Math.floor(func_110148_a(SharedMonsterAttributes.field_188791_g).func_111126_e());
    }

    public float func_70689_ay() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
    }

    public boolean func_70617_f_() {
        return false;
    }

    public boolean func_70648_aU() {
        return false;
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        // No LivingAttackEvent, shield block or invulnerability check here, and no death handling
        // runs when health reaches zero; health just stays at zero.
        if (field_70170_p.field_72995_K || health <= 0.0F) {
            return false;
        }
        if (source.func_76347_k() && func_70644_a(MobEffects.field_76426_n)) {
            return false;
        }
        boolean fresh = field_70172_ad <= field_70771_an / 2.0F;
        if (!fresh && amount <= field_110153_bc) {
            return false;
        }
        float dealt = fresh ? amount : amount - field_110153_bc;
        this.field_110153_bc = amount;
        if (fresh) {
            this.field_70172_ad = field_70771_an;
        }
        damageEntity(source, dealt);
        Entity attacker = source.func_76346_g();
        if (fresh) {
            this.field_70133_I = field_70146_Z.nextDouble() >= func_110148_a(SharedMonsterAttributes.field_111266_c).func_111126_e();
            if (attacker != null) {
                double dx = attacker.field_70165_t - field_70165_t;
                double dz = attacker.field_70161_v - field_70161_v;
                while (dx * dx + dz * dz < 1.0E-4D) {
                    dx = (Math.random() - Math.random()) * 0.01D;
                    dz = (Math.random() - Math.random()) * 0.01D;
                }
                func_70653_a(attacker, 0.4F, dx, dz);
            }
        }
        return true;
    }

    /** Stand-in: the damage pipeline after hurt resistance; a cancelled hurt event skips only the damage. */
    protected void damageEntity(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) {
            return;
        }
        amount = hurt.getAmount();
        if (amount <= 0.0F) {
            return;
        }
        // Armor reduces damage but takes no wear here; the real armor step also damages the worn
        // pieces.
        if (!source.func_76363_c()) {
            amount = CombatRules.func_189427_a(amount, func_70658_aO(), (float) func_110148_a(SharedMonsterAttributes.field_189429_h).func_111126_e());
        }
        amount = func_70672_c(source, amount);
        float beforeAbsorb = amount;
        amount = Math.max(amount - absorptionAmount, 0.0F);
        func_110149_m(absorptionAmount - (beforeAbsorb - amount));
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        amount = MinecraftForge.EVENT_BUS.post(damage) ? 0.0F : damage.getAmount();
        if (amount != 0.0F) {
            if (this instanceof EntityPlayer) {
                ((EntityPlayer) this).func_71020_j(source.func_76345_d());
            }
            float before = health;
            func_70606_j(health - amount);
            field_94063_bt.func_94547_a(source, before, amount);
        }
    }

    protected float func_70672_c(DamageSource source, float damage) {
        if (source.func_151517_h()) {
            return damage;
        }
        PotionEffect resistance = func_70660_b(MobEffects.field_76429_m);
        if (resistance != null && source != DamageSource.field_76380_i) {
            damage = Math.max(damage * (25 - (resistance.func_76458_c() + 1) * 5) / 25.0F, 0.0F);
        }
        // Protection enchantments give no reduction here; the real method follows the Resistance
        // step with enchantment-based absorption of the remaining damage.
        return damage <= 0.0F ? 0.0F : damage;
    }

    public void func_70653_a(Entity attacker, float strength, double xRatio, double zRatio) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, attacker, strength, xRatio, zRatio);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        strength = event.getStrength();
        xRatio = event.getRatioX();
        zRatio = event.getRatioZ();
        if (field_70146_Z.nextDouble() >= func_110148_a(SharedMonsterAttributes.field_111266_c).func_111126_e()) {
            this.field_70160_al = true;
            double length = Math.sqrt(xRatio * xRatio + zRatio * zRatio);
            this.field_70159_w = field_70159_w / 2.0D - xRatio / length * strength;
            this.field_70179_y = field_70179_y / 2.0D - zRatio / length * strength;
            if (field_70122_E) {
                this.field_70181_x = Math.min(0.4D, field_70181_x / 2.0D + strength);
            }
        }
    }

    public void func_180430_e(float distance, float damageMultiplier) {
        LivingFallEvent event = new LivingFallEvent(this, distance, damageMultiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        distance = event.getDistance();
        damageMultiplier = event.getDamageMultiplier();
        super.func_180430_e(distance, damageMultiplier);
        PotionEffect jump = func_70660_b(MobEffects.field_76430_j);
        float reduce = jump == null ? 0.0F : jump.func_76458_c() + 1;
        int damage = (int) Math.ceil((distance - 3.0F - reduce) * damageMultiplier);
        if (damage > 0) {
            func_184185_a(damage > 4 ? SoundEvents.field_187736_dY : SoundEvents.field_187804_ed, 1.0F, 1.0F);
            func_70097_a(DamageSource.field_76379_h, damage);
        }
    }

    public void func_70664_aZ() {
        this.field_70181_x = 0.42D;
        PotionEffect jump = func_70660_b(MobEffects.field_76430_j);
        if (jump != null) {
            // No sprint boost here; the real jump also pushes a sprinting entity forward along its
            // yaw.
            this.field_70181_x += (jump.func_76458_c() + 1) * 0.1F;
        }
        this.field_70160_al = true;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    public Collection<PotionEffect> func_70651_bq() {
        return field_70713_bf.values();
    }

    public boolean func_70644_a(Potion potion) {
        return field_70713_bf.containsKey(potion);
    }

    public PotionEffect func_70660_b(Potion potion) {
        return field_70713_bf.get(potion);
    }

    public boolean func_70687_e(PotionEffect effect) {
        PotionEvent.PotionApplicableEvent event = new PotionEvent.PotionApplicableEvent(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        // Only an explicit DENY refuses; the real check lets ALLOW accept at once and, on DEFAULT,
        // refuses Regeneration and Poison for undead entities.
        return event.getResult() != Event.Result.DENY;
    }

    public boolean func_195064_c(PotionEffect effect) {
        if (!func_70687_e(effect)) {
            return false;
        }
        PotionEffect current = field_70713_bf.get(effect.func_188419_a());
        if (current == null) {
            // The effect's attribute modifiers are not applied here, and removing or expiring an
            // effect strips none; the real entity applies and removes them.
            field_70713_bf.put(effect.func_188419_a(), effect);
            return true;
        }
        return current.func_199308_a(effect);
    }

    public PotionEffect func_184596_c(Potion potion) {
        return field_70713_bf.remove(potion);
    }

    public boolean func_195063_d(Potion potion) {
        return func_184596_c(potion) != null;
    }

    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return slot.func_188453_a() == EntityEquipmentSlot.Type.HAND ? handInventory.get(slot.func_188454_b()) : armorArray.get(slot.func_188454_b());
    }

    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        (slot.func_188453_a() == EntityEquipmentSlot.Type.HAND ? handInventory : armorArray).set(slot.func_188454_b(), stack);
    }

    public Iterable<ItemStack> func_184193_aE() {
        return armorArray;
    }

    public ItemStack func_184586_b(EnumHand hand) {
        return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND);
    }

    public void func_184611_a(EnumHand hand, ItemStack stack) {
        func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
    }

    public ItemStack func_184614_ca() {
        return func_184586_b(EnumHand.MAIN_HAND);
    }

    public EnumHandSide func_184591_cq() {
        return EnumHandSide.RIGHT;
    }

    public void func_184609_a(EnumHand hand) {
        this.field_82175_bq = true;
        this.field_184622_au = hand;
    }

    public void func_130011_c(Entity entity) {
        this.field_110150_bn = entity instanceof EntityLivingBase ? (EntityLivingBase) entity : null;
    }

    /** Starts using the held item; the use count is the stack's use duration. */
    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        // No use-start event fires here, so handlers cannot change or cancel the duration as they
        // can in the real method.
        if (!stack.func_190926_b() && !func_184587_cr()) {
            this.field_184627_bm = stack;
            this.field_184628_bn = stack.func_77988_m();
            this.field_184622_au = hand;
        }
    }

    public void func_184602_cd() {
        this.field_184627_bm = ItemStack.field_190927_a;
        this.field_184628_bn = 0;
    }

    public boolean func_184587_cr() {
        return !field_184627_bm.func_190926_b();
    }

    public EnumHand func_184600_cs() {
        return field_184622_au == null ? EnumHand.MAIN_HAND : field_184622_au;
    }

    public ItemStack func_184607_cu() {
        return field_184627_bm;
    }

    public int func_184612_cw() {
        return func_184587_cr() ? field_184627_bm.func_77988_m() - field_184628_bn : 0;
    }

    public void func_70071_h_() {
        super.func_70071_h_();
        ++field_184617_aD;
        if (field_70172_ad > 0) {
            --field_70172_ad;
        }
        if (func_184587_cr()) {
            LivingEntityUseItemEvent.Tick event = new LivingEntityUseItemEvent.Tick(this, field_184627_bm, field_184628_bn);
            field_184628_bn = MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getDuration();
            // Reaching zero only clears the active item; the real tick finishes the use, so the
            // item's finish action and event run.
            if (--field_184628_bn <= 0) {
                func_184602_cd();
            }
        }
        for (PotionEffect effect : new ArrayList<>(field_70713_bf.values())) {
            if (!effect.func_76455_a(this)) {
                field_70713_bf.remove(effect.func_188419_a());
            }
        }
        if (field_70170_p.field_72995_K || !func_70089_S()) {
            return;
        }
        boolean protectedAir = func_70648_aU() || PotionUtil.func_205133_c(this)
                || (this instanceof EntityPlayer && ((EntityPlayer) this).field_71075_bZ.field_75102_a);
        if (func_208600_a(FluidTags.field_206959_a) && !protectedAir) {
            // Respiration does not slow air loss here; in the real entity each Respiration level
            // adds a chance to keep the air for that tick.
            func_70050_g(func_70086_ai() - 1);
            if (func_70086_ai() == -20) {
                func_70050_g(0);
                func_70097_a(DamageSource.field_76369_e, 2.0F);
            }
        } else if (!func_208600_a(FluidTags.field_206959_a)) {
            func_70050_g(func_205010_bg());
        }
    }
}
