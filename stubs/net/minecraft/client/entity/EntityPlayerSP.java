// Stand-in for Minecraft/Forge: the client's own player with movement input and nausea sway.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.util.MovementInput;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    public MovementInput field_71158_b = new MovementInput();
    public float field_71086_bY;
    public float field_71080_cy;
    /** Stand-in extra: whether this player rows a boat (no boats are modelled). */
    public boolean rowingBoat;

    public EntityPlayerSP(World world, GameProfile profile) {
        super(world, profile);
    }

    public boolean func_184838_M() {
        return rowingBoat;
    }

    public void func_71053_j() {
        Minecraft.func_71410_x().func_147108_a(null);
    }

    public void func_70071_h_() {
        this.field_71080_cy = field_71086_bY;
        if (func_70644_a(MobEffects.field_76431_k) && func_70660_b(MobEffects.field_76431_k).func_76459_b() > 60) {
            this.field_71086_bY = Math.min(1.0F, field_71086_bY + 1.0F / 150.0F);
        } else {
            this.field_71086_bY = Math.max(0.0F, field_71086_bY - 0.05F);
        }
        super.func_70071_h_();
    }
}
