/*
 * Turns Discuss comment entries into danmaku items. parse builds the initial list when the view is
 * prepared. The static createDanmakuItem and setHtml are shared with the controller for items
 * added later. Text is decoded from HTML, and bracketed names known to EmojiResourceManager become
 * image spans.
 */
package net.brironor.bao.view.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;

import net.brironor.bao.entity.detail.Discuss;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.view.emoji.EmojiResourceManager;
import net.brironor.bao.view.htmlview.OffsetImageSpan;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * 评论实体转弹幕解析
 */

public class DiscussDanmakuParser extends BaseDanmakuParser {

    private Discuss discuss;

    private Context context;

    private Danmakus danmakus;

    public DiscussDanmakuParser(Context context, Discuss discuss) {
        this.discuss = discuss;
        this.context = context;
    }


    /**
     * danmakuContext and timer come from the base parser. When no context has been set, the
     * danmakus field is returned unchanged and may be null. Entries whose item lacks text or a
     * drawing cache are skipped.
     */
    @Override
    protected IDanmakus parse() {
        if (danmakuContext != null) {
            danmakus = new Danmakus(0, false, danmakuContext.getBaseComparator());
            if (discuss == null || discuss.getList() == null) {
                return danmakus;
            }
            for (DiscussBean b : discuss.getList()) {
                long time = (long) DiscussDanmakuParser.parseFloat(b.ps);
                BaseDanmaku item = DiscussDanmakuParser.createDanmakuItem(context, danmakuContext, DiscussDanmakuParser.this, time, b.content, false);
                if (item == null || item.text == null || item.drawingCache == null) {
                    continue;
                }
                item.setTimer(timer);
                item.ownerContext = danmakuContext.mGlobalFlagValues;
                // Adds under the list's own synchronizer, because the danmaku engine may read the
                // list from its drawing threads.
                synchronized (danmakus.obtainSynchronizer()) {
                    danmakus.addItem(item);
                }
            }
        }
        return danmakus;
    }


    /**
     * Returns null when the context, danmaku context or parser is missing. Text size is 18 scaled
     * by the displayer's density, or plain 18 before a displayer exists. Self-sent items get a
     * white border and priority 1; all others get priority 0.
     */
    public static BaseDanmaku createDanmakuItem(Context context, DanmakuContext danmakuContext, BaseDanmakuParser baseDanmakuParser, long time, String content, boolean isSelf) {
        if (context == null || danmakuContext == null || baseDanmakuParser == null) return null;
        BaseDanmaku item = danmakuContext.mDanmakuFactory.createDanmaku(1, danmakuContext);
        if (item != null) {
            item.text = setHtml(baseDanmakuParser, context, content);
            item.priority = 0;
            item.isLive = isSelf;
            item.setTime(time);
            item.textSize = 18 * (baseDanmakuParser.getDisplayer() != null ? baseDanmakuParser.getDisplayer().getDensity() : 1);
            item.textColor = Color.WHITE;
            item.backgroundColor = 0xe5000000;
            if (isSelf) {
                item.borderColor = Color.WHITE;
                item.priority = 1;
            }
        }
        return item;
    }

    /**
     * Returns null when the parser or context is missing. Null or empty content gives empty text.
     */
    public static Spanned setHtml(BaseDanmakuParser baseDanmakuParser, Context context, String discuss) {
        if (baseDanmakuParser == null || context == null) {
            return null;
        }
        Spanned spanned = Html.fromHtml(TextUtils.isEmpty(discuss) ? "" : discuss);
        SpannableStringBuilder ss = new SpannableStringBuilder(spanned);
        // Emoji size is 1.2 times the text size, truncated to an int. For example, density 2.0
        // gives 18 * 2.0 * 12 / 10 = 43.2, so 43 px.
        int size = (int) ((baseDanmakuParser.getDisplayer() != null ? 18 * baseDanmakuParser.getDisplayer().getDensity() : 18) * 12 / 10);
        // Matches a bracketed run of CJK or word characters. Names unknown to EmojiResourceManager
        // stay as plain text.
        Pattern p = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]");
        Matcher m = p.matcher(ss);
        try {
            while (m.find()) {
                String key = m.group();
                int start = m.start();
                if (EmojiResourceManager.getInstance().getImgByName(key) != null) {
                    Bitmap bitMap = EmojiResourceManager.getInstance().getBitmap(context, key, size);
                    OffsetImageSpan imageSpan = new OffsetImageSpan(context, bitMap);
                    ss.setSpan(imageSpan, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ss;
    }

    /**
     * Any failure, including null input, yields 0. Comments with no usable ps are therefore
     * treated as time 0.
     */
    public static float parseFloat(String floatStr) {
        try {
            return Float.parseFloat(floatStr);
        } catch (Exception e) {
            return 0;
        }
    }

    private int parseInteger(String ingerStr) {
        try {
            return Integer.parseInt(ingerStr);
        } catch (Exception e) {
            return 0;
        }
    }

    private long parseLong(String longStr) {
        try {
            return Long.parseLong(longStr);
        } catch (Exception e) {
            return 0;
        }
    }

}
