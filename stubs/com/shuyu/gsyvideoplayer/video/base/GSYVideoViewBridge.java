// Stand-in for the video player library's manager face (com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge).
package com.shuyu.gsyvideoplayer.video.base;

import java.io.File;
import java.util.Map;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

/**
 * Unlike the library's bridge, it offers no getters for the video width and height.
 */
public interface GSYVideoViewBridge {

    GSYMediaPlayerListener listener();

    GSYMediaPlayerListener lastListener();

    void setListener(GSYMediaPlayerListener listener);

    void setLastListener(GSYMediaPlayerListener lastListener);

    String getPlayTag();

    void setPlayTag(String playTag);

    int getPlayPosition();

    void setPlayPosition(int playPosition);

    void prepare(String url, Map<String, String> mapHeadData, boolean loop, boolean cache, File cachePath);

    void start();

    void pause();

    void seekTo(long time);

    void releaseMediaPlayer();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void setNeedMute(boolean needMute);

    boolean isNeedMute();
}
