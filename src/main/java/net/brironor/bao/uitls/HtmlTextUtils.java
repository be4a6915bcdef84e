package net.brironor.bao.uitls;

import android.text.Html;
import android.text.TextUtils;

/**
 * Html 转纯文本
 */
public class HtmlTextUtils {

    private HtmlTextUtils() {
    }

    /**
     * 去掉标签、解出实体："&lt;b&gt;A&amp;B&lt;/b&gt;" 得到 "A&B"。Line breaks from block tags are
     * kept.
     */
    public static String getPlainText(String html) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        return Html.fromHtml(html).toString().trim();
    }

    /**
     * 分享描述：纯文本，空白（含换行、不换行空格、全角空格）合并成一个空格
     */
    public static String getShareText(String html) {
        String text = getPlainText(html);
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Html.fromHtml turns images into U+FFFC object characters; they are dropped as well.
        return text.replace('\uFFFC', ' ')
                .replaceAll("[\\s\\u00A0\\u3000]+", " ")
                .trim();
    }
}
