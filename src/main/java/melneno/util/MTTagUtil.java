/*
 * One generic get, set and add API over NBTTagCompound and NBTTagList, built on per-type strategy
 * objects. A write picks its strategy from the value's exact runtime class through
 * CLASS_TO_METHOD. A read goes from the stored tag's type byte through TAGTYPE_TO_CLASS and then
 * CLASS_TO_METHOD, so a type can be read only when both maps hold it. The static initializer fills
 * both maps when the class loads, before any method can run. Errors inside each try are printed
 * and swallowed, so the caller gets null or an unchanged tag.
 */
package melneno.util;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.nbt.INBTBase;
import net.minecraft.nbt.NBTTagByte;
import net.minecraft.nbt.NBTTagByteArray;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagIntArray;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagLong;
import net.minecraft.nbt.NBTTagShort;
import net.minecraft.nbt.NBTTagString;

import org.apache.commons.lang3.Validate;

/** NBTTag操作ヘルパークラス */
public final class MTTagUtil {

	private MTTagUtil(){}

	/**
	 * No byte maps to UUID, so a UUID is read only through the compound's separate UUID check in
	 * get.
	 */
	private static final HashMap<Byte, Class<?>> TAGTYPE_TO_CLASS = new HashMap<>();
	/**
	 * Lookups use getClass(), so a subclass, or a boxed type with no entry such as Byte, finds
	 * null.
	 */
	private static final HashMap<Class<?>, Method<?>> CLASS_TO_METHOD = new HashMap<>();

	// NBTTag{Compound,List}操作を一括してやるやつ
	private static abstract class Method<T> {
		protected abstract INBTBase newTag(T value);
		/**
		 * The default write wraps the value with newTag; MethodUUID overrides this because its
		 * newTag throws.
		 */
		protected void setTag(NBTTagCompound compound, String key, T value) {
			compound.func_74782_a(key, newTag(value));
		}
		protected abstract T getValue(NBTTagCompound compound, String key);
		protected abstract T getValue(NBTTagList list, int index);
	}

	//-------------------------------------------------------------------------
	// NBTTagCompound
	//-------------------------------------------------------------------------

