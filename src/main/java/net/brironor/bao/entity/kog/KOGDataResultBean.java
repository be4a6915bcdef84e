/*
 * Holds the payload of a KOG data response: which tab to show first, a redirect target and the
 * KOGDataBean entries. default_label is a plain string, so matching it to an entry is left to the
 * caller. Unlike the DoTa result beans, this class is not Serializable.
 */
package net.brironor.bao.entity.kog;

import java.util.List;

public class KOGDataResultBean  {

    private String default_label;//默认显示Tab
    private KOGRedirectBean redirect;
    private List<KOGDataBean> list;

    public String getDefault_label() {
        return default_label;
    }

    public void setDefault_label(String default_label) {
        this.default_label = default_label;
    }

    public KOGRedirectBean getRedirect() {
        return redirect;
    }

    public void setRedirect(KOGRedirectBean redirect) {
        this.redirect = redirect;
    }

    public List<KOGDataBean> getList() {
        return list;
    }

    public void setList(List<KOGDataBean> list) {
        this.list = list;
    }
}
