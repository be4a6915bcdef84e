/*
 * Describes one section's configuration: a calendar time range, shared feed endpoints, a list of
 * styled labels, and the customisable channel lists, all nested under one serializable root. Data
 * goes in through setters or Gson field mapping and comes out through getters. The only logic is
 * the null-to-empty URL in FeedBean, the theme check in LabelsBean, and the item-type rule that
 * lets CustomLabelItemBean rows feed a multi-item list adapter. Only customize_labels and its
 * lists start non-null; calendar, common and labels stay null until filled.
 */
package net.brironor.bao.entity.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 分区配置。<br/>
 */
public class CommonSectionConfigBean implements Serializable {
    /**
     * Null until set; it holds min and max bounds as longs, with no check here that min is below
     * max.
     */
    private CalendarBean calendar;
    private CommonBean common;
    /**
     * Null until set, unlike customize_labels, so iterating it needs a null check.
     */
    private List<LabelsBean> labels;
    /**
     * Created eagerly, unlike its sibling fields, so getCustomize_labels returns an object with
     * empty lists even when nothing was set; calling the setter with null removes that guarantee.
     */
    private CustomLabelDetailBean customize_labels = new CustomLabelDetailBean();
    private String video_selection_model;

    public CalendarBean getCalendar() {
        return calendar;
    }

    public void setCalendar(CalendarBean calendar) {
        this.calendar = calendar;
    }

    public CommonBean getCommon() {
        return common;
    }

    public void setCommon(CommonBean common) {
        this.common = common;
    }

