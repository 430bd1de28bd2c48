/*
 * Base class for client particles that draw one frame of a sprite sheet bound from
 * resourceLocation. The constructor asks subclasses for sheet size, frame size, frame count and
 * ticks per frame, and derives the grid layout and the lifetime from them once. Each tick picks
 * the current frame and then either follows an attached entity or runs the default update.
 * Rendering binds resourceLocation around renderMTParticle and restores TextureMap.field_110575_b
 * afterwards. The methods that would set a sprite or texture index are sealed so that they throw.
 */
package melneno.client.particle;

import melneno.util.MTUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.logging.log4j.Level;

@OnlyIn(Dist.CLIENT)
public abstract class AMTParticle extends Particle
{
	/**
	 * Bound while this particle's quads are written; it is never assigned in this class, so it has
	 * to be set before the first render.
	 */
	public ResourceLocation resourceLocation;

	/**
	 * Recomputed in func_189213_a; renderMTParticle maps it to a column and row of the sheet.
	 */
	protected int frameIndex = 0;

	protected final int tpw;/* Texture Pixel Width */
	protected final int tph;/* Texture Pixel Height */
	protected final int fpl;/* Frame Pixel Length */
	protected final int frameCount;
	protected final int tickPerFrame;

	private final int fcw;/* Frame Count in Width[Horizontal] */
	private final int fch;/* Frame Count in Height[Vertical] */
	private final int etpw;/* Equal Texture Pixel Width */
	private final int etph;/* Equal Texture Pixel Height */
	private final float frw;/* Float fpl/tpw */
	private final float frh;/* Float fpl/tph */

	/**
	 * When non-null, each tick moves the particle by this entity's displacement instead of running
	 * onUpdateMTParticle; set through setFollowEntity.
	 */
	protected Entity followEntity = null;
	private boolean shouldDieWithEntity;
	/**
	 * Entity position seen at the previous follow tick, used as the baseline for the next
	 * displacement.
	 */
	private double prevEntityPosX;
	private double prevEntityPosY;
	private double prevEntityPosZ;

	/**
	 * The abstract size and timing methods are called here, while a subclass is still inside its
	 * super constructor, so overrides must return values that do not depend on the subclass's own
	 * instance fields.
	 */
	public AMTParticle(World worldIn, double xCoordIn, double yCoordIn, double zCoordIn,
			double xSpeedIn, double ySpeedIn, double zSpeedIn)
	{
		super(worldIn, xCoordIn, yCoordIn, zCoordIn, xSpeedIn, ySpeedIn, zSpeedIn);

		// Example: a 256 by 128 sheet with 48-pixel frames gives fcw 5 and fch 2, because integer
		// division drops the leftover 16 and 32 pixels, and so etpw 240 and etph 96.
		this.tpw = this.texturePixelWidth();
		this.tph = this.texturePixelHeight();
		this.fpl = this.framePixelLength();

		// 横・縦それぞれに並ぶフレーム数
		this.fcw = this.tpw / this.fpl;
		this.fch = this.tph / this.fpl;

		// フレーム単位に切り詰めた有効テクスチャサイズ
		this.etpw = this.fcw * this.fpl;
		this.etph = this.fch * this.fpl;

		// Each frame's share of the whole texture, since UV 0 to 1 spans all of it. With the numbers
		// above, frw is 0.1875 and frh is 0.375.
		this.frw = (float) this.fpl / this.tpw;
		this.frh = (float) this.fpl / this.tph;

		// テクスチャに収まるフレーム数までに制限する
		this.frameCount = Math.min(this.frameCount(), this.fcw * this.fch);
		// tickPerFrame and frameCount must be assigned before the next line, because the default
		// particleMaxAge() reads both; with 10 frames at 4 ticks each, field_70547_e is at most
		// 40.
		this.tickPerFrame = this.tickPerFrame();
		// 寿命はアニメーション1周分を超えない
		this.field_70547_e = Math.min(this.particleMaxAge(), this.tickPerFrame * this.frameCount);
	}

	 /**
	  * Writes the given values into field_187129_i, field_187130_j and field_187131_k unchanged.
	  */
	 protected void fixSpeed(double xSpeedIn, double ySpeedIn, double zSpeedIn)
	 {
	 this.field_187129_i = xSpeedIn;
	 this.field_187130_j = ySpeedIn;
	 this.field_187131_k = zSpeedIn;
	 }

	private void invalidCallOfMethod()
	{
		// Index 2 of the stack trace skips getStackTrace and this method, so the message names the
		// sealed method that was called; the error is logged at FATAL before the exception reaches
		// that caller.
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		String message = String.format("Invalid call of method %s(): particleClass=%s", methodName,
				this.getClass().getSimpleName());
		MTUtil.log(Level.FATAL, message);
		throw new RuntimeException(message);
	}

