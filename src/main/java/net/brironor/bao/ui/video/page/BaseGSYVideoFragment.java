/*
 * Base for lazy fragments that host a GSY video player, where each subclass supplies the player
 * and its OrientationUtils. Rotation is passed to the player only once it is prepared and while
 * isFullScreen is false. isFullScreen is public and is not set here. A back press first calls
 * backToProtVideo on the orientation helper, then lets GSYVideoManager leave window full screen
 * and returns its result.
 */
package net.brironor.bao.ui.video.page;

import android.content.res.Configuration;

import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import net.brironor.bao.view.video.BaseGSYVideoPlayer;
import net.talnemex.bao.common.base.BaseViewModel;
import net.talnemex.bao.common.base.LazyFragment;

public abstract class BaseGSYVideoFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends LazyFragment<V, VM> {

    public boolean isFullScreen;
    private boolean isPlayable = true;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getActivity() == null) {
            return;
        }

        final BaseGSYVideoPlayer videoPlayer = getVideoPlayer();
        final OrientationUtils orientationUtils = getOrientationUtils();
        if (videoPlayer != null && orientationUtils != null && videoPlayer.isPrepared() && !isFullScreen) {
            videoPlayer.onConfigurationChanged(getActivity(), newConfig, orientationUtils, true, true);
        }
    }

    public boolean onBackPressed() {
        if (getActivity() == null) {
            // Without an activity there is nothing to rotate or exit, so the press is reported as
            // not handled.
            return false;
        }
        final OrientationUtils orientationUtils = getOrientationUtils();
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        return GSYVideoManager.backFromWindowFull(getActivity());
    }

    protected abstract BaseGSYVideoPlayer getVideoPlayer();

    protected abstract OrientationUtils getOrientationUtils();
}
