/*
 * Wraps a response, pairing a status code string with the DoTaDataResultBean payload. Unlike the
 * payload, this wrapper does not implement Serializable.
 */
package net.brironor.bao.entity.dota;

/**
 * Description : 数据外部类
 */
public class DoTaDataObjBean {
    /**
     * 状态码
     */
    private String code;

    /**
     * 数据类
     */
    private DoTaDataResultBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DoTaDataResultBean getData() {
        return data;

    }

    public void setData(DoTaDataResultBean data) {
        this.data = data;
    }


}
