/*
 * A FoodStats subclass for a player that starts from the values held by the player's current food
 * stats and applies skill flags read through EMTEDataID.SKILL. Those flags scale food gained and
 * exhaustion, allow eating at any time while glutton is set, and decide which update packets are
 * sent. On the server, each update call compares food and saturation with the last seen values and
 * sends MTMessageUpdateFoodStats to the owner, to the dimension, or to both. On the client, the
 * public display fields hold a previous and a current exhaustion value plus a tick count, which
 * getDisplayExhaustionLevel interpolates over UPDATE_INTERVAL ticks.
 */
package melneno.data.player;

import melneno.core.MTPacketHandler;
import melneno.data.edata.EMTEDataID;
import melneno.data.edata.MTEDataSkill;
import melneno.network.MTMessageUpdateFoodStats;
import melneno.util.MTUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.FoodStats;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * MCと本Modの連携用MTFoodStats
 *
 */
public final class MTFoodStats extends FoodStats {

    /** 更新間隔 */
    public static final int UPDATE_INTERVAL = 7;

    /** EntityPlayer */
    private final EntityPlayer player;

    /** 最後の空腹値 */
    private int lastFoodLevel = -1;

    /** 最後の空腹回復値 */
    private float lastFoodSaturationLevel = -1.0F;

    /** 疲労ゲージ表示用ticks */
    public int displayTicks;

    /** 疲労ゲージ表示用 */
    public float displayExhaustionLevel;

    /** 疲労ゲージ表示用 */
    public float lastDisplayExhaustionLevel;

    public MTFoodStats(EntityPlayer player) {
        this.player = player;
        final FoodStats stats = player.func_71024_bL();

        /* 既存インスタンスの値をコピー */
        final int foodLevel = MTUtil.getValue(FoodStats.class, stats, "foodLevel", "field_75127_a");
        MTUtil.setValue(FoodStats.class, this, "foodLevel", "field_75127_a", foodLevel);
        final float foodSaturationLevel =
                MTUtil.getValue(FoodStats.class, stats, "foodSaturationLevel", "field_75125_b");
        MTUtil.setValue(FoodStats.class, this, "foodSaturationLevel", "field_75125_b", foodSaturationLevel);
        final float foodExhaustionLevel =
                MTUtil.getValue(FoodStats.class, stats, "foodExhaustionLevel", "field_75126_c");
        MTUtil.setValue(FoodStats.class, this, "foodExhaustionLevel", "field_75126_c", foodExhaustionLevel);
        this.initDisplayExhaustionLevel();
    }

    @Override
    public void func_75122_a(int foodLevelIn, float foodSaturationModifier) {
        final MTEDataSkill eData = EMTEDataID.SKILL.getData(this.player);
        if (eData.get(MTSkill.glutton)) {
            // Adding 0.5 before the int cast rounds a non-negative scaled amount to the nearest
            // whole number: 3.4 becomes 3 and 3.6 becomes 4.
            super.func_75122_a((int) (foodLevelIn * MTSkill.value_glutton_2_1 + 0.5F), foodSaturationModifier);
        } else {
            super.func_75122_a(foodLevelIn, foodSaturationModifier);
        }
    }

    /**
     * パケット生成
     *
     * @param useExhaustion true 疲労レベル使用
     * @return MTMessageUpdateFoodStats
     */
    private MTMessageUpdateFoodStats newMessage(boolean useExhaustion) {
        final int foodLevel = this.func_75116_a();
        final float foodSaturationLevel = this.func_75115_e();
        // Only messages sent to the owner carry exhaustion. Dimension-wide messages pass false and
        // send 0.
        final float foodExhaustionLevel =
                useExhaustion ? (Float) MTUtil.getValue(FoodStats.class, this, "foodExhaustionLevel", "field_75126_c")
                        : 0.0F;
        return new MTMessageUpdateFoodStats(this.player, foodLevel, foodSaturationLevel, foodExhaustionLevel);
    }

