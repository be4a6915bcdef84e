/*
 * Logged-in user profile holding id, name, icon and the jianZhi flag as an int. setUserIntJianZhi
 * converts the text flag into that int, and isCanJianZhi reads it back.
 */
package net.brironor.bao.entity;

/**
 * 当前登录用户，由 LoginResultBean 生成，以 JSON 存在 USER 配置里。
 */
public class UserInfo {

    private String userId;
    private String userName;
    private String userIcon;
    /**
     * 是否兼职账号：1 是，其他值不是。
     */
    private int jianZhi;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    /**
     * 登录接口给的 isJianZhi 是文本（"1" / "0"），这里转成数字保存；不是数字时按 0 处理。
     */
    public void setUserIntJianZhi(String isJianZhi) {
        // For example, " 1 " trims to 1 and enables switching, while "yes" or null leaves 0.
        int value = 0;
        if (isJianZhi != null) {
            try {
                value = Integer.parseInt(isJianZhi.trim());
            } catch (NumberFormatException e) {
                value = 0;
            }
        }
        this.jianZhi = value;
    }

    /**
     * 兼职账号可以在详情页切换到其他账号。
     */
    public boolean isCanJianZhi() {
        // Only exactly 1 counts; values such as 2 or -1 give false.
        return jianZhi == 1;
    }
}
