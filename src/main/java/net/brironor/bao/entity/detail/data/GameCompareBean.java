/*
 * Holds one comparison row: a label with a left and a right value, each of which can be overridden
 * by a description. The show-text methods return the description when it is non-empty and the raw
 * value otherwise.
 */
package net.brironor.bao.entity.detail.data;

import android.text.TextUtils;

import java.io.Serializable;

public class GameCompareBean implements Serializable {

    private String left;
    private String label;
    private String right;

    private String left_desc;
    private String right_desc;

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getLeftDesc() {
        return left_desc;
    }

    public void setLeftDesc(String left_desc) {
        this.left_desc = left_desc;
    }

    public String getRightDesc() {
        return right_desc;
    }

    public void setRightDesc(String right_desc) {
        this.right_desc = right_desc;
    }

    /**
     * 获取文本描述视图：只有当 left_desc 为空时，才采用 left
     */
    public String getLeftShowText() {
        return TextUtils.isEmpty(left_desc) ? left : left_desc;
    }

    /**
     * Mirrors getLeftShowText for the right side; TextUtils.isEmpty counts both null and "" as
     * empty, so right "12" with right_desc "" yields "12".
     */
    public String getRightShowText() {
        return TextUtils.isEmpty(right_desc) ? right : right_desc;
    }
}
