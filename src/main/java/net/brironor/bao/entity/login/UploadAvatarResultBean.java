/*
 * Read-only wrapper around a single avatar address string.
 */
package net.brironor.bao.entity.login;

/**
 * 注册时上传头像的结果：avatar 是上传后的头像地址
 */
public class UploadAvatarResultBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
