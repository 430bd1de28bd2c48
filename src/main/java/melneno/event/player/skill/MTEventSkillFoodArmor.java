/*
 * Lets the foodArmor skill stand in for armor. onLivingHurt runs at lowest priority, cancels the
 * event, and redoes the damage itself. The steps are a food-based armor reduction with an
 * exhaustion charge, potion reduction via a reflected method, absorption, Forge's onLivingDamage
 * hook, stats, exhaustion, health and the combat tracker. On the client the armor bar is hidden
 * for a player with the skill.
 */
package melneno.event.player.skill;

import melneno.data.edata.EMTEDataID;
import melneno.data.edata.MTEDataSkill;
import melneno.data.player.MTSkill;
import melneno.util.MTUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.stats.StatList;
import net.minecraft.util.CombatRules;
import net.minecraft.util.DamageSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MTEventSkillFoodArmor {
    // armor wear is paid as exhaustion, once per armor slot
    private static void damageArmor(EntityPlayer player, float damage)
    {
        // Zero or negative damage costs nothing. Otherwise each slot charges a quarter of the
        // damage with a floor of 1, so 10 damage over four slots adds 2.5 four times, and 2 damage
        // is raised from 0.5 to 1 per slot.
        if (damage <= 0)
            return;
        damage = damage / 4.0F;

        if (damage < 1.0F)
            damage = 1.0F;

        for (int i = 0; i < player.field_71071_by.field_70460_b.size(); i++)
            player.func_71020_j(damage);
    }

    // food level stands in for armor, saturation for toughness
    private static float applyArmorCalculations(EntityPlayer player, DamageSource source, float damage)
    {
        // Sources for which func_76363_c is true skip both the exhaustion charge and the
        // reduction.
        if (!source.func_76363_c())
        {
            damageArmor(player,damage);
            float totalArmor = player.func_71024_bL().func_75116_a();
            float toughnessAttribute = player.func_71024_bL().func_75115_e();
            damage = CombatRules.func_189427_a(damage, totalArmor, toughnessAttribute);
        }
        return damage;
    }

    /**
     * Resolved once when the class loads and shared by all calls.
     */
    private static final Method method_applyPotionDamageCalculations = MTUtil.getMethod(EntityLivingBase.class, "applyPotionDamageCalculations", "func_70672_c", DamageSource.class, float.class);

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onLivingHurt(LivingHurtEvent event) {
        MTEDataSkill eData = EMTEDataID.SKILL.getData(event.getEntityLiving());
        if (eData == null) return;

        if(eData.get(MTSkill.foodArmor)) {
            EntityPlayer player = (EntityPlayer)eData.entity;

            DamageSource damageSrc = event.getSource();
            float damageAmount = event.getAmount();
            // Cancelling stops the normal damage path, and running last means amounts changed by
            // other handlers are already in the event.
            event.setCanceled(true);

            damageAmount = applyArmorCalculations(player, damageSrc, damageAmount);

            try {
                // If the reflective call fails, the amount from the armor step is kept.
                damageAmount = (float) method_applyPotionDamageCalculations.invoke(player, damageSrc, damageAmount);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                e.printStackTrace();
            }

            float damageBeforeAbsorb = damageAmount;
            // With 6 damage and 4 absorption, damage drops to 2 and absorption to 0. With 3 damage
            // and 4 absorption, damage becomes 0 and 1 absorption remains.
            damageAmount = Math.max(damageAmount - player.func_110139_bj(), 0.0F);
            player.func_110149_m(player.func_110139_bj() - (damageBeforeAbsorb - damageAmount));
            damageAmount = ForgeHooks.onLivingDamage(player, damageSrc, damageAmount);
            // Measured after the Forge hook, so any reduction by that hook also counts toward the
            // absorbed stat.
            float absorbedAmount = damageBeforeAbsorb - damageAmount;
            // Stats are kept in tenths: 2.35 absorbed records round(23.5) = 24.
            if (absorbedAmount > 0.0F && absorbedAmount < 3.4028235E37F)
                player.func_195067_a(StatList.field_212738_J, Math.round(absorbedAmount * 10.0F));

            // Zero damage skips exhaustion, the health change and the combat tracker entry.
            if (damageAmount != 0.0F) {
                player.func_71020_j(damageSrc.func_76345_d());
                float healthBefore = player.func_110143_aJ();
                player.func_70606_j(player.func_110143_aJ() - damageAmount);
                player.func_110142_aN().func_94547_a(damageSrc, healthBefore, damageAmount);
                if (damageAmount < 3.4028235E37F)
                    player.func_195067_a(StatList.field_188112_z, Math.round(damageAmount * 10.0F));
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPreRenderGameOverlay(RenderGameOverlayEvent.Pre event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.ARMOR)
            return;

        MTEDataSkill eData = EMTEDataID.SKILL.getData(Minecraft.func_71410_x().field_71439_g);
        if (eData.get(MTSkill.foodArmor))
            event.setCanceled(true);
    }
}
