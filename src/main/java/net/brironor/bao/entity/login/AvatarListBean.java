/*
 * Maps a response holding a list of AvatarBean choices and an upload token. @SerializedName binds
 * the JSON keys pic_arr and upload_img_token to these fields, so the Java field names can change,
 * but changing the annotation strings would stop Gson from filling them.
 */
package net.brironor.bao.entity.login;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvatarListBean {
    @SerializedName("pic_arr")
    private List<AvatarBean> picArr;
    @SerializedName("upload_img_token")
    private String token;

    public List<AvatarBean> getPicArr() {
        return picArr;
    }

    public void setPicArr(List<AvatarBean> picArr) {
        this.picArr = picArr;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