    public List<LabelsBean> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }

    public CustomLabelDetailBean getCustomize_labels() {
        return customize_labels;
    }

    public void setCustomize_labels(CustomLabelDetailBean customize_labels) {
        this.customize_labels = customize_labels;
    }

    public String getVideo_selection_model() {
        return video_selection_model;
    }

    public void setVideo_selection_model(String video_selection_model) {
        this.video_selection_model = video_selection_model;
    }

    public static class CalendarBean implements Serializable {
        /**
         * Gson maps the snake_case keys max_time and min_time onto these camelCase fields; without
         * the annotations the keys would not match, and both values would stay 0.
         */
        @SerializedName("max_time")
        private long maxTime;

        @SerializedName("min_time")
        private long minTime;


        public long getMaxTime() {
            return maxTime;
        }

        public void setMaxTime(long maxTime) {
            this.maxTime = maxTime;
        }

        public long getMinTime() {
            return minTime;
        }

        public void setMinTime(long minTime) {
            this.minTime = minTime;
        }
    }

    /**
     * Bundles four endpoint descriptors; any of them may be null, so callers must check before
     * calling getUrl on one.
     */
    public static class CommonBean implements Serializable {
        private FeedBean feed;
        private FeedBean show;
        private FeedBean next;
        private FeedBean prev;

        public FeedBean getFeed() {
            return feed;
        }

        public void setFeed(FeedBean feed) {
            this.feed = feed;
        }

        public FeedBean getShow() {
            return show;
        }

        public void setShow(FeedBean show) {
            this.show = show;
        }

        public FeedBean getNext() {
            return next;
        }

        public void setNext(FeedBean next) {
            this.next = next;
        }

        public FeedBean getPrev() {
            return prev;
        }

        public void setPrev(FeedBean prev) {
            this.prev = prev;
        }
    }

    /**
     * Pairs a URL with a data path string; the url getter is the only null-guarded accessor in
     * this file.
     */
    public static class FeedBean implements Serializable {
        private String url;
        private String data_path;

        public String getUrl() {
            // A missing url becomes the empty string, so callers can call isEmpty or concatenate
            // without a null check; data_path has no such guard and can still return null.
            if (url == null) {
                return "";
            }
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getData_path() {
            return data_path;
        }

        public void setData_path(String data_path) {
            this.data_path = data_path;
        }
    }

    /**
     * One label's settings: identity, hex colours, a theme value and five nullable feed
     * descriptors (match, feed, show, next, prev).
     */
    public static class LabelsBean implements Serializable {
        private String id;
        private String name;
        /*
                背景色 hex
            */
        private String background;
        /*
            前景色 hex
        */
        private String color;

        private FeedBean match;
        private FeedBean feed;

        private String theme;

        private FeedBean show;
        private FeedBean next;
        private FeedBean prev;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public FeedBean getMatch() {
            return match;
        }

        public void setMatch(FeedBean match) {
            this.match = match;
        }

        public FeedBean getFeed() {
            return feed;
        }

        public void setFeed(FeedBean feed) {
            this.feed = feed;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public FeedBean getShow() {
            return show;
        }

        public void setShow(FeedBean show) {
            this.show = show;
        }

        public FeedBean getNext() {
            return next;
        }

        public void setNext(FeedBean next) {
            this.next = next;
        }

        public FeedBean getPrev() {
            return prev;
        }

        public void setPrev(FeedBean prev) {
            this.prev = prev;
        }

        /**
         * theme 为 "2" 时表示夜间模式
         */
        public boolean isDarkMode() {
            // Null-safe comparison: a null theme or any value other than the exact string "2"
            // yields false, so dark mode is off by default.
            if (TextUtils.equals("2",theme)){
                return true;
            }
            return false;
        }
    }

    /**
     * All three lists start as empty ArrayLists, so their getters can be iterated before data
     * arrives without a null check; the two int positions default to 0.
     */
    public static class CustomLabelDetailBean implements Serializable {
        private List<CustomLabelItemBean> show = new ArrayList<>();
        private List<CustomLabelItemBean> more_show = new ArrayList<>();
        private List<CustomLabelItemBean> init = new ArrayList<CustomLabelItemBean>();
        private int unmovable_p;// 不可移动频道序号
        private int default_p;// 默认选中频道序号

        public List<CustomLabelItemBean> getShow() {
            return show;
        }

        public void setShow(List<CustomLabelItemBean> show) {
            this.show = show;
        }

        public List<CustomLabelItemBean> getMore_show() {
            return more_show;
        }

        public void setMore_show(List<CustomLabelItemBean> more_show) {
            this.more_show = more_show;
        }

        public List<CustomLabelItemBean> getInit() {
            return init;
        }

        public void setInit(List<CustomLabelItemBean> init) {
            this.init = init;
        }

        public int getUnmovable_p() {
            return unmovable_p;
        }

        public void setUnmovable_p(int unmovable_p) {
            this.unmovable_p = unmovable_p;
        }

        public int getDefault_p() {
            return default_p;
        }

        public void setDefault_p(int default_p) {
            this.default_p = default_p;
        }

    }

    /**
     * 自定义频道
     */
    public static class CustomLabelItemBean implements MultiItemEntity, Serializable {
        /**
         * These values are returned by getItemType from MultiItemEntity; they must stay distinct
         * so the four types can be told apart.
         */
        public final static int TYPE_CHANNEL_CONTENT = 0;//内容
        /**
         * Value 1 is also what getItemType returns whenever isMore is true, whatever itemType was
         * set to.
         */
        public final static int TYPE_MORE_CHANNEL_CONTENT = 1;//更多频道
        public final static int TYPE_MY_CHANNEL_HEADER = 2;//我的频道/编辑
        public final static int TYPE_MORE_CHANNEL_HEADER = 3;//更多频道

        /**
         * The stored row type, 0 by default; it is reported only while isMore is false.
         */
        private int itemType;
        private String id;
        private String name;
        private int code;
        private String logo;
        private String label;
        private int position;
        private boolean isMore;

        public CustomLabelItemBean() {
        }

        /**
         * Sets the row type directly: for example, new CustomLabelItemBean(TYPE_MY_CHANNEL_HEADER)
         * reports 2, while the no-argument constructor leaves itemType at 0, channel content.
         */
        public CustomLabelItemBean(int item_type) {
            this.itemType = item_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label){
            this.label = label;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        @Override
        public int getItemType() {
            // The multi-item adapter reads this to pick a row layout. Traced: itemType 3 with
            // isMore false returns 3, and itemType 3 with isMore true returns 1, so the isMore
            // flag overrides any header type stored in itemType.
            return isMore ? TYPE_MORE_CHANNEL_CONTENT : itemType;
        }

        /**
         * Has no visible effect on getItemType while isMore is true.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
