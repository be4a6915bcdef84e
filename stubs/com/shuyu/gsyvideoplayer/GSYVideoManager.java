// Stand-in for the video player library's shared playback manager (com.shuyu.gsyvideoplayer.GSYVideoManager), which
// no registry serves. No media is decoded: "playback" is a state machine with a clock. prepare() reports
// prepared on the next main-loop turn; start/pause/seekTo drive the clock; the duration is what Android's
// MediaMetadataRetriever reports for the url (0 when unknown), and the clock stops there, but a video never
// completes by itself. It remembers the url, tag, position and mute flag it was given.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoManager implements GSYVideoViewBridge {

    /** Id of the fullscreen player view in the activity's content view. */
    public static final int FULLSCREEN_ID = View.generateViewId();
    /** Id of the small-window player view in the activity's content view. */
    public static final int SMALL_ID = View.generateViewId();

    private static GSYVideoManager videoManager;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;
    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute;

    private String url;
    private boolean prepared;
    private boolean playing;
    private long basePosition;
    private long runningSince;
    private long duration;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Pauses the player that owns playback. */
    public static void onPause() {
        if (instance().listener() != null) {
            instance().listener().onVideoPause();
        }
    }

    /** Resumes the player that owns playback. */
    public static void onResume() {
        if (instance().listener() != null) {
            instance().listener().onVideoResume();
        }
    }

    /** Stops playback and returns its player to the normal state. */
    public static void releaseAllVideos() {
        if (instance().listener() != null) {
            instance().listener().onCompletion();
        }
        instance().releaseMediaPlayer();
    }

    /** Leaves fullscreen when the activity shows a fullscreen player; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View full = content == null ? null : content.findViewById(FULLSCREEN_ID);
        if (full == null) {
            return false;
        }
        GSYMediaPlayerListener back = instance().lastListener() != null ? instance().lastListener() : instance().listener();
        if (back != null) {
            back.onBackFullscreen();
        }
        return true;
    }

    /** Whether the activity shows a fullscreen player. */
    public static boolean isFullState(Activity activity) {
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        return content != null && content.findViewById(FULLSCREEN_ID) != null;
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, boolean cache, File cachePath) {
        this.url = url;
        prepared = false;
        playing = false;
        basePosition = 0;
        duration = 0;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                duration = readDuration(GSYVideoManager.this.url);
                prepared = true;
                if (listener() != null) {
                    listener().onPrepared();
                }
            }
        });
    }

    @Override
    public void start() {
        if (prepared && !playing) {
            playing = true;
            runningSince = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void pause() {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
        }
    }

    @Override
    public void seekTo(long time) {
        basePosition = Math.max(0, time);
        runningSince = SystemClock.uptimeMillis();
        if (listener() != null) {
            listener().onSeekComplete();
        }
    }

    @Override
    public void releaseMediaPlayer() {
        mainHandler.removeCallbacksAndMessages(null);
        url = null;
        prepared = false;
        playing = false;
        basePosition = 0;
        duration = 0;
        playTag = "";
        playPosition = -22;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        long position = playing ? basePosition + (SystemClock.uptimeMillis() - runningSince) : basePosition;
        return duration > 0 ? Math.min(position, duration) : position;
    }

    /** The media's length as read when it was prepared; 0 when unknown. */
    @Override
    public long getDuration() {
        return duration;
    }

    /** The length Android's retriever reports for the url, in milliseconds; 0 when it cannot tell. */
    private static long readDuration(String url) {
        if (url == null || url.isEmpty()) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    @Override
    public boolean isNeedMute() {
        return needMute;
    }
}
