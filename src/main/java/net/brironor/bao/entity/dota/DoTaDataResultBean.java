/*
 * Holds the payload of a DoTa data list response: a redirect target, the tab definition and the
 * rows as DoTaDataBean entries, each stored and returned as given.
 */
package net.brironor.bao.entity.dota;

import java.io.Serializable;
import java.util.List;

/**
 * Description : dota 2 数据列表
 */
public class DoTaDataResultBean implements Serializable {
    /**
     * 跳转实体
     */
    private DoTaRedirectBean redirect;

    /**
     * Tab页实体类
     */
    private DoTaDefineBean define;

    /**
     * 列表子数据
     */
    private List<DoTaDataBean> list;

    public DoTaRedirectBean getRedirect() {
        return redirect;
    }

    public void setRedirect(DoTaRedirectBean redirect) {
        this.redirect = redirect;
    }

    public DoTaDefineBean getDefine() {
        return define;
    }

    public void setDefine(DoTaDefineBean define) {
        this.define = define;
    }

    /**
     * Returns the stored list reference itself, or null if setList was never called, since the
     * field has no default.
     */
    public List<DoTaDataBean> getList() {
        return list;
    }

    public void setList(List<DoTaDataBean> list) {
        this.list = list;
    }
}
