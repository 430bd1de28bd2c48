// Stand-in for Minecraft/Forge: a kind of damage and its flags.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    public static final DamageSource field_76372_a = new DamageSource("inFire").func_76361_j();
    public static final DamageSource field_76370_b = new DamageSource("onFire").func_76348_h().func_76361_j();
    public static final DamageSource field_76371_c = new DamageSource("lava").func_76361_j();
    public static final DamageSource field_76369_e = new DamageSource("drown").func_76348_h();
    public static final DamageSource field_76366_f = new DamageSource("starve").func_76348_h().func_151518_m();
    public static final DamageSource field_76379_h = new DamageSource("fall").func_76348_h();
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_76359_i();
    public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h();
    /**
     * No magic flag exists in this stub; the game marks this source as magic as well as
     * unblockable.
     */
    public static final DamageSource field_76376_m = new DamageSource("magic").func_76348_h();
    public static final DamageSource field_82727_n = new DamageSource("wither").func_76348_h();
    public final String field_76373_n;
    private boolean unblockable, allowedInCreative, absolute, fire, projectile, explosion;
    private float hungerDamage = 0.1F;

    public DamageSource(String damageType) {
        this.field_76373_n = damageType;
    }

    public static DamageSource func_76358_a(EntityLivingBase mob) {
        return new EntityDamageSource("mob", mob);
    }

    public static DamageSource func_76365_a(EntityPlayer player) {
        return new EntityDamageSource("player", player);
    }

    public static DamageSource func_76353_a(Entity arrow, Entity shooter) {
        return new EntityDamageSourceIndirect("arrow", arrow, shooter).func_76349_b();
    }

    public static DamageSource func_188405_b(EntityLivingBase placer) {
        // Sets no difficulty scaling, which the game adds to both explosion sources.
        return (placer != null ? new EntityDamageSource("explosion.player", placer) : new DamageSource("explosion")).func_94540_d();
    }

    public Entity func_76364_f() {
        return func_76346_g();
    }

    public Entity func_76346_g() {
        return null;
    }

    public DamageSource func_76348_h() {
        this.unblockable = true;
        this.hungerDamage = 0.0F;
        return this;
    }

    public boolean func_76363_c() {
        return unblockable;
    }

    public float func_76345_d() {
        return hungerDamage;
    }

    public DamageSource func_76359_i() {
        this.allowedInCreative = true;
        return this;
    }

    public boolean func_76357_e() {
        return allowedInCreative;
    }

    public DamageSource func_151518_m() {
        this.absolute = true;
        this.hungerDamage = 0.0F;
        return this;
    }

    public boolean func_151517_h() {
        return absolute;
    }

    public DamageSource func_76361_j() {
        this.fire = true;
        return this;
    }

    public boolean func_76347_k() {
        return fire;
    }

    public DamageSource func_76349_b() {
        this.projectile = true;
        return this;
    }

    public DamageSource func_94540_d() {
        this.explosion = true;
        return this;
    }

    public boolean func_94541_c() {
        return explosion;
    }

    public String toString() {
        return field_76373_n;
    }
}
