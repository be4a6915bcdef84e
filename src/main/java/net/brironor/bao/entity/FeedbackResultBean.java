/*
 * Feedback submit result; success means status equals the string "true" exactly and
 * case-sensitively, so null fails.
 */
package net.brironor.bao.entity;

import android.text.TextUtils;

public class FeedbackResultBean {
   public String status;
   public String code;
   public String msg;

    /***
     * 是否提交成功
     */
    public boolean isSuccess() {
        return TextUtils.equals("true",status);
    }
}
