/*
 * Builds one feed item for a landscape video in code and binds a NewsBean to it. initView creates
 * the title, a 16:9 player frame and a count row once. setUp then fills the title and cover,
 * applies the playback options for each bound item, and starts the read-state check through the
 * same ContentScanHelper class that BaseItemViewCell uses. setPosition has to run before setUp,
 * because setUp copies the stored position into the player. The subclass supplies the play tag and
 * keeps the child views so it can fill the counts.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseViewModelCell;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.uitls.BottomViewUtils;
import net.brironor.bao.view.htmlview.HtmlView;
import net.brironor.bao.view.video.BaseSinglePlayer;
import net.talnemex.bao.common.base.BaseViewModel;

/**
 * 信息流里的横屏视频项：标题、16:9 的列表内播放器，下方是播放数与评论数。<br/>
 * 播放器以 getPlayTag() 和列表位置登记到 GSYVideoManager，列表滑出屏幕时由所在页面按同一个 tag 释放。
 * 子类在 setUp 之后向 model 取评论数与播放数。
 */
public abstract class BaseItemVideoView<VM extends BaseViewModel> extends BaseViewModelCell<NewsBean, VM>
        implements ContentScanView<NewsBean> {

    protected HtmlView titleView;
    protected BaseSinglePlayer videoPlayer;
    protected TextView playCountView;
    protected TextView commentCountView;

    /**
     * Created in the field initializer with this; the helper only keeps the reference and reads
     * the title view later through getTitleView.
     */
    private final ContentScanHelper scanHelper = new ContentScanHelper(this);
    /**
     * Defaults to 0, so a cell bound without setPosition registers its player at position 0.
     */
    private int position;

    public BaseItemVideoView(@NonNull Context context) {
        super(context);
    }

    public BaseItemVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseItemVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 列表里同一类视频共用的播放标记，与页面 VideoTag() 返回的值一致。
     */
    abstract String getPlayTag();

    @Override
    public void initView() {
        Context context = getContext();
        // dp truncates toward zero: 15dp at density 2.75 gives 41.25, stored as 41 px.
        int padding = dp(15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, dp(12), padding, dp(12));

        titleView = new HtmlView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.text_color_242424));
        titleView.setMaxLines(2);
        root.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        RatioFrameLayout playerLayout = new RatioFrameLayout(context);
        playerLayout.setRatio(16, 9, 0);
        videoPlayer = new BaseSinglePlayer(context);
        // The player fills this ratio frame on both sides, so its size follows whatever the frame
        // measures.
        playerLayout.addView(videoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams playerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        playerParams.topMargin = dp(8);
        root.addView(playerLayout, playerParams);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        playCountView = createCountView(context);
        commentCountView = createCountView(context);
        // Width 0 with weight 1 lets the play count take all spare width, which pushes the comment
        // count to the right end of the row.
        bottom.addView(playCountView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(commentCountView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.topMargin = dp(8);
        root.addView(bottom, bottomParams);

        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView createCountView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_a3a9b8));
        return textView;
    }

    @Override
    public void setUp(NewsBean bean) {
        titleView.setHtml(bean.getTitle());
        // Called with no data while binding, before the subclass has fetched comment numbers for
        // this bean.
        BottomViewUtils.setDiscussBottomView(commentCountView, null);
        videoPlayer.loadCoverImage(bean.getThumbnail());
        // Both are set before the options are applied, and position is whatever setPosition stored
        // last, so a stale value would register the wrong index.
        videoPlayer.setPlayTag(getPlayTag());
        videoPlayer.setPlayPosition(position);
        // The builder turns off touch gestures, caching while playing, auto rotation, the wifi
        // prompt, the fullscreen animation and the fullscreen lock button, locks fullscreen to
        // landscape, and applies all of it to videoPlayer in build.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setUrl(bean.getVideoUrl())
                .setVideoTitle(bean.getTitle())
                .setNeedShowWifiTip(false)
                .setLockLand(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .build(videoPlayer);
        // The button lookup is guarded because the player may return null for it; in that case no
        // fullscreen click handler is set.
        if (videoPlayer.getFullscreenButton() != null) {
            videoPlayer.getFullscreenButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlayer.startWindowFullscreen(getContext(), true, true);
                }
            });
        }
        // Runs last so the title already holds the new text when its colour is reset and the
        // read-state query starts.
        checkContentScan(bean);
    }

    /**
     * 这一项在列表中的位置，播放时登记为播放位置。需在 setUp 之前设置。
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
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

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
