/*
 * Holds the outcome of a login or registration, including the user's id, name, picture and phone.
 * status, info, act and phone are read-only, while the user fields have setters and can be changed
 * after parsing.
 */
package net.brironor.bao.entity.login;

/**
 * 登录 / 注册结果。status 为 "success" 表示成功；act 为 "unregistered" 表示手机号未注册。
 */
public class LoginResultBean {
    private String status;
    private String info;
    private String act;
    private String phone;
    private String userid;
    private String username;
    private String pic;
    /**
     * 是否兼职账号："1" 是
     */
    private String isJianZhi;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getAct() {
        return act;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * These setters let the stored user data be updated in place without needing a new response.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getIsJianZhi() {
        return isJianZhi;
    }

    public void setIsJianZhi(String isJianZhi) {
        this.isJianZhi = isJianZhi;
    }
}
