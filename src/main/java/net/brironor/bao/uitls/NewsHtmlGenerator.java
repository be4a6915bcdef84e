/*
 * Builds the HTML for a news detail page by reading news_template.html from the app assets and
 * replacing its #{key} placeholders one after another. A NewsHtmlGeneratorBuilder collects the
 * flags, texts, margin and optional media info, and build copies them into a new generator.
 * generateHtml then fills the template. Plain text values are HTML-escaped, while the body is
 * inserted as markup after newsContentRatioParseWithRegex resizes its div and img tags that carry
 * data-ratio to a width based on the screen.
 */
package net.brironor.bao.uitls;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.brironor.bao.entity.detail.NewsDetailBean;

import unnamed.ScreenUtils;
import unnamed.StreamUtils;

public class NewsHtmlGenerator {
    private Context context;
    private boolean hasWifi;
    private boolean canLoadImageForFlow;
    private String date;
    private String title;
    private String htmlBody;
    private boolean canNativeLoadImage;
    /**
     * Used twice: written into the template as given, and subtracted once per side from the
     * content width.
     */
    private int newsMargin;
    private NewsDetailBean.Media media;
    private String from;

    /**
     * Returns null when there is no context or the template cannot be read; otherwise returns the
     * filled template.
     */
    public String generateHtml() {
        if (context == null) {
            return null;
        }
        // Both screen sides pass through ScreenUtils.pix2dip before use, so newsMargin is taken in
        // the same units as these sizes.
        int screenWidth = ScreenUtils.pix2dip(context, ScreenUtils.getScreenWidth(context));
        int screenHeight = ScreenUtils.pix2dip(context, ScreenUtils.getScreenHeight(context));
        StringBuilder htmlTemplateBuilder = null;
        try {
            // A read failure is only logged, which leaves the builder null and makes the method
            // return null.
            htmlTemplateBuilder = StreamUtils.readStream(context.getResources().getAssets().open("news_template.html"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (htmlTemplateBuilder != null) {
            // The smaller side is used, so the width does not change with orientation. For
            // example, 360 by 640 with a margin of 16 gives 360 - 32 = 328.
            int minSize = Math.min(screenWidth, screenHeight);
            int newsContentWidth = minSize - newsMargin * 2;
            String rawHtml = htmlTemplateBuilder.toString();
            //newsMargin , hasWifi , canLoadImageForFlow , canNativeLoadImage , date , title , htmlBody
            rawHtml = replaceContent(rawHtml, "newsMargin", String.valueOf(newsMargin));
            rawHtml = replaceContent(rawHtml, "hasWifi", hasWifi ? "true" : "false");
            rawHtml = replaceContent(rawHtml, "canLoadImageForFlow", canLoadImageForFlow ? "true" : "false");
            // Inserts a whole JavaScript function definition rather than a true/false flag; when
            // the flag is false the placeholder is removed.
            rawHtml = replaceContent(rawHtml, "canNativeLoadImage", canNativeLoadImage ? "function canNativeLoadImage(){return true;}" : "");
            // Null texts become empty strings before escaping, so no placeholder is left
            // unreplaced.
            rawHtml = replaceContent(rawHtml, "date", TextUtils.htmlEncode(date != null ? date : ""));
            rawHtml = replaceContent(rawHtml, "title", TextUtils.htmlEncode(title != null ? title : ""));
            rawHtml = replaceContent(rawHtml, "from", TextUtils.htmlEncode(from != null ? from : ""));
            String parsedBody = newsContentRatioParseWithRegex(htmlBody, newsContentWidth);
            // The raw body is used when parsing returns null, which happens for an empty body or a
            // regex failure.
            rawHtml = replaceContent(rawHtml, "htmlBody", parsedBody != null ? parsedBody : (htmlBody != null ? htmlBody : ""));
            // The two visibility placeholders are always set in opposite ways: with media the
            // default block gets "none" and the media block gets an empty value, and without media
            // it is the other way round.
            if (media != null) {
                rawHtml = replaceContent(rawHtml, "default_news_visibility", "none");
                rawHtml = replaceContent(rawHtml, "media_visibility", "");
                rawHtml = replaceContent(rawHtml, "media_userid", TextUtils.htmlEncode(media.getUserid()));
                rawHtml = replaceContent(rawHtml, "media_logo", TextUtils.htmlEncode(media.getLogo()));
                rawHtml = replaceContent(rawHtml, "media_name", TextUtils.htmlEncode(media.getName()));
                rawHtml = replaceContent(rawHtml, "media_date", TextUtils.htmlEncode(date != null ? date : ""));
            } else {
                rawHtml = replaceContent(rawHtml, "default_news_visibility", "");
                rawHtml = replaceContent(rawHtml, "media_visibility", "none");
            }
            return rawHtml;
        }
        return null;
    }

    /**
     * Rewrites each div or img tag that has data-ratio so that its style has the given width and a
     * height of width / ratio. The rest of the HTML is copied unchanged. Returns null for empty
     * input or when any exception escapes.
     */
    public static String newsContentRatioParseWithRegex(String rawHtml, int width) {
        if (TextUtils.isEmpty(rawHtml)) {
            return null;
        }
        try {
            // The lazy [^>] runs keep each match inside a single tag.
            Pattern labelPattern = Pattern.compile("<(div|img)[^>]*?data-ratio[^>]*?>");
            // The group can be empty (data-ratio="") or hold several dots; the empty case is
            // skipped below, and a bad number fails in parseFloat.
            Pattern ratioPattern = Pattern.compile("data-ratio=\"([0-9]*\\.*[0-9]*)\"");
            Pattern stylePattern = Pattern.compile("style=\"([\\s\\S]*?)\"");
            Matcher labelMatcher = labelPattern.matcher(rawHtml);
            StringBuffer result = new StringBuffer();
            while (labelMatcher.find()) {
                String label = labelMatcher.group();
                String ratioStr = null;
                Matcher rationMatcher = ratioPattern.matcher(label);
                if (rationMatcher.find()) {
                    ratioStr = "" + rationMatcher.group(1);
                }
                // Only the exact text "0" is filtered here; "0.0" passes this check and is caught
                // by the ratio == 0 test after parsing.
                if (!TextUtils.isEmpty(ratioStr) && !TextUtils.equals("0", ratioStr)) {
                    float ratio = 0;
                    try {
                        ratio = ratioStr != null ? Float.parseFloat(ratioStr) : 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Skipping appendReplacement does not drop the tag: the next
                        // appendReplacement or appendTail copies all text since the last append,
                        // including the untouched tag.
                        continue;
                    }
                    if (ratio == 0) {
                        continue;
                    }
                    // For example, width 328 and ratio 0.75 give a height of 437.33, written as
                    // "height: 437.3px;"; width * 1. makes a double for %.1f, giving "width:
                    // 328.0px;".
                    float height = width / ratio;
                    String widthStr = String.format(Locale.US, "width: %.1fpx;", width * 1.);
                    String heightStr = String.format(Locale.US, "height: %.1fpx;", height);
                    if (label.contains("width:")) {
                        // Every "width:" run up to its next semicolon is replaced with the new
                        // width.
                        label = label.replaceAll("width:.*?;", widthStr);
                    } else {
                        // If there is no width, the new one is appended inside the existing style,
                        // so style="color:red;" becomes style="color:red;width: 328.0px;". A tag
                        // with no style attribute is left unchanged.
                        Matcher styleMatcher = stylePattern.matcher(label);
                        String styleStart = "";
                        if (styleMatcher.find()) {
                            styleStart = "" + styleMatcher.group(1);
                        }
                        String styleStr = styleStart + widthStr;
                        // quoteReplacement stops a $ or backslash in the style text from being
                        // read as a group reference.
                        label = label.replaceFirst("style=\"([\\s\\S]*?)\"", Matcher.quoteReplacement("style=\"" + styleStr + "\""));
                    }
                    // This test runs on the tag after the width edit, so both declarations end up
                    // in the same style attribute.
                    if (label.contains("height:")) {
                        label = label.replaceAll("height:.*?;", heightStr);
                    } else {
                        Matcher styleMatcher = stylePattern.matcher(label);
                        String styleStart = "";
                        if (styleMatcher.find()) {
                            styleStart = "" + styleMatcher.group(1);
                        }
                        String styleStr = styleStart + heightStr;
                        label = label.replaceFirst("style=\"([\\s\\S]*?)\"", Matcher.quoteReplacement("style=\"" + styleStr + "\""));
                    }
                }
                // quoteReplacement makes the rebuilt tag go in literally.
                labelMatcher.appendReplacement(result, Matcher.quoteReplacement(label));
            }
            // Copies everything after the last matched tag, or the whole input if no tag matched.
            labelMatcher.appendTail(result);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces every "#{key}" occurrence literally, because String.replace does not use regex.
     * Null content passes through as null.
     */
    private String replaceContent(String content, String holderKey, String replaceContent) {
        if (content == null) {
            return null;
        }
        return content.replace("#{" + holderKey + "}", replaceContent);
    }

    /**
     * Unset fields keep their defaults of false, 0 or null. The context is fixed at construction,
     * and build copies the current values into a fresh generator, so later setter calls do not
     * change generators that were already built.
     */
    public static final class NewsHtmlGeneratorBuilder {
        private final Context context;
        private boolean hasWifi;
        private boolean canLoadImageForFlow;
        private String date;
        private String title;
        private String htmlBody;
        private boolean canNativeLoadImage;
        private int newsMargin;
        private NewsDetailBean.Media mediaInfo;
        private String from;

        /**
         * A null context here makes generateHtml return null.
         */
        public NewsHtmlGeneratorBuilder(Context context) {
            this.context = context;
        }

        public NewsHtmlGeneratorBuilder setHasWifi(boolean hasWifi) {
            this.hasWifi = hasWifi;
            return this;
        }

        public NewsHtmlGeneratorBuilder setCanLoadImageForFlow(boolean canLoadImageForFlow) {
            this.canLoadImageForFlow = canLoadImageForFlow;
            return this;
        }

        public NewsHtmlGeneratorBuilder setCanNativeLoadImage(boolean canNativeLoadImage) {
            this.canNativeLoadImage = canNativeLoadImage;
            return this;
        }

        public NewsHtmlGeneratorBuilder setDate(String date) {
            this.date = date;
            return this;
        }

        public NewsHtmlGeneratorBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NewsHtmlGeneratorBuilder setHtmlBody(String htmlBody) {
            this.htmlBody = htmlBody;
            return this;
        }

        public NewsHtmlGeneratorBuilder setNewsMargin(int newsMargin) {
            this.newsMargin = newsMargin;
            return this;
        }

        public NewsHtmlGeneratorBuilder setMediaInfo(NewsDetailBean.Media mediaInfo) {
            this.mediaInfo = mediaInfo;
            return this;
        }

        public NewsHtmlGeneratorBuilder setFrom(String from) {
            this.from = from;
            return this;
        }

        public NewsHtmlGenerator build() {
            NewsHtmlGenerator newsHtmlGenerator = new NewsHtmlGenerator();
            newsHtmlGenerator.canLoadImageForFlow = canLoadImageForFlow;
            newsHtmlGenerator.date = date;
            newsHtmlGenerator.context = context;
            newsHtmlGenerator.hasWifi = hasWifi;
            newsHtmlGenerator.title = title;
            newsHtmlGenerator.htmlBody = htmlBody;
            newsHtmlGenerator.canNativeLoadImage = canNativeLoadImage;
            newsHtmlGenerator.newsMargin = newsMargin;
            newsHtmlGenerator.media = mediaInfo;
            newsHtmlGenerator.from = from;
            return newsHtmlGenerator;
        }
    }
}
