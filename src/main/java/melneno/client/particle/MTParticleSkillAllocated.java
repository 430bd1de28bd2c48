/*
 * A single-frame particle: its whole 96-pixel-square texture is the one frame, drawn at
 * field_70544_f 9 with a fixed light value. Its life is one 50-tick frame, and its alpha falls to
 * zero over the final three ticks.
 */
package melneno.client.particle;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public final class MTParticleSkillAllocated extends AMTParticle
{
	private static final int FADE_TICKS = 3;/* 消えていくのにかかるtick */

	public MTParticleSkillAllocated(World worldIn, double xCoordIn, double yCoordIn, double zCoordIn,
			double xSpeedIn, double ySpeedIn, double zSpeedIn)
	{
		super(worldIn, xCoordIn, yCoordIn, zCoordIn, xSpeedIn, ySpeedIn, zSpeedIn);
		// This is set after the super constructor has run, and renderMTParticle turns it into a
		// scale of 0.9.
		this.field_70544_f = 9.0f;
	}

	@Override
	protected int texturePixelWidth()
	{
		return 96;
	}

	@Override
	protected int texturePixelHeight()
	{
		return 96;
	}

	@Override
	protected int framePixelLength()
	{
		return 96;
	}

	@Override
	protected int frameCount()
	{
		return 1;
	}

	@Override
	protected int tickPerFrame()
	{
		return 50;
	}

	@Override
	public int func_189214_a(float partialTicks)
	{
		// Returns the same packed light for every partialTicks in place of the inherited value.
		return 15728880;
	}

	@Override
	protected void renderMTParticle(BufferBuilder buffer, Entity entityIn, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY,
			float rotationXZ)
	{
		// 寿命の最後の FADE_TICKS tick でフェードアウトする
		float ticks = this.field_70546_d + partialTicks;
		if (ticks > this.field_70547_e - FADE_TICKS)
		{
			// The fade is linear. With field_70547_e at 50 it starts after 47 ticks, and at 48.5
			// ticks the alpha is 1 - 1.5/3 = 0.5. Math.max stops it below 0, and the value stays
			// in field_82339_as for later frames.
			this.field_82339_as = Math.max(0.0f, -(ticks - (this.field_70547_e - FADE_TICKS)) / FADE_TICKS + 1.0f);
		}

		super.renderMTParticle(buffer, entityIn, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
	}
}
