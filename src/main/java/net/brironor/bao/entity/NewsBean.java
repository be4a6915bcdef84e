/*
 * Feed item model that chooses its own list row layout and computes the video box size for the
 * portrait player. getItemType checks model before the image count, so a video item with three
 * images still uses the video row. getVideoPortraitSize takes the available width and height from
 * BottomViewUtils for the given view and combines them with screen and videoRatio.
 * isScreenVertical and isGaussian turn the raw screen and backgroundType strings into flags by
 * exact comparison.
 */
package net.brironor.bao.entity;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import net.brironor.bao.entity.video.ZhiboStream;
import net.brironor.bao.uitls.BottomViewUtils;

/**
 * 信息流中的一条（新闻 / 视频），来自频道 feed、相关新闻与搜索结果。<br/>
 * 列表行类型见 getItemType：0 单图，1 三图，2 视频。
 */
public class NewsBean implements MultiItemEntity, Serializable {

    /**
     * Row type ids returned by getItemType, in the range 0 to 2.
     */
    public static final int TYPE_PHOTO_ONE = 0;
    public static final int TYPE_PHOTO_THREE = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * model 为 video 的是视频（新闻为 news）。
     */
    public static final String MODEL_VIDEO = "video";

    /**
     * backgroundType 取这个值时，非竖屏视频在竖屏播放页用封面的高斯模糊图做背景。
     */
    public static final String BACKGROUND_GAUSSIAN = "gaussian";

    private String title;
    private String url;
    private String version_url;
    private String model;
    private String type;
    private String label;
    private String tag;
    private String thumbnail;
    /**
     * Images for the three-picture row. Only a list of three or more switches a non-video item to
     * TYPE_PHOTO_THREE, and a null list counts as none.
     */
    private List<ImageBean> imgList;
    /**
     * 媒体号头像。
     */
    private String icon;
    private String mediaUserName;
    private String mediaUserAvatar;
    private String createTime;
    /**
     * 评论的 key，用来取评论数。
     */
    private String pinglun;
    /**
     * Like count as text; setSupportNum and setIsUp let a like action update this item in place.
     */
    private String supportNum;
    /**
     * Because the field is named isUp, the getter is isUp() and the setter is setIsUp rather than
     * setUp.
     */
    private boolean isUp;
    private String videoId;
    /**
     * 视频播放地址，列表内播放与竖屏播放页用它起播。
     */
    private String videoUrl;
    /**
     * 竖屏播放页上方的大标题与颜色。
     */
    private String bigTitle;
    private String bigTitleColor;
    /**
     * 点击后是否进入竖屏视频播放页。
     */
    private boolean jumpPortrait;
    /**
     * 视频方向：vertical 为竖屏视频。
     */
    private String screen;
    /**
     * 视频宽高比（宽 / 高），如 "1.78"。
     */
    private String videoRatio;
    /**
     * Compared exactly with BACKGROUND_GAUSSIAN, so null or any other value makes isGaussian
     * return false.
     */
    private String backgroundType;

    /**
     * For example, model "video" with five images gives 2, model "news" with three images gives 1,
     * and model "news" with two images or a null list gives 0.
     */
    @Override
    public int getItemType() {
        if (MODEL_VIDEO.equals(model)) {
            return TYPE_VIDEO;
        }
        if (imgList != null && imgList.size() >= 3) {
            return TYPE_PHOTO_THREE;
        }
        return TYPE_PHOTO_ONE;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion_url() {
        return version_url;
    }

    public String getModel() {
        return model;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getTag() {
        return tag;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<ImageBean> getImgList() {
        return imgList;
    }

    public String getIcon() {
        return icon;
    }

    public String getMediaUserName() {
        return mediaUserName;
    }

    public String getMediaUserAvatar() {
        return mediaUserAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPinglun() {
        return pinglun;
    }

    public String getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(String supportNum) {
        this.supportNum = supportNum;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setIsUp(boolean isUp) {
        this.isUp = isUp;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getBigTitle() {
        return bigTitle;
    }

    public String getBigTitleColor() {
        return bigTitleColor;
    }

    public boolean isJumpPortrait() {
        return jumpPortrait;
    }

    /**
     * equals is called on the constant, so a null screen gives false instead of throwing.
     */
    public boolean isScreenVertical() {
        return ZhiboStream.SCREEN_VERTICAL.equals(screen);
    }

    public boolean isGaussian() {
        return BACKGROUND_GAUSSIAN.equals(backgroundType);
    }

    public void setBackgroundType(String backgroundType) {
        this.backgroundType = backgroundType;
    }

    /**
     * 竖屏播放页里视频区域的宽高 {width, height}。竖屏视频铺满播放区域；横屏视频占满宽度，
     * 高度按宽高比算（没有宽高比时按 16:9）。
     */
    public int[] getVideoPortraitSize(View player) {
        // Both dimensions come from BottomViewUtils for this view; a vertical video returns them
        // unchanged.
        int width = BottomViewUtils.getPortraitVideoFullScreenWidth(player);
        int height = BottomViewUtils.getPortraitVideoFullScreenHeight(player);
        if (isScreenVertical()) {
            return new int[]{width, height};
        }
        // Default ratio of 16/9, about 1.78. It is used when videoRatio is null, cannot be parsed,
        // or is zero or negative.
        float ratio = 16.0f / 9;
        if (videoRatio != null) {
            try {
                // trim lets values with surrounding spaces parse, and a parse error is swallowed
                // so the default ratio stays.
                float value = Float.parseFloat(videoRatio.trim());
                if (value > 0) {
                    ratio = value;
                }
            } catch (NumberFormatException ignore) {
            }
        }
        // Height is width divided by ratio, truncated, then capped at the available height. For
        // example, with width 1080, height 1920 and ratio 1.78, 1080 / 1.78 gives 606. A ratio of
        // 0.5 would give 2160, which is capped to 1920.
        return new int[]{width, Math.min(height, (int) (width / ratio))};
    }

    /**
     * 三图样式中的一张图。
     */
    public static class ImageBean implements Serializable {
        private String thumbnailUrl;

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }
}