    @Override
    public void func_75118_a(EntityPlayer player) {
        super.func_75118_a(player);
        // Packets are only built for a server-side player. Because of this early return,
        // lastFoodLevel and lastFoodSaturationLevel are only updated on the server.
        if (!(player instanceof EntityPlayerMP)) {
            return;
        }

        final MTEDataSkill eData = EMTEDataID.SKILL.getData(player);
        final boolean foodStats = eData.get(MTSkill.foodStats);
        final boolean morphing = eData.get(MTSkill.morphing);
        final int foodLevel = this.func_75116_a();
        final float foodSaturationLevel = this.func_75115_e();

        /* 空腹レベル又は空腹回復レベル変動時 */
        final boolean needUpdate =
                (foodLevel != this.lastFoodLevel) || (foodSaturationLevel != this.lastFoodSaturationLevel);
        if (morphing && needUpdate) {
            if (foodStats) {
                // When the owner has foodStats, the player is passed as an extra argument to the
                // dimension send, and the owner also gets the message with exhaustion below.
                MTPacketHandler.sendToDimension(this.newMessage(false), player.field_71093_bK, (EntityPlayerMP) player);
            } else {
                MTPacketHandler.sendToDimension(this.newMessage(false), player.field_71093_bK);
            }
        }
        // Exhaustion changes do not set needUpdate, so the owner is also sent an update every
        // UPDATE_INTERVAL ticks.
        if (foodStats && (needUpdate || ((player.field_70173_aa % UPDATE_INTERVAL) == 0))) {
            MTPacketHandler.sendTo(this.newMessage(true), (EntityPlayerMP) player);
        }

        this.lastFoodLevel = foodLevel;
        this.lastFoodSaturationLevel = foodSaturationLevel;
    }

    @Override
    public boolean func_75121_c() {
        final MTEDataSkill eData = EMTEDataID.SKILL.getData(this.player);
        // With glutton set this returns true regardless of the superclass result.
        return eData.get(MTSkill.glutton) || super.func_75121_c();
    }

    @Override
    public void func_75113_a(float exhaustion) {
        final MTEDataSkill eData = EMTEDataID.SKILL.getData(this.player);
        // The multiplier is 1 by default, 0.5 with stamina, 2 with exhaustion and 1.5 with both.
        // For example, 0.4 becomes 0.6 when both are set.
        float r = 1.0F;
        if (eData.get(MTSkill.stamina)) {
            r -= 0.5F;
        }
        if (eData.get(MTSkill.exhaustion)) {
            r += 1.0F;
        }
        exhaustion *= r;
        super.func_75113_a(exhaustion);
        // The 0.8 threshold applies to the already scaled amount. Smaller additions reach the
        // owner only through the update method's change and interval checks.
        if ((player instanceof EntityPlayerMP) && eData.get(MTSkill.foodStats) && exhaustion >= 0.8F) {
            MTPacketHandler.sendTo(this.newMessage(true), (EntityPlayerMP) player);
        }
    }

    @Override
    public void func_75114_a(int foodLevelIn) {
        // Values above 20 are ignored and leave the current level unchanged. Values of 20 or
        // below, negatives included, pass through.
        if (foodLevelIn <= 20) {
            super.func_75114_a(foodLevelIn);
        }
    }

    public void initDisplayExhaustionLevel() {
        // The reset happens only when this world flag is set. The negative last value then makes
        // getDisplayExhaustionLevel return the current value directly.
        if (this.player.field_70170_p.field_72995_K) {
            this.lastDisplayExhaustionLevel = -1.0F;
            this.displayExhaustionLevel = -1.0F;
            this.displayTicks = 0;
        }
    }

    @OnlyIn(value = Dist.CLIENT)
    public float getDisplayExhaustionLevel() {
        // No interpolation is done until the last value has been set to zero or more.
        if (this.lastDisplayExhaustionLevel < 0.0F) {
            return this.displayExhaustionLevel;
        }
        float partialTicks = Minecraft.func_71410_x().func_184121_ak();
        // Progress over UPDATE_INTERVAL ticks, capped at 1. For example, 3 ticks plus 0.5 partial
        // gives 0.5.
        partialTicks = Math.min(1.0F, (this.displayTicks + partialTicks) / UPDATE_INTERVAL);
        // A drop means exhaustion passed 4 and wrapped, so it is drawn moving past 4 and then
        // restarting from 0. Example: last 3.6, now 0.4. At 0.5 progress it shows 3.6 + 0.8 × 0.5
        // = 4.0. At 0.75 progress it would show 4.2, which is above 4, so 0.4 × 0.75 = 0.3 is
        // shown.
        if (this.displayExhaustionLevel < this.lastDisplayExhaustionLevel) {
            // A new value that is still 4 or more, while below the last one, is shown unchanged.
            if (4.0F <= this.displayExhaustionLevel) {
                return this.displayExhaustionLevel;
            } else {
                final float ret = this.lastDisplayExhaustionLevel
                        + ((this.displayExhaustionLevel + 4.0F - this.lastDisplayExhaustionLevel) * partialTicks);
                return (ret > 4.0F) ? this.displayExhaustionLevel * partialTicks : ret;
            }
        } else {
            // Without a drop, the result is a plain linear step from the last value to the current
            // one.
            return this.lastDisplayExhaustionLevel
                    + ((this.displayExhaustionLevel - this.lastDisplayExhaustionLevel) * partialTicks);
        }
    }

}
