/*
 * Plays the stream on the video detail page on top of SampleDanmuVideo. initVideo turns a
 * VideoDetailBean into a playable stream, loads the cover, binds the danmaku source by file name
 * and applies fixed options through GSYVideoOptionBuilder. Once the stream is prepared, the
 * callback runs updateViewStatus, so the mute and danmaku switches match the saved settings. In
 * fullscreen, both the fullscreen button and the back button leave fullscreen first. Unlike its
 * parent, which hides the back button at normal size, this view keeps it visible in both modes.
 */
package net.brironor.bao.ui.video.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.zhibo8.secret.Zhibo8SecretUtils;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import net.brironor.bao.entity.video.VideoDetailBean;
import net.brironor.bao.uitls.ActivityUtils;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class DetailVideoView extends SampleDanmuVideo {

    private GSYVideoOptionBuilder videoBuilder = new GSYVideoOptionBuilder();

    public DetailVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initConfig();
    }

    public DetailVideoView(Context context) {
        super(context);
        initConfig();
    }

    public DetailVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig();

    }

    private void initConfig() {

    }

    public void initVideo(VideoDetailBean videoDetailBean){
        // The bean carries the stream in encoded form; it is decrypted with the view's context
        // before it becomes the builder's URL.
        String videoStreamUrl = Zhibo8SecretUtils.getRunjsDecrypt(getContext(), videoDetailBean.getVideo_stream());
        loadCoverImage(videoDetailBean.getThumbnail());
        bindDanmu(videoDetailBean.getFilename());
         // Touch gestures, play-while-caching, auto-rotation, the Wi-Fi tip, the fullscreen
         // animation and the fullscreen lock are turned off, and land locking is on. build applies
         // all of them to this player.
         videoBuilder
                .setIsTouchWiget(false)
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setUrl(videoStreamUrl)
                .setNeedShowWifiTip(false)
                .setLockLand(true)
                .setShowFullAnimation(false)
                 .setNeedLockFull(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // The switches are synced each time a stream is prepared, not at
                        // construction.
                        updateViewStatus();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }
                }).build(this);

        getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while in fullscreen returns to the normal-size player instead of opening
                // another fullscreen window.
                if (isIfCurrentIsFullscreen()){
                    backFromFull(getContext());
                } else {
                    startWindowFullscreen(getContext(),true, true);
                }
            }
        });

        getBackButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside fullscreen, back goes to the hosting activity; the cast requires the
                // view's context to resolve to an Activity.
                if (isIfCurrentIsFullscreen()){
                    backFromFull(getContext());
                } else {
                    ((Activity) ActivityUtils.getContext(v)).onBackPressed();
                }
            }
        });
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // The parent hides the back button after leaving fullscreen; showing it again keeps a way
        // back on the detail page.
        setViewShowState(mBackButton,VISIBLE);
    }

    @Override
    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer tmpFullWindow, FrameLayout frameLayout) {
        super.resolveFullVideoShow(context, tmpFullWindow, frameLayout);
        setViewShowState(mBackButton,View.VISIBLE);
    }

}
