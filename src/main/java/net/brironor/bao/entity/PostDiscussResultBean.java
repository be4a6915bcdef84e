/*
 * Result of posting a discussion, held as plain data with getters and setters. Style, user style
 * and image entries reuse nested types from DiscussBean, so changes to those types change what
 * this result can hold. Only isSuccess has logic around it that differs from the other fields.
 */
package net.brironor.bao.entity;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.entity.detail.DiscussBean;

public class PostDiscussResultBean {

    private String status;
    private String info;
    private String act;
    private String title;
    private String content;
    private String id;
    private String verify_id;
    private String gateway_verify;
    private String u_verified;
    private DiscussBean.Style style;
    /**
     * Starts as an empty list, so getBind_platform returns non-null unless setBind_platform or a
     * parser stores null.
     */
    private List<String> bind_platform = new ArrayList<>();
    /**
     * Unlike bind_platform, has no initializer and stays null until set.
     */
    private List<String> user_icon;
    private boolean bind_force;
    private DiscussBean.UserNameIconShowData user_style;
    /**
     * Held as an array; the getter returns this same array, so edits made through it change this
     * object.
     */
    private DiscussBean.ImageObject[] img_list;

    private String room_id;

    /**
     * transient keeps this flag out of Gson's default handling, so it stays false after parsing
     * until setSuccess is called.
     */
    private transient boolean isSuccess;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVerify_id() {
        return verify_id;
    }

    public void setVerify_id(String verify_id) {
        this.verify_id = verify_id;
    }

    public String getGateway_verify() {
        return gateway_verify;
    }

    public void setGateway_verify(String gateway_verify) {
        this.gateway_verify = gateway_verify;
    }

    public DiscussBean.Style getStyle() {
        return style;
    }

    public void setStyle(DiscussBean.Style style) {
        this.style = style;
    }

    public List<String> getBind_platform() {
        return bind_platform;
    }

    public void setBind_platform(List<String> bind_platform) {
        this.bind_platform = bind_platform;
    }

    public boolean isBind_force() {
        return bind_force;
    }

    public void setBind_force(boolean bind_force) {
        this.bind_force = bind_force;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    /**
     * Reads only the local flag; the value is not derived from status.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getU_verified() {
        return u_verified;
    }

    public void setU_verified(String u_verified) {
        this.u_verified = u_verified;
    }

    public List<String> getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(List<String> user_icon) {
        this.user_icon = user_icon;
    }

    public DiscussBean.UserNameIconShowData getUser_style() {
        return user_style;
    }

    public void setUser_style(DiscussBean.UserNameIconShowData user_style) {
        this.user_style = user_style;
    }

    public DiscussBean.ImageObject[] getImg_list() {
        return img_list;
    }

    public void setImg_list(DiscussBean.ImageObject[] img_list) {
        this.img_list = img_list;
    }
}
