/*
 * Read-only response holding the like count as text and whether the current user has liked.
 */
package net.brironor.bao.entity.comment;

/**
 * 内容点赞数据（contentGetUrl）：点赞数与当前用户是否已点赞
 */
public class SupportContentBean {
    private String num;
    private boolean is_up;

    public String getNum() {
        return num;
    }

    public boolean isIs_up() {
        return is_up;
    }
}
