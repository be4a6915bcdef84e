/*
 * Public text fields for one user: uid, username, avatar and is_jianzhi.
 */
package net.brironor.bao.entity.detail;

public class JianZhiUserBean {

    public String uid;
    public String username;
    public String avatar;
    public String is_jianzhi;
}