	/**
	 * Frames come from resourceLocation and frameIndex, so this and the next two methods fail at
	 * once on any call.
	 */
	public final void func_187117_a(TextureAtlasSprite texture)
	{
		this.invalidCallOfMethod();
	}

	public final void func_70536_a(int particleTextureIndex)
	{
		this.invalidCallOfMethod();
	}

	public final void func_94053_h()
	{
		this.invalidCallOfMethod();
	}

	/**
	 * Retrieve what effect layer (what texture) the particle should be rendered with. 0 for the particle sprite
	 * sheet, 1 for the main Texture atlas, and 3 for a custom texture. In vanilla, this is generally used for
	 * block break effects
	 */
	public final int func_70537_b()
	{
		return 1;
	}

	/**
	 * Returns the inverse of applyDepthMask(), so with the default of true it returns false.
	 */
	public final boolean func_187111_c()
	{
		return !this.applyDepthMask();
	}

	@Override
	public final void func_189213_a()
	{
		// frameIndex changes only on multiples of tickPerFrame and wraps at frameCount: with 4
		// ticks per frame and 3 frames, counts 0, 4, 8 and 12 give frames 0, 1, 2 and 0.
		if (this.field_70546_d % this.tickPerFrame == 0)
		{
			this.frameIndex = this.field_70546_d / this.tickPerFrame % this.frameCount;
		}

		// Following replaces onUpdateMTParticle entirely, so the inherited update does not run
		// while an entity is attached.
		if (this.followEntity != null)
		{
			this.followEntity();
		}
		else
		{
			this.onUpdateMTParticle();
		}
	}

	public final void func_180434_a(BufferBuilder buffer, Entity entityIn, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY,
			float rotationXZ)
	{
		TextureManager textureManager = Minecraft.func_71410_x().func_110434_K();
		Tessellator tessellator = Tessellator.func_178181_a();
		BufferBuilder bufferbuilder = tessellator.func_178180_c();

		// The same three steps run before and after renderMTParticle: func_78381_a on the
		// tessellator, a texture bind, and a restart of the builder in mode 7 with field_181704_d.
		// They bracket what renderMTParticle writes while resourceLocation is bound, and leave
		// TextureMap.field_110575_b bound for what follows.
		tessellator.func_78381_a();
		textureManager.func_110577_a(this.resourceLocation);
		bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181704_d);

		// render particle
		this.renderMTParticle(buffer, entityIn, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);

