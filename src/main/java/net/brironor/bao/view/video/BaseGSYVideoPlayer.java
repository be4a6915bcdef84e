/*
 * Extends StandardGSYVideoPlayer to report preparation, every state change and pauses to an
 * optional PlayerStateListener, and to log playback errors together with the source URL.
 * clickStartIcon2 tells an optional ClickStartIconListener whether a tap on the start icon means
 * start or pause, then always runs the library's clickStartIcon. Both listeners are single slots
 * that are null-checked before each use.
 */
package net.brironor.bao.view.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import unnamed.Logger;

public class BaseGSYVideoPlayer extends StandardGSYVideoPlayer{
    /**
     * Becomes true after the first onPrepared and is never reset in this class.
     */
    private boolean prepared;
    private PlayerStateListener lister;
    private ClickStartIconListener clickStartIconListener;

    public BaseGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BaseGSYVideoPlayer(Context context) {
        super(context);
    }

    public BaseGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        this.prepared = true;
        if(lister!=null){
            lister.onPrepared();
        }
    }

    public boolean isPrepared(){
        return prepared;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // The listener hears each state passed in after super has applied it, repeats included.
        if(lister!=null){
            lister.onPlayerStateChanged(state);
        }
    }

    @Override
    public void onVideoPause() {
        if (lister != null) {
            // Reported before super pauses, and only when not already paused, so a second pause
            // call does not notify again.
            if (mCurrentState!= CURRENT_STATE_PAUSE){
                lister.onVideoPause();
            }
        }
        super.onVideoPause();
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        Logger.e("BaseGSYVideoPlayer","播放失败：url = "+mOriginUrl+" what = "+what+" extra = "+extra);
    }

    protected void clickStartIcon2() {
        if (clickStartIconListener != null) {
            // Normal, error, paused and completed map to onClickStart and playing maps to
            // onClickPause; other states such as preparing or buffering send no callback, but
            // super.clickStartIcon still runs.
            if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
                clickStartIconListener.onClickStart();
            } else if (mCurrentState == CURRENT_STATE_PLAYING) {
                clickStartIconListener.onClickPause();
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                clickStartIconListener.onClickStart();
            } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                clickStartIconListener.onClickStart();
            }
        }
        super.clickStartIcon();
    }

    /**
     * Holds one listener; setting a new one replaces the old, and null turns notifications off.
     */
    public void setOnPlayerStateListener(PlayerStateListener listener){
        this.lister=listener;
    }
    public void setOnClickStartIconListener(ClickStartIconListener clickStartIconListener) {
        this.clickStartIconListener = clickStartIconListener;
    }

    public interface PlayerStateListener{
        /**
         * prepared,已准备好
         */
        void onPrepared();

        /**
         * 播放状态
         * CURRENT_STATE_NORMAL 默认
         * CURRENT_STATE_PREPAREING 准备中
         * CURRENT_STATE_PLAYING 播放中
         * CURRENT_STATE_PAUSE 暂停中
         * CURRENT_STATE_PLAYING_BUFFERING_START 缓冲中
         * CURRENT_STATE_AUTO_COMPLETE 播放完毕
         * CURRENT_STATE_ERROR 错误状态
         */
        void onPlayerStateChanged(int state);

        /**
         * 暂停
         */
        void onVideoPause();
    }

    public interface ClickStartIconListener{
        void onClickStart();
        void onClickPause();
    }
}
