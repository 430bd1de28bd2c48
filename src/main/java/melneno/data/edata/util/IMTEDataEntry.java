package melneno.data.edata.util;

/**
 * 基础接口
 *
 */
public interface IMTEDataEntry {

    /**
     * 验证数据是否合理
     *
     */
    public void confirm();

}
