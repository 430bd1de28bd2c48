/*
 * Serves as the base for per-entity data objects that are themselves NBT compounds, filed under
 * one shared root compound inside each entity's own data tag. Subclasses supply init, onSpawn and
 * activate. syncData sends an MTMessageEData for this entity and data ID, then calls activate
 * locally when asked. Static helpers create and read the root and keep presence-only flags in it.
 */
package melneno.data.edata;

import melneno.core.MTPacketHandler;
import melneno.data.edata.util.IMTEDataEntry;
import melneno.network.MTMessageEData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public abstract class AMTEData extends NBTTagCompound
{
	public final Entity entity;
	public final EMTEDataID<?> dataID;
	public final List<IMTEDataEntry> entries = new ArrayList();
	
	private static final String KEY_ROOT = "melneno";
	
	public AMTEData(Entity entity, EMTEDataID<?> dataID)
	{
		this.entity = entity;
		this.dataID = dataID;
	}
	
	public abstract void init();
	public abstract void onSpawn(EMTSpawnType spawnType, EntityPlayer oldPlayer);
	public abstract void activate();
	
	public final void syncData(boolean needActivate)
	{
		// The side check picks the direction: one side broadcasts to all clients, the other sends
		// to the server. Either way, activate runs after the send call when needActivate is set.
		if (!this.entity.field_70170_p.field_72995_K)
			MTPacketHandler.sendToAll(new MTMessageEData(entity, needActivate, dataID));
		else
			MTPacketHandler.sendToServer(new MTMessageEData(entity, needActivate, dataID));
		if (needActivate) this.activate();
	}
	
	/********** EData Root Lead Methods **********/
	
	public static void createRootNBT(Entity entity)
	{
		entity.getEntityData().func_74782_a(KEY_ROOT, new NBTTagCompound());
	}
	
	public static NBTTagCompound getRootNBT(Entity entity)
	{
		NBTTagCompound entityData = entity.getEntityData();
		return entityData.func_74764_b(KEY_ROOT) ? entityData.func_74775_l(KEY_ROOT) : null;
	}
	
	/**
	 * A flag is true only by its key being present. Setting stores it, clearing deletes the key,
	 * and nothing happens when the entity has no root yet.
	 */
	public static void setFlag(Entity entity, EMTEDataFlag flag, boolean value)
	{
		NBTTagCompound root = getRootNBT(entity);
		if (root == null) return;
		if (value)
			root.func_74757_a(flag.key, true);
		else if (root.func_74764_b(flag.key))
		{
			root.func_82580_o(flag.key);
		}
	}
	
	public static boolean getFlag(Entity entity, EMTEDataFlag flag)
	{
		NBTTagCompound root = getRootNBT(entity);
		if (root == null) return false;
		return root.func_74764_b(flag.key);
	}
	
	/********** ENUMS **********/

    public static enum EMTSpawnType
    {
        INITIAL, LOAD, RESPAWN, TRAVEL
    }
    
    public static enum EMTEDataFlag
    {
    	ONSPAWNDONE;

    	/**
    	 * Keys get a leading underscore, e.g. ONSPAWNDONE is stored as "_ONSPAWNDONE".
    	 */
    	public final String key = "_" + this.name();
    }
}
