// Stand-in for Minecraft/Forge: a living entity renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.EntityLivingBase;

public abstract class RenderLivingBase<T extends EntityLivingBase> {
}
