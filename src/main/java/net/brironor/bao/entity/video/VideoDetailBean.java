/*
 * Holds one item of a video list, detail page or share result as a Serializable bean. Its private
 * fields are reached through plain getter and setter pairs with no checks, parsing or copying.
 * Most values, even counts, sizes, ratios, flags and status codes, are strings that callers must
 * compare or parse themselves. Position, preload, upload and timestamp values are numbers or
 * booleans. No method derives one field from another, so each keeps whatever was last set. With no
 * serialVersionUID declared, the JVM computes one from the class shape, so changing fields or
 * non-private methods stops older serialized copies from being read back.
 */
package net.brironor.bao.entity.video;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 视频详情列表的结构
 */
public class VideoDetailBean implements Serializable{
    private static final String SCREEN_VERTICAL = "1";
    /**
     * Kept as text, like the other ids here, so compare it with equals and expect null until it is
     * set.
     */
    private String id;
    private String title;
    private String o_title;
    private String pinglun;
    private String url;
    private String shortTitle;
    private String position;
    private String icon;
    /**
     * Defaults to 0 when never set, so an item with no weight sorts the same as one given an
     * explicit 0.
     */
    private int porder; //排序权重
    private String label;
    /**
     * Separate from label above, with its own getter and setter; neither copies into the other, so
     * a value set through setLabel is not returned by getLable.
     */
    private String lable;
    private String type_mark;//标签
    private String createtime;
    private String updatetime;
    /**
     * The codes are strings, so test them with "1".equals(type) rather than numerically; null
     * means no type was set.
     */
    private String type; //1视频，2图文，3直播，4专栏
    private String thumbnail;//视频封面
    private String top;
    private String lvl;//是否推荐位
    private String saishiid;//赛事id
    private String indextitle;
    /**
     * 新加bean用到的字段
     */
    private String model;//视频所属列表模块（recommend推荐，follow关注）
    /**
     * The explicit false matches the boolean default; the accessors isIseRcommend and
     * setIseRcommend follow the field name letter for letter.
     */
    private boolean iseRcommend = false;
    /**
     * Pairs with up below, but the two are set independently and nothing here keeps them
     * consistent.
     */
    private boolean is_up; //是否上位
    private String up; //上位时间点
    private String op_type; //运营行为（video-视频）
    /**
     * Values are untyped Objects that callers must cast. For Java serialization of this bean to
     * succeed, every value stored here must itself be Serializable.
     */
    private Map<String, Object> op_ext; //运营详情字段
    private String detail_type; //详情类型 arcle-专栏 video-视频数据
    /**
     * An int that is 0 until set, so an item never given a value reads the same as one explicitly
     * set to 0.
     */
    private int fixed_position; //是否是固定位置字段
    private boolean forever_show; //是否固定
    private String tag; //(ip-IP,active-活动,hot-热点)
    /**
     * 分享返回的bean用到的字段
     */
    private String check_result;//1: 审核通过(上架) 2: 第一次审核未通过 3: 第二次审核未通过(下架)
    private String mark_color;//标签颜色
    private String thumb_handle;//图片是否处理 0本地图片，需要显示缩略图小图 1网络图片已处理成小图，不需要显示缩略图
    private String share_url;//视频分享的url
    private String show_type;//1:列表和视频详情顶部显示，2:专栏顶部显示
    private String share_num;//分享数量
    private String bigimg;
    /**
     * img_ratio, video_ratio and show_ratio are all strings and must be parsed before any
     * arithmetic.
     */
    private String img_ratio;//分享图片比例
    private String video_ratio;

    private String show_ratio;
    private String background_type; //1：比较暗，2：比较亮，3：带透明度的
    private String description;
    private String filename;//保存路径
    /**
     * Test with "1".equals(...), since a null or any other text does not mean disabled.
     */
    private String disable_comment;//是否禁用评论，0为不禁用，1为禁用
    private String media_user_name;
    private String media_user_avatar;

    private String pc_url;
    /**
     * 这个字段标示是否是应用宝的数据， true 应用宝上地址为空，false 应用宝上地址存在
     */
    private boolean disable_black;
    private String version_url;

    /**
     * Duration and views are strings; a caller that formats or sums them must parse them first.
     */
    private String video_duration;
    private String views;
    private String content;
    private String gif; //展示图

    private String user_name;
    private String user_avatar;

    /**
     * A string, unlike the long expire_time below; the two are separate fields and neither is
     * derived from the other.
     */
    private String client_expire_time;//24h 不再显示(仅插队数据使用)
    /**
     * Accessed through isLocal() and setLocal(), so the setter name drops the field's is prefix.
     */
    private boolean isLocal;//本地数据

    private String is_shortvideo;
    /**
     * False until set, so an item whose orientation is never set reads as not landscape.
     */
    private boolean landscape; //是否横屏视频

