/*
 * Static helpers that strip image and video tags from comment HTML with precompiled
 * case-insensitive patterns, and read a comment's oppose flag.
 */
package net.brironor.bao.uitls;

import android.text.TextUtils;

import java.util.regex.Pattern;

import net.brironor.bao.entity.detail.DiscussBean;

/**
 * 评论内容处理
 */
public class CommentUtils {

    /**
     * Matches an img tag up to its first '>', plus an optional </img> after whitespace. The \b
     * stops tags such as <image> from matching.
     */
    private static final Pattern IMG_LABEL = Pattern.compile("<img\\b[^>]*>(\\s*</img>)?", Pattern.CASE_INSENSITIVE);

    /**
     * The first alternative removes a whole tag pair and its content; it is non-greedy and DOTALL,
     * so it crosses lines. For example, "a<video src=x>b</video>c" becomes "ac". The second
     * alternative removes a lone or self-closing tag.
     */
    private static final Pattern VIDEO_LABEL = Pattern.compile(
            "<video\\b[^>]*>.*?</video>|<video\\b[^>]*/?>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private CommentUtils() {
    }

    /**
     * 去掉内容中的图片标签（评论图片另行展示）
     */
    public static String filterImgLabel(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        return IMG_LABEL.matcher(content).replaceAll("");
    }

    /**
     * 去掉内容中的视频标签
     */
    public static String filterVideoLabel(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        return VIDEO_LABEL.matcher(content).replaceAll("");
    }

    /**
     * 该评论是否禁止踩（disable_step 为 "1"）
     */
    public static boolean isDisableOppose(DiscussBean discussBean) {
        // A null bean counts as allowed; any value other than exactly "1" allows opposing.
        return discussBean != null && TextUtils.equals(discussBean.disable_step, "1");
    }
}
