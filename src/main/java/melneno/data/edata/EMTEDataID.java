/*
 * Acts as a hand-built enum of entity data kinds: each constant holds which entity classes may
 * carry that data and a reflected constructor for its AMTEData subclass. The static block fills in
 * name and ordinal by reflection. getData then creates, stores or upgrades the data object under
 * that name inside the entity's root compound. canHaveData gates every lookup through the private
 * getRootNBT, which also creates the root on demand.
 */
package melneno.data.edata;

import melneno.util.MTUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.Level;

public final class EMTEDataID<T extends AMTEData>
{
	/**
	 * The empty MTEDataSkill array only carries its component type to the constructor. SKILL
	 * applies to EntityPlayer and its subclasses, with nothing blacklisted.
	 */
	public static final EMTEDataID<MTEDataSkill> SKILL = new EMTEDataID
	( 
		new Class<?>[]{EntityPlayer.class},
		new Class<?>[]{},
		new MTEDataSkill[0]
	);
	
	public static final EMTEDataID<?>[] values;
	
	/**
	 * Left null here and overwritten reflectively in the static block; ordinal likewise starts at
	 * -1 in the constructor.
	 */
	public final String name = null;
	public final int ordinal;
	private final Class<?>[] whiteList;
	private final Class<?>[] blackList;
	private final Constructor<T> constructor;
	
	static
	{
		List<EMTEDataID<?>> valueList = new ArrayList();
		List<Field> fields = Arrays.asList(EMTEDataID.class.getDeclaredFields());
		int count = 0;
		// Only fields of type EMTEDataID count, and ordinals follow the order of
		// getDeclaredFields. A failed reflective write leaves that constant out, which the size
		// check then turns into a failed class initialisation.
		for (Field field : fields)
		{
			if (field.getType() != EMTEDataID.class) continue;
			count++;
			try
			{
				EMTEDataID dataID = (EMTEDataID)field.get(null);
				String name = field.getName();
				MTUtil.setValue(EMTEDataID.class, dataID, "name", "name", name);
				MTUtil.setValue(EMTEDataID.class, dataID, "ordinal", "ordinal", valueList.size());
				valueList.add(dataID);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		Validate.isTrue(valueList.size() == count);
		values = valueList.toArray(new EMTEDataID[valueList.size()]);
	}
	
	private EMTEDataID(Class<?>[] whiteList, Class<?>[] blackList, T... dummy)
	{
		this.ordinal = -1;
		this.whiteList = whiteList;
		this.blackList = blackList;
		Constructor<T> constructor = null;
		try
		{
			// Reads T at runtime from the varargs array's component type, then requires a public
			// (Entity, EMTEDataID) constructor; a missing one fails the Validate check.
			Class<T> dataClass = (Class<T>)dummy.getClass().getComponentType();
			constructor = dataClass.getConstructor(Entity.class, EMTEDataID.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		Validate.isTrue(constructor != null);
		this.constructor = constructor;
	}
	
	public T newData(Entity entity)
	{
		// Returns null if construction or init throws; the exception is only printed.
		T eData = null;
		try
		{
			eData = this.constructor.newInstance(entity, this);
			eData.init();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return eData;
	}
	
	public boolean updateData(Entity entity, NBTTagCompound eDataSrc)
	{
		AMTEData eData = this.getData(entity);
		if (eData == null) return false;
		// Only keys the live object already defines are taken from the source; source keys it
		// lacks are dropped.
		for (String key : eData.func_150296_c())
		{
			if (eDataSrc.func_74764_b(key))
				eData.func_74782_a(key, eDataSrc.func_74781_a(key));
        }
		return true;
	}
	
	public boolean setData(T eData)
	{
		// Identity comparison: data built for another ID is refused with a warning.
		if (eData.dataID != this)
		{
			MTUtil.log(Level.WARN, "Entity data %s tried to overwrite data %s of %s (ID:%d), reject mismatching",
			eData.dataID.name, this.name, eData.entity.func_200200_C_(), eData.entity.func_145782_y());
			return false;
		}
		NBTTagCompound root = this.getRootNBT(eData.entity);
		if (root != null)
		{
			root.func_74782_a(this.name, eData);
			return true;
		}
		return false;
	}
	
	public T getData(Entity entity)
	{
		NBTTagCompound root = this.getRootNBT(entity);
		if (root == null) return null;
		if (!root.func_74764_b(this.name))
		{
			MTUtil.log(Level.WARN, "Entity data %s of %s (ID:%d) was gone, create new entity data", this.name,
			entity.func_200200_C_(), entity.func_145782_y());
			T newData = this.newData(entity);
			this.setData(newData);
			return newData;
		}
		NBTTagCompound eData = root.func_74775_l(this.name);
		// A stored compound that is not an AMTEData instance is replaced by a fresh typed object,
		// and its values are then merged in. setData must come before updateData, because
		// updateData looks the object up through getData and would otherwise meet the plain
		// compound again and recurse.
		if (eData instanceof AMTEData)
		{
			return (T)eData;
		}
		else
		{
			T newData = this.newData(entity);
			this.setData(newData);
			this.updateData(entity, eData);
			return newData;
		}
	}
	
	public boolean canHaveData(Entity entity)
	{
		if (entity == null) return false;
		// The blacklist is checked first, so it wins over the whitelist; classes in neither list
		// get false.
		for (Class<?> clazz : blackList)
			if (clazz.isAssignableFrom(entity.getClass())) return false;
		for (Class<?> clazz : whiteList)
			if (clazz.isAssignableFrom(entity.getClass())) return true;
		return false;
	}
	
	public boolean isValid(Entity entity)
	{
		NBTTagCompound root = this.getRootNBT(entity);
		// Null here means the entity cannot carry this data, since the private getRootNBT creates
		// a missing root for eligible entities; such entities count as valid.
		if (root == null) return true;
		if (!root.func_74764_b(this.name)) return false;
		NBTTagCompound eData = root.func_74775_l(this.name);
		if (!(eData instanceof AMTEData)) return false;
		return true;
	}
	
	/********** Private Utility Methods **********/
	
	private NBTTagCompound getRootNBT(Entity entity)
	{
		if (!this.canHaveData(entity)) return null;
		NBTTagCompound root;
		// 确保总容器可用
		if ((root = AMTEData.getRootNBT(entity)) != null)
			return root;
		else
			AMTEData.createRootNBT(entity);
		return AMTEData.getRootNBT(entity);
	}
}
