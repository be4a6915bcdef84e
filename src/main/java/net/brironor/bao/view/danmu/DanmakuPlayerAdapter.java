/*
 * Adapts a GSYVideoView to PlayerControl, so the controller can read the duration, position, play
 * state and context from the video view.
 */
package net.brironor.bao.view.danmu;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 *  弹幕播放适配器
 */

public class DanmakuPlayerAdapter implements PlayerControl {

    private GSYVideoView videoView;

    public DanmakuPlayerAdapter(GSYVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public int getDuration() {
        return videoView.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return videoView.getCurrentPositionWhenPlaying();
    }

    @Override
    public boolean isPlaying() {
        // Reports false when the view has no video manager.
        return videoView.getGSYVideoManager() != null ? (videoView.getGSYVideoManager().isPlaying()) : false;
    }


    /**
     * 获取播放的上下文
     */
    @Override
    public Context getContext() {
        return videoView.getContext();
    }
}
