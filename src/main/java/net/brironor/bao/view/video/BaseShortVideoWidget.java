/*
 * A portrait short-video overlay that lays out the title, big title, like, comment, share, voice
 * and danmaku controls over a ShortVideoPortraitVideoPlayer and forwards taps to the adapter's
 * callback. The layout is inflated in the constructor, but child lookups and control listeners are
 * set up only in setVideoPlayer, so that call must come before binding or any method that touches
 * child views. onBindViewHolderHF stores the NewsBean, sizes the big-title area from the video's
 * portrait size against the full-screen height, and rewires the click handlers for the bound
 * position. The voice and danmaku toggles write through to VolumeManager, GSYVideoManager and a
 * preference.
 */
package net.brironor.bao.view.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.nordemex.utils.DisplayUtils;

import net.brironor.bao.R;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.ui.home.adapter.CommonVideoPortaitAdapter;
import net.brironor.bao.uitls.PrefHelper;
import net.brironor.bao.uitls.BottomViewUtils;
import net.brironor.bao.view.htmlview.ScaleHtmlView;
import net.brironor.bao.view.htmlview.StokeScaleHtmlView;

import unnamed.StatusBarUtils;
import unnamed.VolumeManager;

public abstract class BaseShortVideoWidget extends RelativeLayout implements View.OnClickListener {
    ViewGroup equipmentDiscussLayout;
    ViewGroup bigTitleLayout, discussLayout;
    ScaleHtmlView titleView;
    StokeScaleHtmlView bigTitleView;
    TextView discussText, discussAmountText, shareAmountText;
    View likeAmountLayout;
    CheckBox voiceCheckBox;
    protected SeekBar progressBar;
    protected View loadingView;
    CheckBox danmakuCheckBox;

    private ViewGroup controlLayout;
    private ViewGroup seekProgressLayout;
    protected TextView seekCurrentText;
    protected TextView seekTotalText;

    private CheckedTextView likeButton;
    private TextView likeAmountText;
    private LottieAnimationView likeAnimationView;

    private BaseDataBindingHolder viewHolder;

    private NewsBean newsBean;
    private int videoTitleColor;

    protected CommonVideoPortaitAdapter adapter;
    protected ShortVideoPortraitVideoPlayer videoPlayer;

    public BaseShortVideoWidget(@NonNull Context context) {
        this(context, null);
    }

