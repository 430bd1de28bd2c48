/*
 * Keeps per-entity data for every EMTEDataID in step with Forge entity events, all at highest
 * priority. Construction attaches fresh data for each id that accepts the entity. A server-side
 * join confirms entries, fires onSpawn, clears ONSPAWNDONE, broadcasts the data and then activates
 * it. Clone and dimension travel fire their own onSpawn type and set ONSPAWNDONE, so the join that
 * may follow skips the INITIAL call; on the client a join only sends a message to the server.
 */
package melneno.event.entity;

import melneno.core.MTPacketHandler;
import melneno.data.edata.AMTEData;
import melneno.data.edata.EMTEDataID;
import melneno.data.edata.util.IMTEDataEntry;
import melneno.network.MTMessageEData;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class MTEventEData
{
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public void onEntityConstructing(EntityEvent.EntityConstructing event)
	{
		Entity entity = event.getEntity();
		for(EMTEDataID dataID : EMTEDataID.values)
            if(dataID.canHaveData(entity))
            	dataID.setData(dataID.newData(entity));
	}
	
	@SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onEntityJoinWorld(EntityJoinWorldEvent event)
    {
		Entity entity = event.getEntity();
        if(!event.getWorld().field_72995_K)
        {
            // The flag is set by onClonePlayer or onTravel; when it is true, this join already had
            // its spawn handling there.
            boolean onSpawnDone = AMTEData.getFlag(entity, AMTEData.EMTEDataFlag.ONSPAWNDONE);

            for(EMTEDataID<?> dataID : EMTEDataID.values)
                if(dataID.canHaveData(entity))
                {
                    boolean isValid = dataID.isValid(entity);
                    AMTEData eData = dataID.getData(entity);
                    for(IMTEDataEntry entry : eData.entries)
                    	entry.confirm();

                    // Data failing isValid gets LOAD. Valid data gets INITIAL only if no clone or
                    // travel handler flagged this spawn.
                    if(!isValid)
                        eData.onSpawn(AMTEData.EMTSpawnType.LOAD, null);
                    else if(!onSpawnDone)
                    	eData.onSpawn(AMTEData.EMTSpawnType.INITIAL, null);
                }

            // Cleared after the loop so the flag covers a single join only.
            AMTEData.setFlag(entity, AMTEData.EMTEDataFlag.ONSPAWNDONE, false);
            // Clients are sent the data before activate() runs on any server copy.
            MTPacketHandler.sendToAll(new MTMessageEData(entity, true, EMTEDataID.values));
            for(EMTEDataID<?> dataID : EMTEDataID.values)
                if(dataID.canHaveData(entity))
                    dataID.getData(entity).activate();
        } else if(entity.func_70089_S())
            MTPacketHandler.sendToServer(new MTMessageEData(entity));
    }
	
	@SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onClonePlayer(PlayerEvent.Clone event)
    {
        EntityPlayer oldPlayer = event.getOriginal();
        EntityPlayer newPlayer = event.getEntityPlayer();
        // The flag is read from the old player, since the new one has only just been built.
        boolean onSpawnDone = AMTEData.getFlag(oldPlayer, AMTEData.EMTEDataFlag.ONSPAWNDONE);

        for(EMTEDataID<?> dataID : EMTEDataID.values)
        {
            AMTEData oldEData = dataID.getData(oldPlayer), newEData = dataID.getData(newPlayer);
            // Ids without data on either player are skipped rather than copied.
            if (oldEData == null || newEData == null)
                continue;

            // Copies the old player's data onto the new player before the RESPAWN call, so onSpawn
            // sees the carried-over values.
            dataID.updateData(newPlayer, oldEData);

            if(!onSpawnDone)
            	newEData.onSpawn(AMTEData.EMTSpawnType.RESPAWN, oldPlayer);
        }

        // If the new player then joins a world, onEntityJoinWorld sees this flag, skips INITIAL
        // and clears it.
        AMTEData.setFlag(newPlayer, AMTEData.EMTEDataFlag.ONSPAWNDONE, true);
    }
	
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public void onTravel(EntityTravelToDimensionEvent event)
	{
		Entity entity = event.getEntity();
        for(EMTEDataID<?> dataID : EMTEDataID.values)
        {
            AMTEData eData = dataID.getData(entity);
            if(eData != null)
            	eData.onSpawn(AMTEData.EMTSpawnType.TRAVEL, null);
        }
        AMTEData.setFlag(entity, AMTEData.EMTEDataFlag.ONSPAWNDONE, true);
	}
}