	public static <T> void set(NBTTagCompound compound, String key, T value) {
		// A null value removes the key, and the two parts of a UUID stored under it, instead of
		// storing anything.
		if(value == null) {
			compound.func_82580_o(key);
			compound.func_82580_o(key + "Most");
			compound.func_82580_o(key + "Least");
			return;
		}
		try {
			@SuppressWarnings("unchecked")
			Method<T> method = (Method<T>)CLASS_TO_METHOD.get(value.getClass());
			method.setTag(compound, key, value);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static <T> T get(NBTTagCompound compound, String key) {
		// A missing key therefore comes back as null.
		return get(compound, key, null);
	}

	public static <T> T get(NBTTagCompound compound, String key, T defaultValue) {
		try {
			// The UUID check runs before the plain key check, so a UUID is returned directly
			// without any type dispatch.
			if(compound.func_186855_b(key)) {
				// The cast to T is unchecked and erased, so a caller expecting another type gets a
				// ClassCastException at its own assignment, outside this try.
				return (T)compound.func_186857_a(key);
			}

			// The default is returned only for an absent key; a present key whose dispatch or cast
			// fails inside the try returns null instead.
			if(!compound.func_74764_b(key)) return defaultValue;

			@SuppressWarnings("unchecked")
			Method<T> method = (Method<T>)CLASS_TO_METHOD.get(TAGTYPE_TO_CLASS.get(compound.func_74781_a(key).func_74732_a()));
			return method.getValue(compound, key);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean hasKey(NBTTagCompound compound, String key) {
		// A key counts as present in either plain or UUID form, matching the two branches of get.
		return compound.func_74764_b(key) || compound.func_186855_b(key);
	}

	//-------------------------------------------------------------------------
	// NBTTagList
	//-------------------------------------------------------------------------

	@SuppressWarnings("unchecked")
	public static <T> void add(NBTTagList list, T value) {
		// A null element is skipped and the list stays as it was.
		if(value == null) return;
		try {
			// UUIDs have no single-tag form because MethodUUID.newTag throws, so they are rejected
			// here; the IllegalArgumentException is caught and printed, and the list stays
			// unchanged.
			Validate.isTrue(!(value instanceof UUID));
			Method<T> method = (Method<T>)CLASS_TO_METHOD.get(value.getClass());
			list.add(method.newTag(value));
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Same dispatch as add, except that the new tag replaces the element at index.
	 */
	@SuppressWarnings("unchecked")
	public static <T> void set(NBTTagList list, int index, T value) {
		if(value == null) {
			list.func_197649_b(index);
			return;
		}
		try {
			Validate.isTrue(!(value instanceof UUID));
			Method<T> method = (Method<T>)CLASS_TO_METHOD.get(value.getClass());
			list.set(index, method.newTag(value));
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(NBTTagList list, int index) {
		// Reading the element happens outside the try, so an exception from it is not caught here.
		byte tagType = list.get(index).func_74732_a();
		// Type 0 has no entry in TAGTYPE_TO_CLASS, so it becomes null before any lookup; since no
		// byte maps to UUID, a list element is never read back as a UUID.
		if(tagType ==0) return null;
		try {
			Method<T> method = (Method<T>) CLASS_TO_METHOD.get(TAGTYPE_TO_CLASS.get(tagType));
			return method.getValue(list, index);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	//-------------------------------------------------------------------------
	//各メソッドの定義
	//-------------------------------------------------------------------------

	private static class MethodBoolean extends Method<Boolean> {

		/**
		 * A Boolean is stored as byte 1 or 0, and a read treats any nonzero byte as true, so a
		 * stored 2 reads as true. Type 1 maps to Boolean, so every byte tag read through get comes
		 * back as Boolean, never as Byte.
		 */
		@Override
		protected INBTBase newTag(Boolean value) {
			return new NBTTagByte((byte)(value ? 1 : 0));
		}

		@Override
		protected Boolean getValue(NBTTagCompound compound, String key) {
			// A tag of another kind under this key fails the cast, and the caller's catch turns
			// that into null.
			return ((NBTTagByte)compound.func_74781_a(key)).func_150290_f() != 0;
		}

		@Override
		protected Boolean getValue(NBTTagList list, int index) {
			return ((NBTTagByte)list.get(index)).func_150290_f() != 0;
		}

	}

	/**
	 * The numeric, String and array strategies below share one pattern: newTag wraps the value in
	 * the matching tag class, and both getValue forms cast the stored tag back and unwrap it.
	 */
	private static class MethodShort extends Method<Short> {

		@Override
		protected INBTBase newTag(Short value) {
			return new NBTTagShort(value.shortValue());
		}

		@Override
		protected Short getValue(NBTTagCompound compound, String key) {
			return ((NBTTagShort)compound.func_74781_a(key)).func_150289_e();
		}

		@Override
		protected Short getValue(NBTTagList list, int index) {
			return ((NBTTagShort)list.get(index)).func_150289_e();
		}

	}

	private static class MethodInteger extends Method<Integer> {

		@Override
		protected INBTBase newTag(Integer value) {
			return new NBTTagInt(value.intValue());
		}

		@Override
		protected Integer getValue(NBTTagCompound compound, String key) {
			return ((NBTTagInt)compound.func_74781_a(key)).func_150287_d();
		}

		@Override
		protected Integer getValue(NBTTagList list, int index) {
			return ((NBTTagInt)list.get(index)).func_150287_d();
		}

	}

	private static class MethodLong extends Method<Long> {

		@Override
		protected INBTBase newTag(Long value) {
			return new NBTTagLong(value.longValue());
		}

		@Override
		protected Long getValue(NBTTagCompound compound, String key) {
			return ((NBTTagLong)compound.func_74781_a(key)).func_150291_c();
		}

		@Override
		protected Long getValue(NBTTagList list, int index) {
			return ((NBTTagLong)list.get(index)).func_150291_c();
		}

	}

	private static class MethodFloat extends Method<Float> {

		@Override
		protected INBTBase newTag(Float value) {
			return new NBTTagFloat(value.floatValue());
		}

		@Override
		protected Float getValue(NBTTagCompound compound, String key) {
			return ((NBTTagFloat)compound.func_74781_a(key)).func_150288_h();
		}

		@Override
		protected Float getValue(NBTTagList list, int index) {
			return ((NBTTagFloat)list.get(index)).func_150288_h();
		}

	}

	private static class MethodDouble extends Method<Double> {

		@Override
		protected INBTBase newTag(Double value) {
			return new NBTTagDouble(value.doubleValue());
		}

		@Override
		protected Double getValue(NBTTagCompound compound, String key) {
			return ((NBTTagDouble)compound.func_74781_a(key)).func_150286_g();
		}

		@Override
		protected Double getValue(NBTTagList list, int index) {
			return ((NBTTagDouble)list.get(index)).func_150286_g();
		}

	}

	private static class MethodString extends Method<String> {

		@Override
		protected INBTBase newTag(String value) {
			return new NBTTagString(value);
		}

		@Override
		protected String getValue(NBTTagCompound compound, String key) {
			return ((NBTTagString)compound.func_74781_a(key)).func_150285_a_();
		}

		@Override
		protected String getValue(NBTTagList list, int index) {
			return ((NBTTagString)list.get(index)).func_150285_a_();
		}

	}

	private static class MethodByteArray extends Method<byte[]> {

		@Override
		protected INBTBase newTag(byte[] value) {
			return new NBTTagByteArray(value);
		}

		@Override
		protected byte[] getValue(NBTTagCompound compound, String key) {
			return ((NBTTagByteArray)compound.func_74781_a(key)).func_150292_c();
		}

		@Override
		protected byte[] getValue(NBTTagList list, int index) {
			return ((NBTTagByteArray)list.get(index)).func_150292_c();
		}

	}

	private static class MethodIntArray extends Method<int[]> {

		@Override
		protected INBTBase newTag(int[] value) {
			return new NBTTagIntArray(value);
		}

		@Override
		protected int[] getValue(NBTTagCompound compound, String key) {
			return ((NBTTagIntArray)compound.func_74781_a(key)).func_150302_c();
		}

		@Override
		protected int[] getValue(NBTTagList list, int index) {
			return ((NBTTagIntArray)list.get(index)).func_150302_c();
		}

	}

	/**
	 * UUIDs work only inside compounds: setTag and the compound getValue use the compound's own
	 * UUID calls, while newTag and the list getValue always throw.
	 */
	private static class MethodUUID extends Method<UUID> {

		@Override
		protected INBTBase newTag(UUID value) {
			throw new RuntimeException();
		}

		@Override
		protected void setTag(NBTTagCompound compound, String key, UUID value) {
			compound.func_186854_a(key, value);
		}

		@Override
		protected UUID getValue(NBTTagCompound compound, String key) {
			return compound.func_186857_a(key);
		}

		@Override
		protected UUID getValue(NBTTagList list, int index) {
			throw new RuntimeException();
		}

	}

	private static class MethodTagCompound extends Method<NBTTagCompound> {

		@Override
		protected INBTBase newTag(NBTTagCompound value) {
			// The stored tag is whatever func_74737_b returns for the value; MethodTagList stores
			// its lists the same way.
			return value.func_74737_b();
		}

		@Override
		protected NBTTagCompound getValue(NBTTagCompound compound, String key) {
			return compound.func_74775_l(key);
		}

		@Override
		protected NBTTagCompound getValue(NBTTagList list, int index) {
			return list.func_150305_b(index);
		}

	}

	private static class MethodTagList extends Method<NBTTagList> {

		@Override
		protected INBTBase newTag(NBTTagList value) {
			return value.func_74737_b();
		}

		@Override
		protected NBTTagList getValue(NBTTagCompound compound, String key) {
			// A tag of another kind under the key fails this cast, and the caller's catch turns
			// that into null.
			return (NBTTagList)compound.func_74781_a(key);
		}

		@Override
		protected NBTTagList getValue(NBTTagList list, int index) {
			return (NBTTagList)list.get(index);
		}

	}

	static {
		// Put order does not matter. A readable type needs its byte here and its class in
		// CLASS_TO_METHOD, and a byte missing from either map reads as null.
		TAGTYPE_TO_CLASS.put((byte)1, Boolean.class);
		TAGTYPE_TO_CLASS.put((byte)2, Short.class);
		TAGTYPE_TO_CLASS.put((byte)3, Integer.class);
		TAGTYPE_TO_CLASS.put((byte)4, Long.class);
		TAGTYPE_TO_CLASS.put((byte)5, Float.class);
		TAGTYPE_TO_CLASS.put((byte)6, Double.class);
		TAGTYPE_TO_CLASS.put((byte)8, String.class);
		TAGTYPE_TO_CLASS.put((byte)7, byte[].class);
		TAGTYPE_TO_CLASS.put((byte)11, int[].class);
		TAGTYPE_TO_CLASS.put((byte)10, NBTTagCompound.class);
		TAGTYPE_TO_CLASS.put((byte)9, NBTTagList.class);

		// UUID is the only class here with no type byte above, so it is handled by key in
		// compounds but never dispatched from a tag's type.
		CLASS_TO_METHOD.put(Boolean.class, new MethodBoolean());
		CLASS_TO_METHOD.put(Short.class, new MethodShort());
		CLASS_TO_METHOD.put(Integer.class, new MethodInteger());
		CLASS_TO_METHOD.put(Long.class, new MethodLong());
		CLASS_TO_METHOD.put(Float.class, new MethodFloat());
		CLASS_TO_METHOD.put(Double.class, new MethodDouble());
		CLASS_TO_METHOD.put(String.class, new MethodString());
		CLASS_TO_METHOD.put(byte[].class, new MethodByteArray());
		CLASS_TO_METHOD.put(int[].class, new MethodIntArray());
		CLASS_TO_METHOD.put(UUID.class, new MethodUUID());
		CLASS_TO_METHOD.put(NBTTagCompound.class, new MethodTagCompound());
		CLASS_TO_METHOD.put(NBTTagList.class, new MethodTagList());
	}

}
