/*
 * Generic holder for one page of results of type T, with two cursor strings Gson fills from the
 * JSON keys lastid and prev_data.
 */
package net.brironor.bao.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BasePageBean<T> {
    @SerializedName("lastid")
    private String lastid;
    @SerializedName("prev_data")
    private String prevData;
    /**
     * Has no SerializedName, so under Gson's default naming the JSON key is list; it stays null
     * when absent.
     */
    private List<T> list;

    public String getPrevData() {
        return prevData;
    }

    public void setPrevData(String prevData) {
        this.prevData = prevData;
    }

    public String getLastid() {
        return lastid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
