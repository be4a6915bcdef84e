/*
 * Holds a KaiGuan mode plus channel data: an add list that starts empty, and hide and onlyshow
 * entries that stay null until set. The mode can be set either as the enum or as its name.
 */
package net.brironor.bao.entity.detail;

import java.util.ArrayList;

public class ChannelExtendBean {

    /**
     * 开关
     */
    private KaiGuan kaiguan;
    /**
     * 添加的
     */
    private ArrayList<ChannelInfoBean> add = new ArrayList<>();
    /**
     * 隐藏的
     */
    private ChannelExtendInfoBean hide;
    /**
     * 只显示的
     */
    private ChannelExtendInfoBean onlyshow;

    public KaiGuan getKaiguan() {
        return kaiguan;
    }

    public void setKaiguan(KaiGuan kaiguan) {
        this.kaiguan = kaiguan;
    }

    /**
     * Converts the text with KaiGuan.valueOf, which accepts only the exact names on, off and only;
     * any other text throws IllegalArgumentException and null throws NullPointerException.
     */
    public void setKaiguan(String kaiguan) {
        this.kaiguan = KaiGuan.valueOf(kaiguan);
    }

    public ArrayList<ChannelInfoBean> getAdd() {
        return add;
    }

    public void setAdd(ArrayList<ChannelInfoBean> add) {
        this.add = add;
    }

    public ChannelExtendInfoBean getHide() {
        return hide;
    }

    public void setHide(ChannelExtendInfoBean hide) {
        this.hide = hide;
    }

    public ChannelExtendInfoBean getOnlyshow() {
        return onlyshow;
    }

    public void setOnlyshow(ChannelExtendInfoBean onlyshow) {
        this.onlyshow = onlyshow;
    }

    public enum KaiGuan {on, off, only}
}
