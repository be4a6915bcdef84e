/*
 * Wraps a follow flag that is kept as text.
 */
package net.brironor.bao.entity.user;

/**
 * 是否已关注某个媒体号：isfollow 为 "1" 表示已关注
 */
public class UserFollowBean {
    private String isfollow;

    /**
     * The constant comes first in the equals call, so a null isfollow gives false instead of
     * throwing, and so does any value other than "1".
     */
    public boolean isFollow() {
        return "1".equals(isfollow);
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }
}
