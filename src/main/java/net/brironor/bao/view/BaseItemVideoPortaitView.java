/*
 * One full-page item of a vertical short-video list. initView puts a ShortVideoPortraitVideoPlayer
 * into the cell and finds the count views inside the player's layout. setUp loads the cover, tags
 * the player with getPlayTag and the position from setPosition, and applies the video options.
 * Content-scan calls are forwarded to a ContentScanHelper that holds this view.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseViewModelCell;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.view.video.ShortVideoPortraitVideoPlayer;
import net.talnemex.bao.common.base.BaseViewModel;

import unnamed.VolumeManager;

/**
 * 竖屏视频列表的一页：整页是一个 ShortVideoPortraitVideoPlayer，评论数与点赞数显示在播放器自带的控件上。<br/>
 * 播放器以 getPlayTag() 和列表位置登记到 GSYVideoManager；何时起播由所在页面决定。
 */
public abstract class BaseItemVideoPortaitView<VM extends BaseViewModel> extends BaseViewModelCell<NewsBean, VM>
        implements ContentScanView<NewsBean> {

    protected ShortVideoPortraitVideoPlayer videoPlayer;
    protected TextView commentCountView;
    protected TextView supportCountView;

    /**
     * The ContentScanView methods below all delegate to this helper.
     */
    private final ContentScanHelper scanHelper = new ContentScanHelper(this);
    /**
     * Defaults to 0; it must be set through setPosition before setUp reads it.
     */
    private int position;

    public BaseItemVideoPortaitView(@NonNull Context context) {
        super(context);
    }

    public BaseItemVideoPortaitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseItemVideoPortaitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 同一类竖屏视频共用的播放标记。
     */
    abstract String getPlayTag();

    @Override
    public void initView() {
        // The player fills the cell, and the count views belong to its layout, so they stay null
        // until this runs.
        videoPlayer = new ShortVideoPortraitVideoPlayer(getContext());
        addView(videoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        commentCountView = videoPlayer.findViewById(R.id.tv_discuss_amount);
        supportCountView = videoPlayer.findViewById(R.id.tv_like_amount);
    }

    @Override
    public void setUp(NewsBean bean) {
        // 封面由播放器布局里的封面图显示（布局里没有封面图时不加载）
        if (videoPlayer.getCoverImage() != null) {
            // Only loaded when the player's layout includes a cover image.
            videoPlayer.loadCoverImage(bean.getThumbnail());
        }
        // Tag and position are set before build, so the player is registered under this list slot
        // before any playback.
        videoPlayer.setPlayTag(getPlayTag());
        videoPlayer.setPlayPosition(position);
        // The touch gestures, caching and auto-rotation are off; the url and title come from the
        // bean.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setUrl(bean.getVideoUrl())
                .setVideoTitle(bean.getTitle())
                .setNeedShowWifiTip(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .build(videoPlayer);
        // Runs the content scan only after the player, and so the title view, is set up.
        checkContentScan(bean);
    }

    /**
     * 这一页在列表中的位置，播放时登记为播放位置。需在 setUp 之前设置。
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public ShortVideoPortraitVideoPlayer getPlayer() {
        return videoPlayer;
    }

    /**
     * 按全局的静音设置恢复播放器音量。
     */
    public void resetVolume() {
        // GSYVideoManager is global, so this mute setting reaches whichever player is currently
        // active.
        GSYVideoManager.instance().setNeedMute(VolumeManager.getInstance().isMute());
    }

    /**
     * 播放器控件上的视频标题。
     */
    @Override
    public TextView getTitleView() {
        // Looked up on every call; it is null until initView has created the player.
        return videoPlayer.findViewById(R.id.title);
    }

    @Override
    public void setOpenScan(boolean openScan) {
        scanHelper.setOpenScan(openScan);
    }

    @Override
    public void updateScanInfo(boolean enableScan) {
        scanHelper.updateScanInfo(enableScan);
    }

    @Override
    public void checkContentScan(NewsBean content) {
        scanHelper.checkContentScan(content);
    }
}
