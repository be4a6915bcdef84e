// Stand-in for the video player library's screen rotation helper (com.shuyu.gsyvideoplayer.utils.OrientationUtils):
// turns the activity to landscape for fullscreen and back to portrait. No sensor following.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    /** How long the turn back to portrait is given before the layout changes, in ms. */
    private static final int BACK_DELAY_MS = 500;

    private Activity activity;
    private final GSYBaseVideoPlayer videoPlayer;
    private boolean enable = true;
    private boolean landscape;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
    }

    /** Toggles between landscape and portrait. */
    public void resolveByClick() {
        if (activity == null) {
            return;
        }
        landscape = !landscape;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait; returns the delay to wait before restoring the layout (0 when already portrait). */
    public int backToProtVideo() {
        if (!landscape || activity == null) {
            return 0;
        }
        landscape = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return BACK_DELAY_MS;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void releaseListener() {
        activity = null;
    }

    public GSYBaseVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }
}
