/*
 * Stores one array-valued entry as an NBT list inside an AMTEData under a fixed key, converting
 * elements through MTTagUtil. Construction writes the default and adds the entry to the data's
 * entries list. confirm later restores the default when the stored list has the wrong shape.
 */
package melneno.data.edata.util;

import melneno.data.edata.AMTEData;
import melneno.util.MTTagUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagList;

/**
 * 数组数据
 *
 */
public final class MTEDataArray<T> implements IMTEDataEntry {

    /** AMTEData */
    private final AMTEData eData;

    /** NBT用key */
    public final String key;

    /** 默认值 */
    private final T[] defaultValue;

    public MTEDataArray(AMTEData eData, String key, T[] defaultValue) {
        this.eData = eData;
        this.key = key;
        this.defaultValue = defaultValue;
        // The default is written before the entry registers itself, so getAll and get find a list
        // under the key as soon as construction ends.
        this.setAll(defaultValue);
        this.eData.entries.add(this);
    }

    @Override
    public void confirm() {
        boolean shouldConfirm = true;
        // The default is restored unless the stored tag is an NBTTagList whose first element has
        // exactly the default array's component type. With an Integer[] default, a list starting
        // with a Float is replaced. Only the first element is checked, and an empty list is always
        // rewritten.
        if (MTTagUtil.get(this.eData, this.key) instanceof NBTTagList) {
            final List<T> value = this.getAll();
            if (!value.isEmpty() && value.get(0).getClass() == this.defaultValue.getClass().getComponentType()) {
                shouldConfirm = false;
            }
        }
        if (shouldConfirm) {
            this.setAll(this.defaultValue);
        }
    }

    public void setAll(T[] values) {
        final NBTTagList tagList = new NBTTagList();
        for (final T value : values) {
            MTTagUtil.add(tagList, value);
        }
        MTTagUtil.set(this.eData, this.key, tagList);
    }

    public void set(int index, T value) {
        MTTagUtil.set((NBTTagList) MTTagUtil.get(this.eData, this.key), index, value);
    }

    public List<T> getAll() {
        final NBTTagList tagList = (NBTTagList) MTTagUtil.get(this.eData, this.key);
        // Values are gathered into a new ArrayList, so changing the returned list does not write
        // back to the stored tag.
        final ArrayList<T> values = new ArrayList<>();
        for (int i = 0; i < tagList.size(); i++) {
            values.add(MTTagUtil.get(tagList, i));
        }
        return values;
    }

    public T get(int index) {
        final NBTTagList tagList = (NBTTagList) MTTagUtil.get(this.eData, this.key);
        return MTTagUtil.get(tagList, index);
    }

}
