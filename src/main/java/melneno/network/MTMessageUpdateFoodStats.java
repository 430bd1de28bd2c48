/*
 * Pushes one player's food values from the server to clients, naming the player by UUID. The
 * client finds that player in its own world, and if the player's food stats are an MTFoodStats, it
 * sets the food level and saturation. It then keeps the exhaustion it was showing as the previous
 * value, stores the sent exhaustion as the new display value and resets displayTicks to 0.
 */
package melneno.network;

import melneno.data.player.MTFoodStats;
import melneno.util.MTEntityUtil;

import java.util.UUID;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.PacketBuffer;

public final class MTMessageUpdateFoodStats implements IMTMessage.IMTMessageToClient {
    private UUID playerID = null;
    /**
     * The -1 values stand until the constructor with arguments or fromBytes fills them in.
     */
    private int foodLevel = -1;
    private float foodSaturationLevel = -1f;
    private float foodExhaustionLevel = -1f;

    public MTMessageUpdateFoodStats() { }

    public MTMessageUpdateFoodStats(final EntityPlayer player, final int foodLevel, final float foodSaturationLevel, final float foodExhaustionLevel) {
        this.playerID = player.func_110124_au();
        this.foodLevel = foodLevel;
        this.foodSaturationLevel = foodSaturationLevel;
        this.foodExhaustionLevel = foodExhaustionLevel;
    }

    @Override
    public void toBytes(final PacketBuffer buf) {
        buf.func_179252_a(this.playerID);
        buf.writeInt(this.foodLevel);
        buf.writeFloat(this.foodSaturationLevel);
        buf.writeFloat(this.foodExhaustionLevel);
    }

    @Override
    public void fromBytes(final PacketBuffer buf) {
        this.playerID = buf.func_179253_g();
        this.foodLevel = buf.readInt();
        this.foodSaturationLevel = buf.readFloat();
        this.foodExhaustionLevel = buf.readFloat();
    }

    @Override
    public void onMessageToClient(final EntityPlayerSP player) {
        if (player == null)
            return;
        final EntityPlayer target = MTEntityUtil.getPlayerFromUUID(player.field_70170_p, this.playerID);
        // A player not found in the client world, or food stats of another class, means nothing
        // changes, which keeps the cast below valid.
        if (target == null || !(target.func_71024_bL() instanceof MTFoodStats))
            return;
        final MTFoodStats stats = (MTFoodStats) target.func_71024_bL();
        stats.func_75114_a(this.foodLevel);
        stats.func_75119_b(this.foodSaturationLevel);
        // The current display value must be saved before it is overwritten on the next line;
        // otherwise both fields would hold the new value.
        stats.lastDisplayExhaustionLevel = stats.getDisplayExhaustionLevel();
        stats.displayExhaustionLevel = this.foodExhaustionLevel;
        stats.displayTicks = 0;
    }
}
