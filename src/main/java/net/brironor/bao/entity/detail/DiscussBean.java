/*
 * Models one row for a sectioned list adapter, which is either a comment or a section header. The
 * single-string constructor makes a header, and isHeader tells the two apart by whether
 * headerTitle is non-empty. The five-argument constructor builds a new comment from the caller's
 * values, with the current timestamp and zeroed vote counts. getDiscussContent returns the newest
 * non-empty text field, and getFilterContent passes that through CommentUtils to strip image and
 * video labels. Replies nest through children.
 */
package net.brironor.bao.entity.detail;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.uitls.CommentUtils;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class DiscussBean extends JSectionEntity {

    public String userid;
    public String userinfo;
    public String username;
    public String content;
    public boolean is_hot;
    public String down;
    public int type;
    public String m_uid;
    public String match_id;
    public boolean isLocal = false;

    public String status;

    public String parentid;
    private String headerTitle;
    public String floor;
    public Style style;
    /**
     * Starts as an empty list rather than null, as children does, and isShowCreateTime starts
     * true.
     */
    public List<String> relation_uids = new ArrayList<>();
    public boolean isShowCreateTime = true;
    public String top_parentid;
    public ParentData parent;

    public int order_id ;
    public String hot;

    public String sysver;
    public String model;
    public String room;
    public String device;

    public String up;
    /**
     * 留言评论发表时间
     */
    public String createtime;

    /**
     * 留言发表用户ip
     */
    public String ip;
    /**
     * 留言发表用户头像
     */
    public String figureurl;

    public boolean hasDown;

    public String updatetime;

    /**
     * 二级留言
     */
    public List<DiscussBean> children = new ArrayList<>(0);
    public String report;
    public int reply_num;
    public String filename;
    public String appver;
    public String info;
    public String u_verified;

    public String img_op;
    public String img_url;
    public ImageObject[] img_list;

    public String reply_text;
    public String ps;
    public Spanned contentSpanned;
    private String logo;

    public String url;

    public String page_url;

    public String text_url;
    public List<String> user_icon;

    public UserNameIconShowData user_style;

    public String disable_step;
    public ExpertCardData guess;

    public String id;
    public String content_v2;
    public String content_v3;

    public boolean hasUp;
    public int viewType;
    public int reply_count;
    /**
     * 是否显示全文
     */
    private boolean isShowMore;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public static class ParentData {
        public String id;
        public String content;
    }

    public static class UserNameIconShowData {
        public String text;
        public String color;
        public String back;
        public String icon;
        public String color_night;
        public String back_night;
        public String icon_night;
        public String is_expert;
    }


    public DiscussBean() {
    }

    public DiscussBean(String username, String content, String parentid, String figureurl, String device) {
        this.content = content;
        this.username = username;
        // createtime is the current device time as text, and updatetime copies it so both start
        // equal. up and down start as the text "0", not as numbers.
        this.createtime = String.valueOf(DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        this.updatetime = createtime;
        this.up = "0";
        this.hasUp = false;
        this.hasDown = false;
        this.down = "0";
        this.parentid = parentid;
        this.figureurl = figureurl;
        this.device = device;
    }

    /**
     * Only headerTitle is set, and that is what makes isHeader return true; an empty title gives a
     * row that is treated as a normal comment.
     */
    public DiscussBean(String headerTitle) {
        super();
        this.headerTitle = headerTitle;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Only type 1 counts; any other value, including the default 0, gives false.
     */
    public boolean isBroadcast() {
        return type == 1;
    }

    /**
     * 评论标题
     */
    @Override
    public boolean isHeader() {
        return !TextUtils.isEmpty(headerTitle);
    }

    public String getDiscussContent() {
        // Uses content_v3 if non-empty, otherwise content_v2 if non-empty, otherwise content,
        // which may be null.
        return !TextUtils.isEmpty(content_v3) ? content_v3 : (!TextUtils.isEmpty(content_v2) ? content_v2 : content);
    }

    /**
     * Writes content_v3 rather than content, so the new text wins in getDiscussContent while
     * content keeps its old value.
     */
    public void setContent(String content){
        this.content_v3 = content;
    }

    public String getFilterContent(Context context) {
        String fromContent = getDiscussContent();
        // Image labels are removed first, then video labels are removed from that result.
        return CommentUtils.filterVideoLabel(CommentUtils.filterImgLabel(fromContent));
    }


    public static class ExpertCardData {
        public String scheme_id;
        public String near_percent;
        public String content;
        public String username;
        public String avatar;
    }


    public static class Style {
        public String color_day;
        public String color_night;
        public String bg_color_day;
        public String bg_color_night;
        public boolean bold;
    }

    /**
     * As a non-static inner class, each instance belongs to an enclosing DiscussBean; the
     * thumbnail sizes are kept as text.
     */
    public class ImageObject {
        public String icon;
        public String bigimg;
        public String thumbnail;
        public String thumbnail_w;
        public String thumbnail_h;
    }
}