    private String video_number;
    /**
     * Distinct from videoSize further down; both are strings with separate accessors, and setting
     * one leaves the other unchanged.
     */
    private String video_size;
    private String video_stream;
    private String video_url;
    /**
     * 视频id
     */
    private String video_id;
    private String m_uid;
    /**
     * 是否自动播放
     */
    private boolean isAutoPlay = false;
    /**
     * Width and height are strings; for example "1280" and "720" must be parsed before computing
     * 1280 / 720 ≈ 1.78 as an aspect ratio.
     */
    private String width;
    private String height;
    private String videoSize;
    /**
     * 记录列表中的显示位置
     */
    private int show_position = -1;
    /**
     * 视频预加载的大小和个数
     */
    private int preload_size; //预加载大小
    private int preload_num; //预加载的个数
    /**
     * 发布状态(0：未发布 1：上传中 2：审核中 3：已发布 4：发布失败)
     */
    private int uploadState;
    /**
     * An int with no range enforced; the setter stores whatever it is given.
     */
    private int uploadProgress; //上传进度
    private String big_title;
    private String big_title_color;
    @Expose
    private boolean needRequestShareNum; //是否需要请求获取视频分享次数
    private String share_content;
    private String share_title;
    /**
     * A long that stays 0 until set, so 0 can mark a missing timestamp.
     */
    private long ctime; //上传时间戳(该字段为本地时间)
    /**
     * Stored as an int; the setter does not restrict it to 0 or 1.
     */
    private int is_important; //点赞日活 0：否 1:是
    private long expire_time; //插队视频的过期时间
    private String cache_id; //插队视频缓存id
    /**
     * Stored and returned as the same list reference, with no copy.
     */
    private List<String> user_icon;
    private String channelUrl;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getO_title() {
        return o_title;
    }

    public void setO_title(String o_title) {
        this.o_title = o_title;
    }

    public String getPinglun() {
        return pinglun;
    }