    public BaseShortVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseShortVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getContentViewId runs inside the constructor, before any subclass field initializers, so
        // an override must return a constant layout id and not read subclass fields.
        inflate(context, getContentViewId(), this);
    }

    /**
     * Called only from setVideoPlayer. Every id must exist in each subclass layout, because the
     * Lottie view is used without a null check; the like animation asset folder and JSON are
     * loaded once here.
     */
    protected void initViews() {
        equipmentDiscussLayout = findViewById(R.id.equipment_detail_discuss_layout);
        bigTitleLayout = findViewById(R.id.layout_big_title);
        discussLayout = findViewById(R.id.layout_discuss);
        discussText = findViewById(R.id.tv_discuss);
        discussAmountText = findViewById(R.id.tv_discuss_amount);
        likeAmountLayout = findViewById(R.id.ly_like_amount);
        shareAmountText = findViewById(R.id.tv_share_amount);
        titleView = findViewById(R.id.title);
        bigTitleView = findViewById(R.id.big_title);
        voiceCheckBox = findViewById(R.id.cb_voice);
        progressBar = findViewById(R.id.progress);
        loadingView = findViewById(R.id.loading);
        danmakuCheckBox = findViewById(R.id.cb_danmaku);
        controlLayout = findViewById(R.id.layout_control);
        seekProgressLayout = findViewById(R.id.layout_seek_progress);
        seekCurrentText = findViewById(R.id.tv_seek_current);
        seekTotalText = findViewById(R.id.tv_seek_total);
        likeButton = findViewById(R.id.iv_like_amount);
        likeAmountText = findViewById(R.id.tv_like_amount);
        likeAnimationView = findViewById(R.id.animation_view);
        likeAnimationView.setImageAssetsFolder("lottie/images1");
        likeAnimationView.setAnimation("lottie/data1.json");
    }

    /**
     * Clicks on the control layout go to the player, which is its click listener, and touches go
     * to the player's gesture detector. A touch is consumed only when the detector reports it
     * handled. videoPlayer must already be assigned.
     */
    protected void initControlListeners() {
        controlLayout.setOnClickListener(videoPlayer);
        controlLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return videoPlayer.getGestureDetector().onTouchEvent(event);
            }
        });
    }

    /**
     * Package-private, so only subclasses in this package can supply the layout.
     */
    abstract int getContentViewId();

    public void setAdapter(CommonVideoPortaitAdapter adapter) {
        this.adapter = adapter;
    }

    public void onBindViewHolderHF(@NonNull final BaseDataBindingHolder holder, final int position, final NewsBean bean) {
        newsBean = bean;
        titleView.setHtml(bean.getTitle());
        updateLickViewState();
        bigTitleLayout.setVisibility(View.VISIBLE);
        LayoutParams bigTitleLayoutParams = (LayoutParams) bigTitleLayout.getLayoutParams();
        LayoutParams bigTitleTextLayoutParams = (LayoutParams) bigTitleView.getLayoutParams();
        // Index 1 is the rendered video height. Example: full-screen height 2000, video height
        // 1200, status bar 60 px and 20dp = 60 px at density 3. That gives topMargin 120 and
        // height (2000 - 1200) / 2 - 120 = 280, with the big title centred inside.
        int[] realCover = bean.getVideoPortraitSize(videoPlayer);
        // With a non-Activity context the full-screen height is 0, so the else branch runs for any
        // non-negative video height and sets the title area height to 0.
        if (realCover[1] < getVideoFullScreenHeight()) {
            bigTitleLayoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getContext()) + DisplayUtils.dipToPix(getContext(), 20);
            bigTitleLayoutParams.height = (getVideoFullScreenHeight() - realCover[1]) / 2 - bigTitleLayoutParams.topMargin;
            bigTitleLayout.setLayoutParams(bigTitleLayoutParams);
            bigTitleTextLayoutParams.topMargin = 0;
            // The same LayoutParams object is reused on every bind, so the opposite alignment rule
            // is removed before the new one is added; otherwise both rules would stay.
            bigTitleTextLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            bigTitleTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            //设置竖版视频的标题高度为上半屏
            bigTitleLayoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getContext()) + DisplayUtils.dipToPix(getContext(), 48);
            // The video is at least as tall as the screen, so the title area takes the upper half
            // of it, below the status bar plus 48dp.
            int h1 = getVideoFullScreenHeight() / 2;
            bigTitleLayoutParams.height = h1;
            bigTitleLayout.setLayoutParams(bigTitleLayoutParams);
            //使标题位于标题容器上端
            bigTitleTextLayoutParams.topMargin = 0;
            bigTitleTextLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            bigTitleTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        bigTitleView.setLayoutParams(bigTitleTextLayoutParams);
        if (!TextUtils.isEmpty(bean.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setHtml(bean.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        // 0 means no custom colour was set through setVideoTitleColor. Fully transparent black,
        // whose int value is 0, therefore cannot be applied here.
        if (videoTitleColor != 0) {
            titleView.setTextColor(videoTitleColor);
        }
        if (!TextUtils.isEmpty(bean.getBigTitle())) {
            bigTitleView.setVisibility(View.VISIBLE);
            bigTitleView.setHtml(bean.getBigTitle());
        } else {
            bigTitleView.setVisibility(View.GONE);
        }
        // Any parse exception leaves color at 0, so an invalid, empty or transparent-black colour
        // falls back to white.
        String titleColor = BottomViewUtils.getBigTitleColor(bean.getBigTitleColor());
        int color = 0;
        try {
            color = Color.parseColor(titleColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (color == 0 || TextUtils.isEmpty(titleColor)) {
            bigTitleView.setInnerColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
        } else {
            bigTitleView.setInnerColor(color);
        }

        // The empty listener still makes the layout clickable, so taps on it are consumed here.
        equipmentDiscussLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        discussLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener captures the position and bean of this bind, and the next bind
                // replaces it. setAdapter must have been called before a click, because adapter is
                // dereferenced.
                if (adapter.adapterCallback != null) {
                    adapter.adapterCallback.onPublishDiscuss();
                }
            }
        });
        shareAmountText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.adapterCallback != null) {
                    adapter.adapterCallback.onClickShareAmount(position, bean, shareAmountText);
                }
            }
        });
        discussAmountText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.adapterCallback != null) {
                    adapter.adapterCallback.onClickDiscussAmount(position, bean);
                }
            }
        });
        likeAmountLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.adapterCallback != null) {
                    // Passes the like state as it is at click time, so the callback can decide
                    // whether to like or unlike.
                    adapter.adapterCallback.onClickLike(holder, position, bean, bean.isUp());
                }
            }
        });
        // Does nothing until setAdapter has been called.
        setVoiceStatus();
    }

    /**
     * Does nothing before the first bind. The button's checked state mirrors isUp. A support count
     * that is empty or exactly "0" shows the fixed like label instead of a number.
     */
    public void updateLickViewState() {
        if (newsBean == null) {
            return;
        }
        likeButton.setChecked(newsBean.isUp());
        String likeAmount = TextUtils.isEmpty(newsBean.getSupportNum()) || TextUtils.equals("0", newsBean.getSupportNum()) ?
                "点赞" : newsBean.getSupportNum();
        likeAmountText.setText(likeAmount);
    }

    public void setVideoPlayer(ShortVideoPortraitVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
        initViews();
        initControlListeners();
    }

    /**
     * A nonzero value checks the voice box, meaning sound is on. Because setChecked fires the
     * listener from setVoiceStatus, a state change here also writes the mute flag to VolumeManager
     * and GSYVideoManager. The null check covers calls made before setVideoPlayer.
     */
    public void onVolumeChanged(int oldVolume) {
        if (voiceCheckBox != null) {
            voiceCheckBox.setChecked(oldVolume != 0);
        }
    }

    public void changeMute(boolean isMute) {
        if (voiceCheckBox != null) {
            voiceCheckBox.setChecked(!isMute);
        }
    }

    /**
     * 开始点赞动画
     */
    public void startLikeAnimation() {
        // Null check because child views exist only after setVideoPlayer.
        if (likeAnimationView != null) {
            likeAnimationView.setVisibility(View.VISIBLE);
            likeAnimationView.playAnimation();
        }
    }

    /**
     * 停止点赞动画
     */
    public void stopLikeAnimation() {
        if (likeAnimationView != null) {
            likeAnimationView.cancelAnimation();
            likeAnimationView.setVisibility(View.GONE);
        }
    }

    public void setTitleVisibility(int visibility) {
        bigTitleLayout.setVisibility(visibility);
    }

    public void setTotalTime(String time) {
        seekTotalText.setText(time);
    }

    public void setCurrentSeekTime(String time) {
        seekCurrentText.setText(time);
    }

    public void setProgressVisibility(int visibility) {
        seekProgressLayout.setVisibility(visibility);
    }

    /**
     * Returns 0 unless the context is an Activity.
     */
    private int getVideoFullScreenHeight() {
        if (getContext() instanceof Activity) {
            return BottomViewUtils.getPortraitVideoFullScreenHeight(videoPlayer);
        }
        return 0;
    }

    public boolean isBottomViewEmpty() {
        return BottomViewUtils.isBottomViewEmpty(discussAmountText);
    }

    public String getDiscussAmount() {
        return discussAmountText.getText().toString();
    }

    public String getPlayType() {
        return "竖屏播放";
    }

    public void setBottomContent(String details) {
    }

    /**
     * 关注状态改变
     *
     * @param isAttention 是否关注
     * @param num         数量
     */
    public void checkAttention(boolean isAttention, Integer num, String likesNum) {
        Context context = likeButton.getContext();
        if (context == null) {
            return;
        }
        likeButton.setSelected(isAttention);
        int likeIconSrc = getLikeIconRes(isAttention);
        likeButton.setBackground(context.getResources().getDrawable(likeIconSrc));
        String counts = getButtonText(num != null ? String.valueOf(num + (isAttention ? 1 : 0)) : likesNum);
        likeAmountText.setText("0".equals(counts) ? "点赞" : counts);
    }

    /**
     * Subclasses override this to swap the liked and unliked icons.
     */
    protected int getLikeIconRes(boolean isAttention) {
        return isAttention ? R.drawable.ic_dsp_like_no : R.drawable.ic_dsp_like;
    }

    /**
     * Negative counts are clamped to 0; text that getUpCount cannot parse is returned unchanged.
     */
    private String getButtonText(String likesNum) {
        Integer upCount = getUpCount(likesNum);
        if (upCount != null) {
            upCount = Math.max(0, upCount);
            return String.valueOf(upCount);
        } else {
            return likesNum;
        }
    }

    /**
     * Empty or null returns 0, a parse failure returns null, and anything else returns the parsed
     * int.
     */
    public Integer getUpCount(String likesNum) {
        if (!TextUtils.isEmpty(likesNum)) {
            try {
                int num = Integer.parseInt(likesNum);
                return num;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return 0;
        }
        return null;
    }

    /**
     * Reads the selected state set by checkAttention, not the checked state.
     */
    public boolean isAttentionChecked() {
        if (likeButton == null) {
            return false;
        }
        return likeButton.isSelected();
    }

    public void startLikeAmountAnimation(Animation likeAnimation) {
        likeButton.startAnimation(likeAnimation);
    }

    public String getLikeNum() {
        return likeAmountText.getText().toString();
    }

    public void setViewHolder(BaseDataBindingHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * The listener is detached while the box is synced to the current mute state, so syncing does
     * not write back to VolumeManager; it is then reattached for user toggles. Checked means sound
     * on.
     */
    public void setVoiceStatus() {
        if (adapter == null) {
            return;
        }
        boolean isMute = VolumeManager.getInstance().isMute();
        voiceCheckBox.setOnCheckedChangeListener(null);
        voiceCheckBox.setChecked(!isMute);
        voiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VolumeManager.getInstance().setMute(!isChecked);
                // The app-wide mute flag and the GSY player's mute are updated together so the two
                // stay in step.
                GSYVideoManager.instance().setNeedMute(!isChecked);
            }
        });
    }

    /**
     * Copies the progress, max and loading visibility from the widget being replaced. The player
     * then drives this widget's bar and loading view instead of the old ones.
     */
    public void syncProgressStatus(BaseShortVideoWidget oldView) {
        progressBar.setProgress(oldView.progressBar.getProgress());
        progressBar.setMax(oldView.progressBar.getMax());
        loadingView.setVisibility(oldView.loadingView.getVisibility());
        videoPlayer.setProgressBar(progressBar, loadingView);
    }

    public void setProgressTime(String seekTime, String totalTime) {
        seekCurrentText.setText(seekTime);
        seekTotalText.setText(totalTime);
    }

    public void onClickLike() {
        // Fires only when the item is not yet liked, so this path can like but never unlike. It
        // uses the holder from setViewHolder and that holder's current adapter position.
        if (adapter.adapterCallback != null && newsBean != null && !newsBean.isUp()) {
            adapter.adapterCallback.onClickLike(viewHolder, viewHolder.getBindingAdapterPosition(), newsBean, newsBean.isUp());
        }
    }

    public void bindDanmu() {
        // Defaults to on when the preference has never been written. The listener is detached
        // during the sync so the preference is not rewritten.
        boolean hasOpenDanmu = PrefHelper.SETTING.getBoolean("setting_default_short_video_open_danmu", true);
        danmakuCheckBox.setOnCheckedChangeListener(null);
        danmakuCheckBox.setChecked(hasOpenDanmu);
        danmakuCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling switches danmaku on the player and then persists the choice for later
                // binds.
                videoPlayer.danmakuSwitch(isChecked, false);
                PrefHelper.SETTING.put("setting_default_short_video_open_danmu", isChecked);

            }
        });
    }

    public void hideDanmu() {
        danmakuCheckBox.setVisibility(View.GONE);
    }

    /**
     * Stored so that later binds reapply it; applied now only if setVideoPlayer has already
     * resolved the views.
     */
    public void setVideoTitleColor(int videoTitleColor) {
        this.videoTitleColor = videoTitleColor;
        if (titleView != null) {
            titleView.setTextColor(this.videoTitleColor);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
