/*
 * Header style data that passes verify() when background or font_mode, or both, is non-null and
 * non-empty.
 */
package net.brironor.bao.entity;

import android.text.TextUtils;

public class DetailHeadSection extends BaseVerifyEntity {
    public String background;
    public String font_mode;

    @Override
    public boolean verify() {
        return !(TextUtils.isEmpty(background) && TextUtils.isEmpty(font_mode));
    }
}
