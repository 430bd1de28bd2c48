// Stand-in for Minecraft/Forge: which way a packet travels.
package net.minecraftforge.fml.network;

import net.minecraftforge.fml.LogicalSide;

/**
 * Only the two play directions exist here, unlike Forge, which also has login directions.
 */
public enum NetworkDirection {
    PLAY_TO_SERVER(LogicalSide.CLIENT),
    PLAY_TO_CLIENT(LogicalSide.SERVER);

    private final LogicalSide originationSide;

    NetworkDirection(LogicalSide originationSide) {
        this.originationSide = originationSide;
    }

    public LogicalSide getOriginationSide() {
        return originationSide;
    }
}
