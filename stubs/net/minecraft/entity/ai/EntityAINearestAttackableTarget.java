// Stand-in for Minecraft/Forge: targets the nearest entity of a class.
package net.minecraft.entity.ai;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAITarget {
    protected final Class<T> field_75307_b;
    protected final int field_75308_c;
    protected final Predicate<? super T> field_82643_g;
    protected T field_75309_a;

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> targetClass, boolean checkSight) {
        this(creature, targetClass, 10, checkSight, null);
    }

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> targetClass, int chance, boolean checkSight, Predicate<? super T> selector) {
        super(creature, checkSight);
        field_75307_b = targetClass;
        field_75308_c = chance;
        field_82643_g = entity -> entity != null && (selector == null || selector.test(entity)) && func_75296_a(entity, false);
        func_75248_a(1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean func_75250_a() {
        EntityCreature owner = field_75299_d;
        if (field_75308_c > 0 && owner.func_70681_au().nextInt(field_75308_c) != 0) return false;
        double distance = func_111175_f();
        if (field_75307_b == EntityPlayer.class) {
            // The distance factor is fixed at 1.0; Minecraft halves it for a player wearing this
            // mob's own head.
            field_75309_a = (T) owner.field_70170_p.func_184150_a(owner.field_70165_t, owner.field_70163_u + owner.func_70047_e(), owner.field_70161_v,
                    distance, distance, player -> 1.0D, (Predicate<EntityPlayer>) field_82643_g);
        } else {
            List<T> found = owner.field_70170_p.func_175647_a(field_75307_b, owner.func_174813_aQ().func_72314_b(distance, 4.0D, distance), field_82643_g);
            found.sort(Comparator.comparingDouble(owner::func_70068_e));
            field_75309_a = found.isEmpty() ? null : found.get(0);
        }
        return field_75309_a != null;
    }

    @Override
    public void func_75249_e() {
        field_75299_d.func_70624_b(field_75309_a);
        field_188509_g = field_75309_a;
    }
}
