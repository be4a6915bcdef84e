/*
 * One message entry whose type string decides its kind through isAttention and isSystem, which
 * match exact, case-sensitive values.
 */
package net.brironor.bao.entity;

import android.text.TextUtils;

public class MessageBean {
    public String id;
    public String readtime;
    public String createtime;
    public String short_title;
    public String pic;
    public String title;
    public String url;
    public boolean is_top;
    public boolean isRead;
    public String type;
    public String author;
    public String author_uid;
    public String usercode;
    public String platform;
    /**
     * Both checks fail for any other type or a null type, so a message can be neither kind.
     */
    public boolean isAttention(){
        return TextUtils.equals("attention",type);
    }
    public boolean isSystem(){
        return TextUtils.equals("system",type);
    }
}
