/*
 * Avatar response with status and message; data is created non-null at construction.
 */
package net.brironor.bao.entity.user;

/**
 * 用户头像实体类
 */
public class UserAvatarBean {

    public int status;
    public String mesg;
    public Avatar data = new Avatar();

    public static class Avatar {
        public String avatar;
    }
}