    public void setPinglun(String pinglun) {
        this.pinglun = pinglun;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Returns 0 for an item whose weight was never set.
     */
    public int getPorder() {
        return porder;
    }

    public void setPorder(int porder) {
        this.porder = porder;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Reads lable, not label; the two getters return different fields.
     */
    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getOp_type() {
        return op_type;
    }

    public void setOp_type(String op_type) {
        this.op_type = op_type;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this bean.
     */
    public Map<String, Object> getOp_ext() {
        return op_ext;
    }

    /**
     * Stores the caller's map without copying, so later changes the caller makes to it show
     * through getOp_ext.
     */
    public void setOp_ext(Map<String, Object> op_ext) {
        this.op_ext = op_ext;
    }

    /**
     * False unless setForever_show(true) was called.
     */
    public boolean isForever_show() {
        return forever_show;
    }

    public void setForever_show(boolean forever_show) {
        this.forever_show = forever_show;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns 0 for an item never given a fixed position.
     */
    public int getFixed_position() {
        return fixed_position;
    }

    public void setFixed_position(int fixed_position) {
        this.fixed_position = fixed_position;
    }

    public String getDetail_type() {
        return detail_type;
    }

    public void setDetail_type(String detail_type) {
        this.detail_type = detail_type;
    }

    public String getVideo_number() {
        return video_number;
    }

    public void setVideo_number(String video_number) {
        this.video_number = video_number;
    }

    public String getMedia_user_avatar() {
        return media_user_avatar;
    }

    public void setMedia_user_avatar(String media_user_avatar) {
        this.media_user_avatar = media_user_avatar;
    }

    public String getMedia_user_name() {
        return media_user_name;
    }

    public void setMedia_user_name(String media_user_name) {
        this.media_user_name = media_user_name;
    }

    public String getLvl() {
        return lvl;
    }

    public void setLvl(String lvl) {
        this.lvl = lvl;
    }

    public String getPc_url() {
        return pc_url;
    }

    public void setPc_url(String pc_url) {
        this.pc_url = pc_url;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    /**
     * False until set.
     */
    public boolean isDisable_black() {
        return disable_black;
    }

    public void setDisable_black(boolean disable_black) {
        this.disable_black = disable_black;
    }

    /**
     * False until set, matching the field default.
     */
    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public String getSaishiid() {
        return saishiid;
    }

    public void setSaishiid(String saishiid) {
        this.saishiid = saishiid;
    }

    public String getIndextitle() {
        return indextitle;
    }

    public void setIndextitle(String indextitle) {
        this.indextitle = indextitle;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getClient_expire_time() {
        return client_expire_time;
    }

    public void setClient_expire_time(String client_expire_time) {
        this.client_expire_time = client_expire_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVersion_url() {
        return version_url;
    }

    public void setVersion_url(String version_url) {
        this.version_url = version_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * 视频分享的url
     */
    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * The name repeats the field's unusual spelling, so renaming the field also renames this
     * accessor and its callers.
     */
    public boolean isIseRcommend() {
        return iseRcommend;
    }

    public void setIseRcommend(boolean iseRcommend) {
        this.iseRcommend = iseRcommend;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    /**
     * The is prefix appears twice because the name follows the field is_up.
     */
    public boolean isIs_up() {
        return is_up;
    }

    public void setIs_up(boolean is_up) {
        this.is_up = is_up;
    }

    public String getDisable_comment() {
        return disable_comment;
    }

    public void setDisable_comment(String disable_comment) {
        this.disable_comment = disable_comment;
    }

    public String getM_uid() {
        return m_uid;
    }

    public void setM_uid(String m_uid) {
        this.m_uid = m_uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    /**
     * Returns false until setAutoPlay(true) is called.
     */
    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    /**
     * The parameter is named autoPlay, so the assignment to isAutoPlay needs no this prefix.
     */
    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public int getPreload_size() {
        return preload_size;
    }

    public void setPreload_size(int preload_size) {
        this.preload_size = preload_size;
    }

    public int getPreload_num() {
        return preload_num;
    }

    public void setPreload_num(int preload_num) {
        this.preload_num = preload_num;
    }

    /**
     * Returns 0, the not-published state, for an item whose state was never set.
     */
    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    /**
     * No clamping takes place; for example, 150 is stored as 150.
     */
    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public String getBigimg() {
        return bigimg;
    }

    public void setBigimg(String bigimg) {
        this.bigimg = bigimg;
    }

    public String getBig_title() {
        return big_title;
    }

    public void setBig_title(String big_title) {
        this.big_title = big_title;
    }

    public String getBig_title_color() {
        return big_title_color;
    }

    public void setBig_title_color(String big_title_color) {
        this.big_title_color = big_title_color;
    }

    /**
     * False until set.
     */
    public boolean isNeedRequestShareNum() {
        return needRequestShareNum;
    }

    public void setNeedRequestShareNum(boolean needRequestShareNum) {
        this.needRequestShareNum = needRequestShareNum;
    }

    /**
     * Returns -1 until setShow_position runs.
     */
    public int getShow_position() {
        return show_position;
    }

    /**
     * No range check is made, so negative values other than -1 are stored as given.
     */
    public void setShow_position(int show_position) {
        this.show_position = show_position;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getImg_ratio() {
        return img_ratio;
    }

    public void setImg_ratio(String img_ratio) {
        this.img_ratio = img_ratio;
    }

    public String getVideo_ratio() {
        return video_ratio;
    }

    public void setVideo_ratio(String video_ratio) {
        this.video_ratio = video_ratio;
    }

    public String getShow_ratio() {
        return show_ratio;
    }

    public void setShow_ratio(String show_ratio) {
        this.show_ratio = show_ratio;
    }

    public String getBackground_type() {
        return background_type;
    }

    public void setBackground_type(String background_type) {
        this.background_type = background_type;
    }


    public String getCheck_result() {
        return check_result;
    }

    public void setCheck_result(String check_result) {
        this.check_result = check_result;
    }

    public String getMark_color() {
        return mark_color;
    }

    public void setMark_color(String mark_color) {
        this.mark_color = mark_color;
    }

    public String getThumb_handle() {
        return thumb_handle;
    }

    public void setThumb_handle(String thumb_handle) {
        this.thumb_handle = thumb_handle;
    }


    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getType_mark() {
        return type_mark;
    }

    public void setType_mark(String type_mark) {
        this.type_mark = type_mark;
    }

    public String getIs_shortvideo() {
        return is_shortvideo;
    }

    public void setIs_shortvideo(String is_shortvideo) {
        this.is_shortvideo = is_shortvideo;
    }

    public String getVideo_size() {
        return video_size;
    }

    public void setVideo_size(String video_size) {
        this.video_size = video_size;
    }

    public String getVideo_stream() {
        return video_stream;
    }

    public void setVideo_stream(String video_stream) {
        this.video_stream = video_stream;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    /**
     * Returns 0 until a time is set.
     */
    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public int getIs_important() {
        return is_important;
    }

    public void setIs_important(int is_important) {
        this.is_important = is_important;
    }

    /**
     * Returns 0 until set; it is a long, while client_expire_time is a string.
     */
    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public String getCache_id() {
        return cache_id;
    }

    public void setCache_id(String cache_id) {
        this.cache_id = cache_id;
    }

    public List<String> getUser_icon() {
        return user_icon;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getUser_icon.
     */
    public void setUser_icon(List<String> user_icon) {
        this.user_icon = user_icon;
    }

    /**
     * The method shares its name with the field, which Java allows because methods and fields are
     * looked up separately.
     */
    public boolean isLocal() {
        return isLocal;
    }

    /**
     * Writes the isLocal field; the parameter name local avoids needing a this prefix.
     */
    public void setLocal(boolean local) {
        isLocal = local;
    }
}
