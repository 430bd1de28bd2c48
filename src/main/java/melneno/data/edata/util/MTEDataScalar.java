/*
 * Stores one value in an AMTEData under a fixed key through MTTagUtil, writing the default and
 * adding itself to the data's entries when constructed.
 */
package melneno.data.edata.util;

import melneno.data.edata.AMTEData;
import melneno.util.MTTagUtil;

/**
 * 基础数据
 *
 */
public final class MTEDataScalar<T> implements IMTEDataEntry {

    /** AMTEData */
    private final AMTEData eData;

    /** NBT用key */
    public final String key;

    /** 默认值 */
    private final T defaultValue;

    public MTEDataScalar(AMTEData eData, String key, T defaultValue) {
        this.eData = eData;
        this.key = key;
        this.defaultValue = defaultValue;
        this.set(defaultValue);
        this.eData.entries.add(this);
    }

    @Override
    public void confirm() {
        final Object value = this.get();
        // Because the class test is exact, a stored value of any other class, including a
        // subclass, is replaced by the default.
        if (value.getClass() != this.defaultValue.getClass()) {
            this.set(this.defaultValue);
        }
    }

    public void set(T t) {
        MTTagUtil.set(this.eData, this.key, t);
    }

    public T get() {
        return MTTagUtil.get(this.eData, this.key);
    }

}
