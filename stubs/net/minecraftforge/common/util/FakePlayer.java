// Stand-in for Minecraft/Forge: a server player that no one controls.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;

public class FakePlayer extends EntityPlayerMP {
    public FakePlayer(WorldServer world, GameProfile profile) {
        super(world, profile);
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    public void func_146105_b(ITextComponent message, boolean actionBar) {
    }

    public void func_70071_h_() {
    }
}
