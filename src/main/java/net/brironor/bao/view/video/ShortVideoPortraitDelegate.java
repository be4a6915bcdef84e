/*
 * Wraps a ShortVideoPortraitWidget and passes almost every call straight to it. Its own logic is
 * the show/hide switch and a delayed task on a main-thread Handler. switchView,
 * toggleLandscapeWidget and destroy all cancel that task through the same handler. The widget
 * given to the constructor is used for every call, so it must not be null.
 */
package net.brironor.bao.view.video;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.ui.home.adapter.CommonVideoPortaitAdapter;

public class ShortVideoPortraitDelegate {
    /**
     * Bound to the main looper, so the delayed task runs on the UI thread. removeCallbacks on this
     * same handler is what cancels it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Delay before hideRunnable runs after the widget is hidden: 3000 ms, that is 3 seconds.
     */
    private int hideDelayMillis = 3000;
    private ShortVideoPortraitWidget widget;
    /**
     * Last value given to switchView.
     */
    private boolean visible;

    public ShortVideoPortraitDelegate(ShortVideoPortraitWidget widget) {
        this.widget = widget;
    }

    public void setAdapter(CommonVideoPortaitAdapter adapter) {
        widget.setAdapter(adapter);
    }

    public void setViewHolder(BaseDataBindingHolder holder) {
        widget.setViewHolder(holder);
    }

    public void onBindViewHolderHF(@NonNull BaseDataBindingHolder holder, int position, NewsBean item) {
        widget.onBindViewHolderHF(holder, position, item);
    }

    public void setVideoPlayer(ShortVideoPortraitVideoPlayer videoPlayer) {
        widget.setVideoPlayer(videoPlayer);
    }

    public void onVolumeChanged(int percent) {
        widget.onVolumeChanged(percent);
    }

    public void changeMute(boolean isOpen) {
        widget.changeMute(isOpen);
    }

    public void startLikeAnimation() {
        widget.startLikeAnimation();
    }

    public void stopLikeAnimation() {
        widget.stopLikeAnimation();
    }

    public void setTitleVisibility(int visibility) {
        widget.setTitleVisibility(visibility);
    }

    public void setTotalTime(String time) {
        widget.setTotalTime(time);
    }

    public void setCurrentSeekTime(String currentSeekTime) {
        widget.setCurrentSeekTime(currentSeekTime);
    }

    public void setProgressVisibility(int visibility) {
        widget.setProgressVisibility(visibility);
    }

    public void setBottomContent(String shortDescription) {
        widget.setBottomContent(shortDescription);
    }

    public boolean isBottomViewEmpty() {
        return widget.isBottomViewEmpty();
    }

    public String getDiscussAmount() {
        return widget.getDiscussAmount();
    }

    public void checkAttention(boolean selfRecommended, Integer likeAmount, String tagName) {
        widget.checkAttention(selfRecommended, likeAmount, tagName);
    }

    public void updateLickViewState() {
        widget.updateLickViewState();
    }

    /**
     * Showing sets VISIBLE. Hiding sets GONE, which frees the widget's layout space, and restarts
     * the timer. Removing any pending run first keeps at most one queued, due 3 s after the latest
     * hide. For example, hides at 0 s and 2 s give a single run at 5 s. The voice status is
     * refreshed in both branches.
     */
    public void switchView(boolean show) {
        visible = show;
        if (show) {
            widget.setVisibility(View.VISIBLE);
        } else {
            widget.setVisibility(View.GONE);
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, hideDelayMillis);
        }
        setVoiceStatus();
    }

    public boolean isAttentionChecked() {
        return widget.isAttentionChecked();
    }

    public void startLikeAmountAnimation(Animation like) {
        widget.startLikeAmountAnimation(like);
    }

    public String getLikeNum() {
        return widget.getLikeNum();
    }

    public void setVoiceStatus() {
        widget.setVoiceStatus();
    }

    public void setProgressTime(String time, String total) {
        widget.setProgressTime(time, total);
    }

    /**
     * Only cancels a pending hide task. It does not post a new one.
     */
    public void toggleLandscapeWidget() {
        handler.removeCallbacks(hideRunnable);
    }

    public void syncProgressStatus(BaseShortVideoWidget widget) {

    }

    public void bindDanmu() {
        widget.bindDanmu();
    }

    public void hideDanmu() {
        widget.hideDanmu();
    }

    public void setVideoTitleColor(int color) {
        widget.setVideoTitleColor(color);
    }

    /**
     * Posted by switchView(false) and removed by switchView, toggleLandscapeWidget and destroy.
     */
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Removes a queued hide task so the main-thread handler does not run it after the owner is
     * torn down.
     */
    public void destroy() {
        handler.removeCallbacks(hideRunnable);
    }

    public void onClickLike() {
        widget.onClickLike();
    }
}
