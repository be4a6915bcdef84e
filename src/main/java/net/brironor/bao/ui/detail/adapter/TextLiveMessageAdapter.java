/*
 * Binds a text-live message list in a multi-type BaseQuickAdapter that also supports load-more.
 * Each LiveMessage's item type picks a layout: type 0 is a text row and type 2 is a row with an
 * image or GIF. Types 1 and 3 use an empty layout that convert never binds. Both bound row types
 * share the same steps for click handling, time, name, text color and the quoted-user block built
 * by initOnWallLayout. A GIF row starts as a thumbnail with a play icon, and expandedLiveId names
 * the one message whose full GIF is loaded, with progress shown, by loadGifImage.
 */
package net.brironor.bao.ui.detail.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.todddavies.components.progressbar.ProgressWheel;
import com.nordemex.utils.DisplayUtils;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.textlive.LiveMessage;
import net.brironor.bao.ui.global.page.ImageBrowserActivity;
import net.brironor.bao.ui.user.page.UserCenterActivity;
import net.brironor.bao.view.LimitSizeRatioImageView;
import net.brironor.bao.view.htmlview.HtmlView;
import net.talnemex.bao.common.utils.image.ImageLoadListener;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.AppContext;
import unnamed.ConfigManager;
import unnamed.FileNames;
import unnamed.Logger;
import unnamed.UrlRouter2;

/**
 * 文字直播评论列表适配器
 */

public class TextLiveMessageAdapter extends BaseMultiItemQuickAdapter<LiveMessage, BaseViewHolder> implements LoadMoreModule {

    /**
     * Read once at construction, so this value is fixed for the adapter's lifetime. Each message's
     * event string is appended to it to form the event icon URL.
     */
    private final String iconPath = ConfigManager.getConfig().getTextLive().icon_path;//icon前缀
    /**
     * Starts as "-1", so no GIF is expanded until a play click. Because this holds a single id,
     * only one GIF is expanded at a time.
     */
    private String expandedLiveId = "-1";//当选中某一条显示gif，live_id
    private final int linkColor;//有链接时的颜色
    private final int defaultTextColor;//默认的颜色
    private final int imageMaxHeight;//gif的最大高度
    private final int imageMinHeight;//gif的最小高度
    private final int imageMaxWidth;//最大的宽度
    /**
     * This field and the next two are pixel sizes converted from dp once, so every bind reuses
     * them.
     */
    private final int wallPadding;
    private final int wallMarginBottom;
    private final int imageRightMargin;
    /**
     * These two drawables are shared templates. initOnWallLayout gives each view its own instance
     * built from their constant state.
     */
    private Drawable transparentBackground;
    private Drawable wallBackground;

    public TextLiveMessageAdapter() {
        super();
        // Types 0 and 2 are the only layouts that convert binds. Types 3 and 1 share an empty
        // layout and receive no binding.
        addItemType(0, R.layout.item_textlive);
        addItemType(2, R.layout.item_textlive_image);
        addItemType(3, R.layout.adapter_empty_view);
        addItemType(1, R.layout.adapter_empty_view);
        linkColor = AppContext.getContext().getResources().getColor(R.color.color_017cfe);
        defaultTextColor = AppContext.getContext().getResources().getColor(R.color.text_color_242424);
        imageMaxHeight = DisplayUtils.dipToPix(AppContext.getContext(), 240);
        imageMinHeight = DisplayUtils.dipToPix(AppContext.getContext(), 120);
        // Images may be as wide as the screen width minus 98 dp. Their height is kept between the
        // 120 dp and 240 dp values above.
        imageMaxWidth = DisplayUtils.getScreenWidth(AppContext.getContext()) - DisplayUtils.dipToPix(AppContext.getContext(), 98);

        wallPadding = DisplayUtils.dipToPix(AppContext.getContext(), 7);
        wallMarginBottom = DisplayUtils.dipToPix(AppContext.getContext(), 8);
        imageRightMargin = DisplayUtils.dipToPix(AppContext.getContext(), 50);

        transparentBackground = new ColorDrawable(Color.TRANSPARENT);
        wallBackground = AppContext.getContext().getDrawable(R.drawable.bg_corner_1_f7f9fb);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveMessage item) {
        // Dispatches on item type. Types 1 and 3 match neither branch, so their empty views stay
        // exactly as inflated.
        if (item.getItemType() == 0) {
            onBindNormalViewHolder(helper, item);
        } else if (item.getItemType() == 2) {
            onBindImageViewHolder(helper, item);
        }
    }

