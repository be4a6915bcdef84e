/*
 * A list entry that is either a section header or an activity item. It reports which one through
 * MultiItemEntity, so a multi-type adapter can choose a layout for it.
 */
package net.brironor.bao.entity.menu;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ActivityItemBean implements MultiItemEntity {
    public final static int TYPE_HEADER = 0;
    public final static int TYPE_ITEM = 1;

    public String title;//标题
    public String sub_title;//子标题
    public String img;//封面图
    public String desc;//副标题描述
    public String url;//跳转地址
    public boolean isHeader;//用于显示header

    /**
     * Sets only the text fields and the header flag. img, desc and url stay null until they are
     * assigned directly.
     */
    public ActivityItemBean(String title, String sub_title, boolean isHeader) {
        this.title = title;
        this.sub_title = sub_title;
        this.isHeader = isHeader;
    }

    /**
     * Maps isHeader to TYPE_HEADER (0) or TYPE_ITEM (1), so a multi-type adapter needs a layout
     * for each of these two values.
     */
    @Override
    public int getItemType() {
        return isHeader ? TYPE_HEADER : TYPE_ITEM;
    }
}
