/*
 * Wraps the stats payload together with a code string; there are only getters, so code and data
 * stay null if absent.
 */
package net.brironor.bao.entity.kog;

/**
 * 王者荣耀数据（kog_stats_{id}.htm）。code 与状态码接口对比，变化时才刷新。
 */
public class KOGDataObjBean {
    private String code;
    private KOGDataResultBean data;

    public String getCode() {
        return code;
    }

    public KOGDataResultBean getData() {
        return data;
    }
}
