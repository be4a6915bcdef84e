/*
 * Carries one labeled comparison row, with a value and an optional description for each of the
 * left and right sides. Both description getters fall back to the plain value, so reading a
 * description gives the value whenever the description is unset.
 */
package net.brironor.bao.entity.dota;

import android.text.TextUtils;

import java.io.Serializable;

public class DoTaCompareBean implements Serializable {
    /**
     * 左对应的文本
     */
    private String left;
    /**
     * 左边的描述，为空时使用左边文本
     */
    private String left_desc;
    /**
     * 标签文本
     */
    private String label;
    /**
     * 右侧对应文本
     */
    private String right;
    /**
     * 右边的描述，为空时使用右边文本
     */
    private String right_desc;

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    /**
     * Returns left_desc unless TextUtils.isEmpty reports it null or zero-length, and otherwise
     * returns left. For example, left="12" with left_desc="" yields "12". The setter stores the
     * raw value, so the fallback happens only here on read.
     */
    public String getLeft_desc() {
        return !TextUtils.isEmpty(left_desc) ? left_desc : left;
    }

    public void setLeft_desc(String left_desc) {
        this.left_desc = left_desc;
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

    /**
     * Mirrors getLeft_desc for the right side. For example, right_desc=null with right="8/3/5"
     * returns "8/3/5", and if both are null the result is null.
     */
    public String getRight_desc() {
        return !TextUtils.isEmpty(right_desc) ? right_desc : right;
    }

    public void setRight_desc(String right_desc) {
        this.right_desc = right_desc;
    }
}