		tessellator.func_78381_a();
		textureManager.func_110577_a(TextureMap.field_110575_b);
		bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181704_d);
	}

	@Override
	public int func_189214_a(float partialTicks)
	{
		// Subclasses may override this to supply their own light value, which renderMTParticle
		// reads through this method.
		return super.func_189214_a(partialTicks);
	}

	/**
	 * パーティクルの寿命(tick)。既定はアニメーション1周分。
	 * @return max age tick
	 */
	protected int particleMaxAge()
	{
		return this.tickPerFrame * this.frameCount;
	}

	protected void renderMTParticle(BufferBuilder buffer, Entity entityIn, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY,
			float rotationXZ)
	{
		// フレーム番号をテクスチャ上の列・行に変換する
		int uIndex = this.frameIndex;
		// Steps back one row of fcw frames until the cell fits inside etpw. Example with fcw 5,
		// fpl 48 and etpw 240: frame 7 ends at (7+1)*48 = 384 > 240, so it becomes column 2 of row
		// 1, where (2+1)*48 = 144 fits.
		int vIndex = 0;
		while ((uIndex + 1) * this.fpl > this.etpw)
		{
			uIndex -= this.fcw;
			vIndex++;
		}

		// For column 2, row 1 with frw 0.1875 and frh 0.375, this gives U from 0.375 to 0.5625 and
		// V from 0.375 to 0.75.
		float minU = uIndex * this.frw;
		float maxU = minU + this.frw;
		float minV = vIndex * this.frh;
		float maxV = minV + this.frh;

		// Every corner offset below is multiplied by scale. Each coordinate blends from
		// field_187123_c and its siblings toward the current values by partialTicks, then
		// subtracts the static field_70556_an, field_70554_ao and field_70555_ap.
		float scale = 0.1F * this.field_70544_f;
		float x = (float) (this.field_187123_c + (this.field_187126_f - this.field_187123_c) * partialTicks - field_70556_an);
		float y = (float) (this.field_187124_d + (this.field_187127_g - this.field_187124_d) * partialTicks - field_70554_ao);
		float z = (float) (this.field_187125_e + (this.field_187128_h - this.field_187125_e) * partialTicks - field_70555_ap);
		int brightness = this.func_189214_a(partialTicks);
		// The packed value is split into its upper and lower 16 bits for the two light coordinates
		// of every vertex.
		int skyLight = brightness >> 16 & 0xffff;
		int blockLight = brightness & 0xffff;

		// These are the four corners of one quad, all with the same color and light. Corners
		// offset by -rotationX take maxU and those offset by +rotationX take minU, while a minus
		// rotationZ offset takes maxV and a plus offset takes minV.
		buffer.func_181662_b(
				x - rotationX * scale - rotationXY * scale,
				y - rotationZ * scale,
				z - rotationYZ * scale - rotationXZ * scale
				).func_187315_a(
						maxU,
						maxV
						).func_181666_a(
								this.field_70552_h,
								this.field_70553_i,
								this.field_70551_j,
								this.field_82339_as
								).func_187314_a(skyLight, blockLight).func_181675_d();
		buffer.func_181662_b(
				x - rotationX * scale + rotationXY * scale,
				y + rotationZ * scale,
				z - rotationYZ * scale + rotationXZ * scale
				).func_187315_a(
						maxU,
						minV
						).func_181666_a(
								this.field_70552_h,
								this.field_70553_i,
								this.field_70551_j,
								this.field_82339_as
								).func_187314_a(skyLight, blockLight).func_181675_d();
		buffer.func_181662_b(
				x + rotationX * scale + rotationXY * scale,
				y + rotationZ * scale,
				z + rotationYZ * scale + rotationXZ * scale
				).func_187315_a(
						minU,
						minV
						).func_181666_a(
								this.field_70552_h,
								this.field_70553_i,
								this.field_70551_j,
								this.field_82339_as
								).func_187314_a(skyLight, blockLight).func_181675_d();
		buffer.func_181662_b(
				x + rotationX * scale - rotationXY * scale,
				y - rotationZ * scale,
				z + rotationYZ * scale - rotationXZ * scale
				).func_187315_a(
						minU,
						maxV
						).func_181666_a(
								this.field_70552_h,
								this.field_70553_i,
								this.field_70551_j,
								this.field_82339_as
								).func_187314_a(skyLight, blockLight).func_181675_d();
	}

	protected void onUpdateMTParticle()
	{
		// Used by func_189213_a only when no entity is followed.
		super.func_189213_a();
	}

	protected void followEntity()
	{
		// Copying the current coordinates into the previous ones first makes the render
		// interpolation span only this tick's shift.
		this.field_187123_c = this.field_187126_f;
		this.field_187124_d = this.field_187127_g;
		this.field_187125_e = this.field_187128_h;

		// The counter is compared before it increments. func_187112_i is called once the counter
		// reaches field_70547_e, or when shouldDieWithEntity is set and the entity's
		// func_70089_S() returns false; the movement below still runs in that tick.
		if (this.field_70546_d++ >= this.field_70547_e
				|| (shouldDieWithEntity && !this.followEntity.func_70089_S()))
		{
			this.func_187112_i();
		}

		// An entity moving from x 10.0 to 10.5 moves the particle by 0.5, so the particle keeps
		// its offset from the entity.
		double dx = followEntity.field_70165_t - prevEntityPosX;
		double dy = followEntity.field_70163_u - prevEntityPosY;
		double dz = followEntity.field_70161_v - prevEntityPosZ;
		this.func_187109_b(
				this.field_187126_f + dx,
				this.field_187127_g + dy,
				this.field_187128_h + dz
				);

		prevEntityPosX = followEntity.field_70165_t;
		prevEntityPosY = followEntity.field_70163_u;
		prevEntityPosZ = followEntity.field_70161_v;
	}

	/**
	 * entity must be non-null, since its position is read at once; seeding the baseline here means
	 * the first follow tick only applies movement made after this call.
	 */
	public void setFollowEntity(Entity entity, boolean shouldDieWithEntity)
	{
		followEntity = entity;
		prevEntityPosX = followEntity.field_70165_t;
		prevEntityPosY = followEntity.field_70163_u;
		prevEntityPosZ = followEntity.field_70161_v;
		this.shouldDieWithEntity = shouldDieWithEntity;
	}

	/**
	 * Texture の幅
	 */
	protected abstract int texturePixelWidth();

	/**
	 * Texture の高さ
	 */
	protected abstract int texturePixelHeight();

	/**
	 * テクスチャを固定サイズに分割して表示させる場合のサイズのピクセル値
	 */
	protected abstract int framePixelLength();

	/**
	 * The constructor clamps this requested count to fcw * fch, so on a 5 by 2 grid a request of
	 * 12 becomes 10.
	 */
	protected abstract int frameCount();

	/**
	 * 各フレーム持続時間(tick)
	 */
	protected abstract int tickPerFrame();

	/**
	 * The default of true makes func_187111_c return false.
	 */
	protected boolean applyDepthMask()
	{
		return true;
	}
}