    private void onBindNormalViewHolder(BaseViewHolder mHolder, final LiveMessage message) {
        final HtmlView textView = mHolder.getView(R.id.item_textlive_message_textView);
        final TextView nameTextView = mHolder.getView(R.id.item_textlive_name_textView);
        final TextView timeTextView = mHolder.getView(R.id.item_textlive_time_textView);
        final View stickCancelIv = mHolder.getView(R.id.iv_stick_cancel);
        final View rlMsgContainer = mHolder.getView(R.id.rl_msg_container);
        final ImageView eventIconIv = mHolder.getView(R.id.iv_event);
        final LinearLayout onWallLayout = mHolder.getView(R.id.ll_on_wall);
        final TextView wallNameTextView = mHolder.getView(R.id.tv_wall_name);
        final HtmlView wallTextView = mHolder.getView(R.id.hv_wall);
        final ImageView onWallImageView = mHolder.getView(R.id.iv_on_wall);
        final View container = mHolder.getView(R.id.layout_container);

        // Tapping the text or its container opens img_url through UrlRouter2, but only when
        // img_url is set. The save name is built from the text and the time, then cleaned by
        // FileNames.toValidFileName.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(message.img_url)) {
                    String saveName = FileNames.toValidFileName(message.live_text + "_" + message.live_time + ".gif");
                    UrlRouter2.OpenRequest request = new UrlRouter2.OpenRequest(getContext(), message.img_url,
                            message.getImgOp(), saveName, v);
                    UrlRouter2.getInstance().open(request);
                }
            }
        };
        textView.setOnClickListener(onClickListener);
        container.setOnClickListener(onClickListener);

        //时间
        String timeStr;
        try {
            // Keeps the middle of the time string. For the pattern yyyy-MM-dd HH:mm:ss, characters
            // 11 up to length-3 give HH:mm. A null or shorter string throws, and the full value is
            // shown instead.
            String substring = message.live_time.substring(11, message.live_time.length() - 3);
            timeStr = substring;
            timeTextView.setText(timeStr);
        } catch (Exception e) {
            e.printStackTrace();
            timeTextView.setText(message.live_time);
        }

        //名字
        if (!TextUtils.isEmpty(message.sn_team_name)) {
            // When a team name is set, it is shown in place of the user's name.
            nameTextView.setText(message.sn_team_name);//前缀
        } else {
            nameTextView.setText(message.user_chn);
        }

        //消息
        if (!TextUtils.isEmpty(message.text_url)) {
            // A link URL or guess text marks the text as a link by giving it linkColor. Otherwise
            // the default color applies.
            textView.setTextColor(linkColor);
        } else if (!TextUtils.isEmpty(message.guess_text)) {
            textView.setTextColor(linkColor);
        } else {
            textView.setTextColor(defaultTextColor);
        }

        //设置text_color,覆盖text_url
        if (!TextUtils.isEmpty(message.text_color)) {
            try {
                // An explicit text_color overrides the choice above. A value that can't be parsed
                // falls back to the default color, not to linkColor.
                textView.setTextColor(Color.parseColor(message.text_color));
            } catch (Exception e) {
                e.printStackTrace();
                textView.setTextColor(defaultTextColor);
            }
        }

        //加粗
        TextPaint textPaint = textView.getPaint();
        // Set on every bind, so a recycled row doesn't keep bold text from a previous message.
        textPaint.setFakeBoldText(message.text_bold);

        textView.setHtml(message.live_text);
        textView.setVisibility(View.VISIBLE);

        String uid = message.uid;
        // Must run after the message text is set, because it may hide that text or replace it with
        // reply_text.
        initOnWallLayout(message, uid, onWallLayout, onWallImageView, wallNameTextView, wallTextView, textView);

        //event
        String event = message.event;
        // A message with an event shows the event icon in place of the name.
        if (TextUtils.isEmpty(event)) {//文本
            nameTextView.setVisibility(View.VISIBLE);
            eventIconIv.setVisibility(View.GONE);
        } else {
            nameTextView.setVisibility(View.GONE);
            eventIconIv.setVisibility(View.VISIBLE);
            // The icon URL is iconPath followed directly by the event string.
            ImageLoader2.create().show(eventIconIv, iconPath + event);
        }

    }

    private void initOnWallLayout(LiveMessage message, final String uid, final LinearLayout onWallLayout, ImageView onWallImageView, TextView wallNameTextView, final HtmlView wallTextView, final HtmlView textView) {
        // An empty uid or "0" means there is no quoted user, so the whole block is hidden.
        if (uidIsEmpty(uid)) {
            onWallLayout.setVisibility(View.GONE);
            onWallImageView.setVisibility(View.GONE);
        } else {
            onWallLayout.setVisibility(View.VISIBLE);
            onWallImageView.setVisibility(View.VISIBLE);
            wallNameTextView.setText(message.user_name);
            wallTextView.setHtml(message.user_live_text);
            String replyText = message.reply_text;

            ViewGroup.LayoutParams layoutParams = onWallLayout.getLayoutParams();
            // Padding, background and margin are changed only when the parent supplies
            // MarginLayoutParams. Otherwise they keep whatever values they already had.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                // Without a reply, the main text is hidden and the block drops its padding,
                // background and margin, so the quoted text stands alone. With a reply, the main
                // text is replaced by reply_text and the block is drawn as a padded card with a
                // bottom margin.
                if (TextUtils.isEmpty(replyText)) {
                    textView.setVisibility(View.GONE);

                    onWallLayout.setPadding(0, 0, 0, 0);
                    // newDrawable gives this view its own drawable instance, so views never share
                    // a single Drawable object.
                    onWallLayout.setBackground(transparentBackground.getConstantState().newDrawable());
                    marginLayoutParams.bottomMargin = 0;
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setHtml(message.reply_text);
                    onWallLayout.setPadding(wallPadding, wallPadding, wallPadding, wallPadding);
                    onWallLayout.setBackground(wallBackground.getConstantState().newDrawable());
                    marginLayoutParams.bottomMargin = wallMarginBottom;
                }
                onWallLayout.setLayoutParams(marginLayoutParams);
            }
        }

        // The listener is attached even when the block is hidden. Tapping the visible block or its
        // text opens the quoted user's center.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterActivity.open(getContext(), uid);
            }
        };
        onWallLayout.setOnClickListener(onClickListener);
        wallTextView.setOnClickListener(onClickListener);
    }

    /**
     * Treats a null, empty or "0" uid the same way: as having no quoted user.
     */
    private boolean uidIsEmpty(String uid) {
        return TextUtils.isEmpty(uid) || TextUtils.equals("0", uid);
    }

    private void onBindImageViewHolder(BaseViewHolder mHolder, final LiveMessage message) {
        final View container = mHolder.getView(R.id.layout_container);
        final HtmlView textView = mHolder.getView(R.id.item_textlive_message_textView);
        final TextView nameTextView = mHolder.getView(R.id.item_textlive_name_textView);
        final TextView timeTextView = mHolder.getView(R.id.item_textlive_time_textView);
        final LimitSizeRatioImageView imageView = mHolder.getView(R.id.item_textlive_image_iv);
        final RelativeLayout imageContentLayout = mHolder.getView(R.id.item_textlive_ll);
        final View stickCancelIv = mHolder.getView(R.id.iv_stick_cancel);
        final ImageView playIconIv = mHolder.getView(R.id.item_gif_play_iv);
        final ProgressWheel progressWheel = mHolder.getView(R.id.item_gif_pb);
        final ImageView loadFailIv = mHolder.getView(R.id.item_gif_loadfail_iv);
        final LinearLayout onWallLayout = mHolder.getView(R.id.ll_on_wall);
        final TextView wallNameTextView = mHolder.getView(R.id.tv_wall_name);
        final HtmlView wallTextView = mHolder.getView(R.id.hv_wall);
        final ImageView onWallImageView = mHolder.getView(R.id.iv_on_wall);
        final RelativeLayout imgLayout = mHolder.getView(R.id.rl_img);

        // Rows with a quoted user reserve a 50 dp right margin beside the image, and other rows
        // use none. A recycled row is reset in either case.
        String uid = message.uid;
        ViewGroup.LayoutParams imgLayoutParams = imgLayout.getLayoutParams();
        if (imgLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) imgLayoutParams;
            if (uidIsEmpty(uid)) {
                marginLayoutParams.rightMargin = 0;
            } else {
                marginLayoutParams.rightMargin = imageRightMargin;
            }
            imgLayout.setLayoutParams(marginLayoutParams);
        }

        //点击
        final View.OnClickListener textClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(message.img_url)) {
                    String saveName = FileNames.toValidFileName(message.live_text + "_" + message.live_time + ".gif");
                    UrlRouter2.OpenRequest request = new UrlRouter2.OpenRequest(getContext(), message.img_url,
                            message.getImgOp(), saveName, v);
                    UrlRouter2.getInstance().open(request);
                }
            }
        };
        textView.setOnClickListener(textClickListener);
        container.setOnClickListener(textClickListener);

        //时间
        String timeStr;
        try {
            String substring = message.live_time.substring(11, message.live_time.length() - 3);
            timeStr = substring;
            timeTextView.setText(timeStr);
        } catch (Exception e) {
            e.printStackTrace();
            timeTextView.setText(message.live_time);
        }

        //名字
        if (!TextUtils.isEmpty(message.sn_team_name)) {
            nameTextView.setText(message.sn_team_name);//前缀
        } else {
            nameTextView.setText(message.user_chn);
        }

        //图片
        String dataType = UrlRouter2.analyzeDataToOpenType(message.getImgOp());
        //消息
        //加粗
        TextPaint textPaint = textView.getPaint();
        textPaint.setFakeBoldText(message.text_bold);
        textView.setHtml(message.live_text);
        textView.setVisibility(View.VISIBLE);
        // As in the text row, this call may hide the text or replace it with reply_text.
        initOnWallLayout(message, uid, onWallLayout, onWallImageView, wallNameTextView, wallTextView, textView);

        final ViewGroup.LayoutParams layoutParams = imageContentLayout.getLayoutParams();
        // All three overlays start hidden on each bind so a recycled row doesn't keep them. The
        // branches below show only the overlays that apply.
        playIconIv.setVisibility(View.GONE);
        progressWheel.setVisibility(View.GONE);
        loadFailIv.setVisibility(View.GONE);
        // Only the value "6" from analyzeDataToOpenType shows the image. Any other value hides the
        // image and keeps just the text.
        if (TextUtils.equals("6", dataType)) {//图片
            if (!TextUtils.isEmpty(message.text_url)) {
                textView.setTextColor(linkColor);
            } else if (!TextUtils.isEmpty(message.guess_text)) {
                textView.setTextColor(linkColor);
            } else {
                textView.setTextColor(defaultTextColor);
            }

            //设置text_color,覆盖text_url
            if (!TextUtils.isEmpty(message.text_color)) {
                try {
                    // Unlike the text row, a text_color that can't be parsed here keeps the color
                    // chosen just above.
                    textView.setTextColor(Color.parseColor(message.text_color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //图片
            //初始化
            imageView.setOnClickListener(null);
            // Clears any click handler left from a previous bind. Only the GIF branch sets a new
            // one.
            imageView.setClickable(false);

            if (message.is_gif) {
                final int[] scale = UrlRouter2.analyzeDataToScale(message.getImgOp());
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageContentLayout.setLayoutParams(layoutParams);
                // The aspect ratio comes from the image op when it yields one, and is 16:9
                // otherwise. It is bounded by the minimum height, maximum width and maximum height
                // computed at construction.
                if (scale != null) {
                    imageView.setRatio(scale[0], scale[1], imageMinHeight, imageMaxWidth, imageMaxHeight);
                } else {
                    imageView.setRatio(16, 9, imageMinHeight, imageMaxWidth, imageMaxHeight);
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setVisibility(View.VISIBLE);
                // Only the expanded message loads its full GIF with progress. Every other GIF
                // shows its thumbnail and a play icon.
                if (expandedLiveId.equals(message.live_id)) {
                    playIconIv.setVisibility(View.GONE);
                    loadGifImage(imageView, message.img_url, progressWheel);
                } else {
                    ImageLoader2.create().show(imageView, message.img_url_thumb);
                    playIconIv.setVisibility(View.VISIBLE);
                    progressWheel.setVisibility(View.GONE);
                }

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The play icon's visibility at click time decides the action. If it is
                        // visible, this GIF is expanded: expandedLiveId moves here from any other
                        // row and every row is rebound. If it is hidden, the GIF is already
                        // playing, so the full image opens in ImageBrowserActivity.
                        if (playIconIv.getVisibility() == View.VISIBLE) {
                            expandedLiveId = message.live_id;
                            notifyDataSetChanged();
                        } else {
                            ImageBrowserActivity.open(getContext(), message.img_url);
                        }
                    }
                };
                playIconIv.setOnClickListener(onClickListener);
                imageView.setOnClickListener(onClickListener);
            } else {
                final int[] scale = UrlRouter2.analyzeDataToScale(message.getImgOp());
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageContentLayout.setLayoutParams(layoutParams);
                if (scale != null) {
                    imageView.setRatio(scale[0], scale[1], imageMinHeight, imageMaxWidth, imageMaxHeight);
                } else {
                    imageView.setRatio(16, 9, imageMinHeight, imageMaxWidth, imageMaxHeight);
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setVisibility(View.VISIBLE);
                // Still images load img_url directly, with no play icon and no click handler.
                ImageLoader2.create().show(imageView, message.img_url);
            }

        } else {
            // With no image, the content area shrinks to wrap its text. The text uses text_color,
            // or linkColor when text_color is missing or can't be parsed.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageContentLayout.setLayoutParams(layoutParams);
            imageView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(message.text_color)) {
                try {
                    textView.setTextColor(Color.parseColor(message.text_color));
                } catch (Exception e) {
                    e.printStackTrace();
                    textView.setTextColor(linkColor);
                }
            } else {
                textView.setTextColor(linkColor);
            }
        }
    }


    private void loadGifImage(ImageView imageView, String url, final ProgressWheel progressWheel) {
        // Resets the wheel before loading, because a recycled wheel may still show progress from
        // another row.
        progressWheel.setText("0%");
        progressWheel.setProgress(0);
        progressWheel.setVisibility(View.VISIBLE);
        ImageLoader2.create()
                .setUrl(url)
                .setImageProgressListener(new ImageLoadListener() {
                    @Override
                    public void onLoadStart() {
                        progressWheel.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onLoadProgress(int percent) {
                        // Turns the 0–100 percent into a fraction for percentToAngle. For example,
                        // 50 gives 0.5 and the text shows "50%". The wheel's progress receives the
                        // angle rather than the percent, and an exception skips only that one
                        // update.
                        float p = percent * 1f / 100;
                        try {
                            float angle = AppContext.percentToAngle(p);
                            int percent2 = (int) (p * 100);
                            progressWheel.setProgress((int) angle);
                            progressWheel.setText(percent2 + "%");
                            Logger.d("text", "当前进度：" + percent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadComplete() {
                        // Completion and failure both just hide the wheel.
                        progressWheel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed() {
                        progressWheel.setVisibility(View.GONE);
                    }
                }).show(imageView);
    }

}
