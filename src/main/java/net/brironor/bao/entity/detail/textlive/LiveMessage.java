/*
 * Represents one message in a text live stream, which may carry plain text, an image, a guess card
 * or a goods item, along with sender, score and event fields. getItemType picks exactly one of
 * four view types from which of these parts are present, and getImgOp chooses between two image
 * option strings.
 */
package net.brironor.bao.entity.detail.textlive;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 直播文字消息
 */
public class LiveMessage implements MultiItemEntity {

    /**
     * These are the codes returned by getItemType, the value the MultiItemEntity interface of the
     * adapter library exposes for choosing a layout per item.
     */
    public static final int ITEM_TEXT = 0;
    public static final int ITEM_GUESS_SHOW = 1;
    public static final int ITEM_IMAGE = 2;
    public static final int ITEM_EQUIPMENT = 3;

    public String getImgOp() {
        // Returns img_op2 when it is non-empty and img_op otherwise, so img_op2 takes priority; if
        // both are null the result is null.
        return TextUtils.isEmpty(img_op2) ? img_op : img_op2;
    }

    public static class Goods {
        public String title;
        public String thumbnail;
        public String old_price;
        public String price;
        public String tags;
        public String url;
    }

    public String live_id;

    /**
     * 主图
     */
    public String img_url;

    /**
     * 缩略图
     */
    public String img_url_thumb;

    /**
     * 图片描述
     */
    public String img_info;

    /**
     * 是否是gif
     */
    public boolean is_gif;

    public String user_name;

    public String user_id;

    public String user_chn;

    /**
     * 纯文本消息内容
     */
    public String live_text;

    public String user_live_text;

    public String live_time;

    /**
     * 消息ID
     */
    public int live_pid;

    public String live_ptime;

    public String live_sid;

    /**
     * 加粗
     */
    public boolean text_bold;
    /**
     * 颜色
     */
    public String text_color;
    public String text_url;
    public String img_op;
    public String img_op2;
    public String url_op;
    public String event_animate;
    public String event_night;


    /**
     * 直播间ID
     */
    public String room_id;
    public String uid;
    public String event;
    public String reply_text;
    /**
     * 主队比分
     */
    public String home_score;
    /**
     * 客队比分
     */
    public String visit_score;
    public String score_status;
    public String pid_text;
    /**
     * Marked transient, so serialization that honours the keyword skips it, unlike the raw
     * guess_data string beside it.
     */
    public transient GuessData.GuessItem guessItem;
    public String guess_data;
    /**
     * 竞猜文字，有值时消息文字按链接颜色显示
     */
    public String guess_text;

    public String sn_person_id;
    public String sn_last_name;
    public String sn_description;
    public String sn_team_name;
    public String sn_team_id;
    public String sn_msg_type;
    public String sn_if_pic;
    public String sn_event_num;
    public String sn_wall_clock_as_int;
    public String sn_game_clock;
    public String sn_period;
    public String sn_locationx;
    public String sn_locationy;
    public String sn_home_score;
    public String sn_visitor_score;

    /**
     * 曝光数据
     */
    public String[] ua_ping_urls;

    /**
     * 点击数据
     */
    public String[] ua_click_ping_urls;

    public boolean flag;

    public Goods goods;

    @Override
    public int getItemType() {
        // Checks run in a fixed priority: goods, then guess_data, then img_url, then plain text. A
        // message with both guess_data and img_url gets ITEM_GUESS_SHOW, and one with goods gets
        // ITEM_EQUIPMENT whatever else it carries. Empty strings count as absent.
        if (goods != null) {
            return ITEM_EQUIPMENT;
        }

        if (!TextUtils.isEmpty(guess_data)) {
            return ITEM_GUESS_SHOW;
        }

        if (!TextUtils.isEmpty(img_url)) {
            return ITEM_IMAGE;
        }

        return ITEM_TEXT;
    }
}
