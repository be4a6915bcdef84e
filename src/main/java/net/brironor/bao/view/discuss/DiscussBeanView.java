/*
 * Renders one comment and its nested replies as an Android list item, binding a DiscussBean's
 * text, avatar, votes, images and reply count into an inflated layout. init inflates the layout
 * once and wires its controls to listeners that forward events to a DiscussActionListener.
 * setDiscussBean then fills the root views through setRootData and rebuilds reply layouts
 * recursively through addChildView. Comment HTML goes through a Jsoup pass and a span pass, and
 * the resulting Spanned is cached on the bean until the font scale changes. Two touch handlers
 * share one scheme: a tap counts as a reply, while a long press that survives a delayed check
 * highlights the item and reports its bean and nesting level.
 */
package net.brironor.bao.view.discuss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.entity.DiscussChildPositionBean;
import net.brironor.bao.entity.WebParameter;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.ui.detail.page.ReportActivity;
import net.brironor.bao.uitls.CommentUtils;
import unnamed.DateTimeUtils;
import net.brironor.bao.view.FixGridView;
import net.brironor.bao.view.htmlview.DefaultLinkClickListener;
import net.brironor.bao.view.htmlview.HtmlView;
import net.brironor.bao.view.htmlview.OffsetImageSpan;
import net.brironor.bao.view.htmlview.ScaleHtmlView;
import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.utils.image.ImageShape;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import unnamed.GridImageHelper;
import unnamed.PlaceholderDrawables;
import unnamed.ScreenUtils;
import unnamed.UrlRouter;
import unnamed.VoteIdStore;

/**
 * @描述 : 评论
 */
public class DiscussBeanView extends LinearLayout {
    /**
     * Root oppose tap. The root bean fills both bean arguments because this listener is only set
     * on the root's oppose view.
     */
    private View.OnClickListener opposeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (discussListener != null) {
                discussListener.onClickOppose(v, discussBean, discussBean);
            }
        }
    };


    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != discussListener) {
                discussListener.onMoreClick();
            }
        }
    };

    /**
     * Passes replyText as the view argument, unlike reply taps on child items, which pass null.
     */
    private View.OnClickListener replyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (discussListener != null) {
                discussListener.onClickReplyListener(replyText, discussBean, discussBean);
            }
        }
    };

    /**
     * Tapping the reply_text preview is reported like a reply tap, with the tapped TextView as the
     * view argument.
     */
    private View.OnClickListener replyAllClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (discussListener != null) {
                discussListener.onClickReplyListener((TextView) v, discussBean, discussBean);
            }
        }
    };


    /**
     * Read during binding only. When true, setRootData and addChildView shrink text to 15 sp and
     * tighten margins and padding, so it must be set before setDiscussBean to take effect.
     */
    protected boolean smallSize;


    /**
     * fontScale is the current text scale. A bean's cached contentSpanned is reused only while
     * prevFontScale equals it, and setDiscussBean makes the two equal again after each bind.
     */
    protected float fontScale = 1.0f;
    private float prevFontScale = 1.0f;

    /**
     * Child backgrounds are chosen by nesting level modulo the array length, so odd levels get the
     * gray selector and even levels the white one.
     */
    private int[] itemBackgrounds;


    private Activity activity;
    /**
     * VoteIdStore reads the locally stored up and down vote ID lists from these preferences, again
     * on each setRootData call.
     */
    private SharedPreferences prefs;
    private VoteIdStore dataManager;
    /**
     * Snapshots refreshed in setRootData; replies bound in the same setDiscussBean call read the
     * root's snapshot.
     */
    private List<String> supportIds;
    private List<String> opposeIds;

    private boolean showReplyText;//是否显示回复
    private DiscussBean discussBean;
    private ScaleHtmlView contentView;
    private RelativeLayout contentLayout;
    private SupportOpposeCheckTextView supportView;
    private SupportOpposeCheckTextView opposeView;
    private ImageView imageIcon;
    private TextView userNameText;
    private DiscussIconLayout iconLayout;
    protected TextView replyText;
    /**
     * The reply label's original background and padding, captured in init so a recycled view can
     * restore them after a zero-reply bind has stripped them.
     */
    private Drawable replyBackground;
    private int[] replyPadding;
    protected TextView replyAllText;
    private TextView unfoldText;
    private TextView timeText;
    private DetailParam detailParam;
    private FixGridView imageGrid;
    private View nameContainer;
    private View timeContainer;
    private LinearLayout childContainer;

    private LayoutInflater inflater;

    private ViewGroup rootView;
    private ViewGroup contentContainer;

    /**
     * Hides the oppose buttons for the root and for every reply, in addition to the per-bean
     * CommentUtils.isDisableOppose check.
     */
    private boolean hideOppose;

    private int grayColor;
    private int pressedColor;
    private int normalColor;
    private int emptyColor;
    private int whiteColor;
    private LinearLayout.LayoutParams dividerParams;

    /**
     * May be null; callbacks check it before calling.
     */
    DiscussActionListener discussListener;
    public HighlightCallback highlightCallback;
    private String referUrl;
    /**
     * Last position passed to setBackGroundHighLight, returned by getChildPositionBean.
     */
    private DiscussChildPositionBean childPosition;

    private TextView reportText;
    /**
     * Half the platform's scaled touch slop, so a press is marked as moved sooner than a standard
     * scroll would start.
     */
    private int touchSlop;

    private int paddingSize;


    /**
     * Placeholder text that convertContent inserts and setImageLabel covers with an image span;
     * both rely on this same string.
     */
    private String imageLabel = "[imageicon]";

    /**
     * Pool of reply layouts; addChildView takes from it and inflates only when it returns null.
     */
    private DiscussLayoutRecycler recycler = new DiscussLayoutRecycler();

    private View divider;
    /**
     * Replaced in init by half the display density; it stays 2.0 when no metrics are available.
     */
    private float scaleFactor = 2.0f;

    /**
     * Runs from both constructors before any binding. It casts the context to Activity, so the
     * view can only be created with one, inflates the layout as a child of this view, caches every
     * sub-view and wires listeners that read discussBean only at click time.
     */
    private void init() {
        activity = (Activity) getContext();
        prefs = activity.getSharedPreferences("banma_soo", Context.MODE_PRIVATE);
        dataManager = VoteIdStore.getSingleton();

        normalColor = getResources().getColor(R.color.color_00000000);
        pressedColor = getResources().getColor(R.color.color_00000000);
        grayColor = getResources().getColor(R.color.color_f7f9fc);
        if (activity != null) {
            DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(activity);
            if (displayMetrics != null) {
                // Half the density: for example, a density of 3.0 gives 1.5.
                scaleFactor = displayMetrics.density * 1f / 2;
            }
        }

        setOrientation(LinearLayout.VERTICAL);
        whiteColor = getResources().getColor(R.color.color_ffffff);
        paddingSize = getResources().getDimensionPixelSize(R.dimen.dicussbean_padding);
        inflater = LayoutInflater.from(getContext());


        emptyColor = 0;
        // With a scaled slop of 16 px this gives 8, so a move of (6, 6) already counts as moved,
        // because sqrt(72) is about 8.49.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2;

        // Inflated with attachToRoot false and then added explicitly, so rootView becomes a direct
        // child of this LinearLayout.
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_discusss, this, false);
        addView(rootView);
        contentContainer = (LinearLayout) rootView.findViewById(R.id.item_detailcontent_comment_content_LinearLayout);
        imageIcon = (ImageView) rootView.findViewById(R.id.item_detailcontent_comment_userIcon_networkCircleImageView);
        userNameText = (TextView) rootView.findViewById(R.id.item_detailcontent_comment_userName_textView);
        iconLayout = (DiscussIconLayout) rootView.findViewById(R.id.ly_icons);
        contentView = (ScaleHtmlView) rootView.findViewById(R.id.item_detailcontent_comment_content_htmlView);
        timeText = (TextView) rootView.findViewById(R.id.item_detailcontent_comment_time_textView);
        imageGrid = (FixGridView) rootView.findViewById(R.id.item_detailcontent_img_gridView);
        supportView = (SupportOpposeCheckTextView) rootView.findViewById(R.id.item_detailcontent_comment_support_checkedTextView);
        opposeView = (SupportOpposeCheckTextView) rootView.findViewById(R.id.item_detailcontent_comment_oppose_checkedTextView);
        // These four are looked up from this view instead of rootView; since rootView is its
        // child, the search covers the same tree.
        unfoldText = (TextView) findViewById(R.id.item_detailcontent_comment_unfold_textview);
        replyText = (TextView) findViewById(R.id.item_comment_reply_textView);
        replyBackground = replyText.getBackground();
        replyPadding = new int[]{replyText.getPaddingLeft(), replyText.getPaddingTop(), replyText.getPaddingRight(), replyText.getPaddingBottom()};
        replyAllText = (TextView) findViewById(R.id.item_comment_reply_all_textView);
        reportText = (TextView) findViewById(R.id.item_comment_report);
        nameContainer = rootView.findViewById(R.id.ll_username_parent);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        timeContainer = rootView.findViewById(R.id.ll_time_parent);
        childContainer = (LinearLayout) rootView.findViewById(R.id.ly_child);


        supportView.setOnClickListener(supportClickListener);
        opposeView.setOnClickListener(opposeClickListener);
        replyText.setOnClickListener(replyClickListener);
        replyAllText.setOnClickListener(replyAllClickListener);
        contentView.setOnClickLinkListener(linkClickListener);
        imageIcon.setOnClickListener(userIconClickListener);
        userNameText.setOnClickListener(userIconClickListener);
        reportText.setOnClickListener(reportClickListener);

        // The content text takes neither clicks nor focus, so taps reach the movement method and
        // the highlight listener set below.
        contentView.setClickable(false);
        contentView.setFocusable(false);
        contentView.setClickable(false);

        // Links and long presses in the text go to LinkTouchMovement, and the surrounding content
        // area gets a HighlightTouchListener. Both paint contentLayout with normalColor on a long
        // press and report whiteColor as the colour to restore.
        contentView.setMovementMethod(new LinkTouchMovement(rootView, contentLayout, whiteColor, normalColor));

        contentLayout.setOnTouchListener(new HighlightTouchListener(rootView, contentLayout, whiteColor, normalColor));


        // Full-width line of R.dimen.line_height with a top margin of the item padding;
        // setDiscussBean removes it before each bind.
        divider = new View(getContext());
        dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.line_height));
        int paddingSize1 = getResources().getDimensionPixelSize(R.dimen.dicussbean_padding);
        dividerParams.setMargins(0, paddingSize1, 0, 0);

        divider.setBackgroundColor(emptyColor);


        itemBackgrounds = new int[]{R.drawable.discussbean_white_selector, R.drawable.discussbean_gray_selector};
    }

    /**
     * Records the old scale before replacing it. For example, going from 1.0 to 1.2 leaves
     * prevFontScale at 1.0, so the next bind sees a mismatch and rebuilds every cached Spanned at
     * the new size.
     */
    public void setFontScale(float fontScale) {
        prevFontScale = this.fontScale;
        this.fontScale = fontScale;
    }

    public void setShowReplyText(boolean showReplyText) {
        this.showReplyText = showReplyText;
    }

    public void setSetBackGroundHightLightCallback(HighlightCallback highlightCallback) {
        this.highlightCallback = highlightCallback;
    }

    /**
     * Removing the pending clear first makes repeated highlights restart the 3000 ms timer instead
     * of being cleared early by an older post. Turning the highlight off resets to white at once,
     * without calling highlightCallback.
     */
    public void setBackGroundHightLight(boolean setBackGround) {
        if (null != rootView) {
            rootView.removeCallbacks(clearHighlightTask);
            if (setBackGround) {
                rootView.setBackgroundColor(activity.getResources().getColor(R.color.color_1afff200));
                rootView.postDelayed(clearHighlightTask, 3000);
            } else {
                rootView.setBackgroundColor(whiteColor);
            }
        }
    }

    /**
     * childPosition must not be null. A non-empty child ID is passed to highlightChild, which does
     * nothing in this class; otherwise the whole item is highlighted.
     */
    public void setBackGroundHighLight(DiscussChildPositionBean childPosition, boolean setBackGround) {
        this.childPosition = childPosition;
        if (!TextUtils.isEmpty(childPosition.getChildDiscussId())) {
            highlightChild(childPosition.getChildDiscussId(), setBackGround);
        } else {
            setBackGroundHightLight(setBackGround);
        }
    }

    /**
     * Order matters: setRootData runs before any reply is bound because it refreshes the vote ID
     * lists that isDiscussSupport and isDiscussOppose read for every reply.
     */
    public void setDiscussBean(DiscussBean discussBean, final DetailParam detailParam, boolean hideOppose) {
        this.discussBean = discussBean;
        this.detailParam = detailParam;
        this.hideOppose = hideOppose;

        removeView(divider);
        setRootData(discussBean);


        // Hands the reply container to the recycler before rebuilding, so addChildView can reuse
        // layouts from the previous binding instead of inflating.
        recycler.addScrapView(childContainer);
        List<DiscussBean> children = discussBean.children;
        if (children != null) {
            for (DiscussBean childBean : children) {
                addChildView(childContainer, childBean, 1);
            }
        }
        // Scales are synced only after all replies are bound, so after a scale change every bean
        // in this tree rebuilds its cache, not just the root.
        prevFontScale = fontScale;
    }


    /**
     * Reloads the vote ID lists, then fills name, badges, reply label, avatar, content, vote
     * buttons, time, view tags and the image grid for the root comment.
     */
    protected void setRootData(final DiscussBean discussBean) {
        List<String> supportIds = dataManager.getSupportIdList(prefs);
        List<String> opposelds = dataManager.getOpposeIdList(prefs);
        this.supportIds = supportIds;
        this.opposeIds = opposelds;
        this.userNameText.setText(discussBean.username);
        this.iconLayout.setData(discussBean.user_icon);
        this.contentView.setScaleTextSize(fontScale);

        // With zero replies the label is bare, with no background or padding. Otherwise the saved
        // background and padding return and the count is prefixed: reply_count 5 gives "5回复".
        if (discussBean.reply_count == 0) {
            this.replyText.setBackground(null);
            this.replyText.setPadding(0, 0, 0, 0);
            this.replyText.setText("回复");
        } else {
            this.replyText.setBackground(replyBackground);
            this.replyText.setPadding(replyPadding[0], replyPadding[1], replyPadding[2], replyPadding[3]);
            this.replyText.setText(discussBean.reply_count + "回复");
        }

        // When the preview shows, the label drops back to the plain text even if a count was set
        // above.
        if (!TextUtils.isEmpty(discussBean.reply_text) && showReplyText) {
            replyAllText.setText(discussBean.reply_text);
            this.replyAllText.setVisibility(View.VISIBLE);
            this.replyText.setText("回复");
        } else {
            this.replyAllText.setVisibility(View.GONE);
        }

        // Avatar source: figureurl first, otherwise one built from userid, otherwise an empty
        // string.
        String avatarUrl = "";
        if (!TextUtils.isEmpty(discussBean.figureurl)) {
            avatarUrl = discussBean.figureurl;
        } else if (!TextUtils.isEmpty(discussBean.userid)) {
            avatarUrl = "http://avatar.example/avatar.php?size=small&uid=" + discussBean.userid;
        }
        ImageLoader2.create()
                .setPlaceholderDrawable(PlaceholderDrawables.getAvatarPlaceHolder())
                .setShape(ImageShape.CIRCLE)
                .show(imageIcon, avatarUrl);

        // Reuses the cached Spanned only while the font scale is unchanged. Otherwise it strips
        // image and video labels, marks icon links, renders through setHtml (whose result must be
        // a SpannableStringBuilder for the cast), swaps placeholders for icons and caches the
        // result on the bean.
        if (discussBean.contentSpanned != null && prevFontScale == fontScale) {
            contentView.setText(discussBean.contentSpanned);
        } else {
            String discussContent = discussBean.getDiscussContent();
            String s = CommentUtils.filterImgLabel(discussContent);
            s = CommentUtils.filterVideoLabel(s);
            String contentHtml = convertContent(s);
            Spanned html = contentView.setHtml(contentHtml);
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) html;
            setImageLabel(spannableStringBuilder);
            discussBean.contentSpanned = spannableStringBuilder;
            contentView.setText(discussBean.contentSpanned);
        }
        // An empty rendered text hides the view so it takes no space.
        this.contentView.setVisibility(TextUtils.isEmpty(this.contentView.getText()) ? View.GONE : View.VISIBLE);


        if (hideOppose || CommentUtils.isDisableOppose(discussBean)) {
            this.opposeView.setVisibility(View.GONE);
        } else {
            this.opposeView.setVisibility(View.VISIBLE);
        }

        // Support state merges the stored ID list with the bean's own flag and writes the result
        // back. Oppose state is taken from the bean as it is, unlike replies, which consult
        // opposeIds.
        boolean discussSupport = isDiscussSupport(discussBean);
        discussBean.hasUp = discussSupport;
        this.supportView.setText(discussBean.up);
        this.supportView.setSelected(discussBean.hasUp);
        this.supportView.setChecked(discussBean.hasUp);

        this.opposeView.setText(discussBean.down);
        this.opposeView.setChecked(discussBean.hasDown);
        this.opposeView.setSelected(discussBean.hasDown);


        this.timeText.setText(DateTimeUtils.friendlyTime(discussBean.createtime));
        // Beans are stored as tags on the views the touch handlers receive. tag_1 holds the
        // nesting level, 0 for the root, which onClickDiscussBean receives as its level.
        this.supportView.setTag(discussBean);
        this.opposeView.setTag(discussBean);
        this.contentView.setTag(discussBean);
        this.contentView.setTag(R.id.tag_1, 0);
        this.rootView.setTag(discussBean);
        this.rootView.setTag(R.id.tag_1, 0);
        this.contentLayout.setTag(discussBean);
        this.contentLayout.setTag(R.id.tag_1, 0);

        if (discussBean.img_list != null && discussBean.img_list.length > 0) {
            this.imageGrid.setVisibility(View.VISIBLE);
            GridImageHelper.showGridImage(activity, imageGrid, inflater, discussBean.img_list);
            // ItemClickDelegate keeps the listener the grid already has after showGridImage and
            // calls it first, then reports the tapped image. The position check guards against an
            // index past img_list.
            imageGrid.setOnItemClickListener(new ItemClickDelegate(imageGrid.getOnItemClickListener()) {
                @Override
                public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                    super.onItemClick(parent, view, position, id);
                    if (discussListener != null && discussBean != null && discussBean.img_list != null && position < discussBean.img_list.length) {
                        discussListener.onClickItemImage(discussBean.img_list[position]);
                    }
                }
            });
        } else {
            this.imageGrid.setVisibility(View.GONE);
        }


        // Compact mode: 15 sp text, a wrap-content name row, 6 dp content and time margins and 14
        // dp top padding.
        if (smallSize) {
            this.contentView.setTextSize(15);
            this.nameContainer.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            ((MarginLayoutParams) this.contentView.getLayoutParams()).topMargin = ScreenUtils.dip2px(getContext(), 6);
            this.contentLayout.setPadding(this.contentLayout.getPaddingLeft(), ScreenUtils.dip2px(getContext(), 14), this.contentLayout.getPaddingRight(), 0);
            ((MarginLayoutParams) this.timeContainer.getLayoutParams()).topMargin = ScreenUtils.dip2px(getContext(), 6);
        }
    }


    /**
     * Binds one reply into a recycled or newly inflated DiscussLayout, appends it to container,
     * then recurses into its own replies with level + 1, so nested replies sit inside their
     * parent's layout. Every handler here captures this reply's bean and reports the root bean
     * beside it.
     */
    protected void addChildView(ViewGroup container, final DiscussBean discussBean, final int level) {

        DiscussLayout childView = recycler.getScrapView();
        if (childView == null) {
            childView = (DiscussLayout) inflater.inflate(R.layout.layout_discusssbean, container, false);
        }
        TextView childUserNameText = (TextView) childView.findViewById(R.id.item_detailcontent_comment_userName_textView);
        ScaleHtmlView childContentView = (ScaleHtmlView) childView.findViewById(R.id.item_detailcontent_comment_content_htmlView);
        childContentView.setOnClickLinkListener(linkClickListener);
        TextView childTimeText = (TextView) childView.findViewById(R.id.item_detailcontent_comment_time_textView);
        FixGridView childGrid = (FixGridView) childView.findViewById(R.id.item_detailcontent_img_gridView);
        childContentView.setScaleTextSize(fontScale);

        childUserNameText.setText(discussBean.username);
        // Same cache rule as the root: the cached spans are reused only while the font scale is
        // unchanged.
        if (discussBean.contentSpanned != null && prevFontScale == fontScale) {
            childContentView.setText(discussBean.contentSpanned);
        } else {

            String discussContent = discussBean.getDiscussContent();
            String s = CommentUtils.filterImgLabel(discussContent);
            s = CommentUtils.filterVideoLabel(s);
            String contentHtml = convertContent(s);

            Spanned html = childContentView.setHtml(contentHtml);
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) html;
            setImageLabel(spannableStringBuilder);
            discussBean.contentSpanned = spannableStringBuilder;
            childContentView.setText(discussBean.contentSpanned);
        }

        if (smallSize) {
            childContentView.setTextSize(15);
            ((MarginLayoutParams) childContentView.getLayoutParams()).topMargin = 0;
        }
        childContentView.setVisibility(TextUtils.isEmpty(childContentView.getText()) ? View.GONE : View.VISIBLE);
        childUserNameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discussListener != null) {
                    discussListener.onClickUserIcon(v, discussBean, DiscussBeanView.this.discussBean);
                }
            }
        });

        // A reply tap on a child passes null as the view, so listeners cannot rely on the TextView
        // argument here.
        TextView child_replyText = (TextView) childView.findViewById(R.id.item_comment_reply_textView);
        child_replyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discussListener != null) {
                    discussListener.onClickReplyListener(null, discussBean, DiscussBeanView.this.discussBean);
                }
            }
        });


        SupportOpposeCheckTextView childSupportView = (SupportOpposeCheckTextView) childView.findViewById(R.id.item_detailcontent_comment_support_checkedTextView);
        SupportOpposeCheckTextView childOpposeView = (SupportOpposeCheckTextView) childView.findViewById(R.id.item_detailcontent_comment_oppose_checkedTextView);

        if (hideOppose || CommentUtils.isDisableOppose(discussBean)) {
            childOpposeView.setVisibility(View.GONE);
        } else {
            childOpposeView.setVisibility(View.VISIBLE);
        }

        boolean discussSupport = isDiscussSupport(discussBean);
        discussBean.hasUp = discussSupport;
        childSupportView.setText(discussBean.up);
        childSupportView.setIsClick(false);
        childSupportView.setSelected(discussBean.hasUp);
        childSupportView.setChecked(discussBean.hasUp);

        // Unlike the root, a reply's oppose state is recomputed from opposeIds and overwrites
        // hasDown.
        boolean discussOppose = isDiscussOppose(discussBean.id);
        discussBean.hasDown = discussOppose;
        childOpposeView.setText(discussBean.down);
        childOpposeView.setIsClick(false);
        childOpposeView.setChecked(discussBean.hasDown);
        childOpposeView.setSelected(discussBean.hasDown);

        childSupportView.setTag(discussBean);
        childOpposeView.setTag(discussBean);


        childSupportView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (discussListener != null) {
                    discussListener.onClickSupport(v, discussBean, DiscussBeanView.this.discussBean);
                }
            }
        });
        childOpposeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discussListener != null) {
                    discussListener.onClickOppose(v, discussBean, DiscussBeanView.this.discussBean);
                }
            }
        });

        // Alternates backgrounds by depth: level 1 gives index 1 (gray selector), level 2 gives
        // index 0 (white), and level 3 gives gray again.
        int index = level % itemBackgrounds.length;
        childView.setBackgroundResource(itemBackgrounds[index]);
        childTimeText.setText(DateTimeUtils.friendlyTime(discussBean.createtime));
        childContentView.setTag(discussBean);
        childContentView.setTag(R.id.tag_1, level);
        childView.setTag(discussBean);
        childView.setTag(R.id.tag_1, level);

        // Both handlers use the reply layout itself as the highlighted view, painting it with
        // pressedColor on a long press and reporting grayColor as its resting colour.
        childView.setOnTouchListener(new HighlightTouchListener(childView, childView, grayColor, pressedColor));
        childContentView.setMovementMethod(new LinkTouchMovement(childView, childView, grayColor, pressedColor));

        if (discussBean.img_list != null && discussBean.img_list.length > 0) {
            childGrid.setVisibility(View.VISIBLE);
            GridImageHelper.showGridImage(activity, childGrid, inflater, discussBean.img_list);
            childGrid.setOnItemClickListener(new ItemClickDelegate(childGrid.getOnItemClickListener()) {
                @Override
                public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                    super.onItemClick(parent, view, position, id);
                    if (discussListener != null && discussBean != null && discussBean.img_list != null && position < discussBean.img_list.length) {
                        discussListener.onClickItemImage(discussBean.img_list[position]);
                    }
                }
            });
        } else {
            childGrid.setVisibility(View.GONE);
        }

        // Added before recursing, so a reply's own replies are appended inside childView after its
        // fields.
        container.addView(childView);


        if (discussBean.children != null) {
            List<DiscussBean> children = discussBean.children;
            for (DiscussBean childBean : children) {
                addChildView(childView, childBean, level + 1);
            }
        }
    }


    /**
     * Alternative wiring that highlights rootView instead of contentLayout, replacing the handlers
     * set in init.
     */
    protected void setupTouchHandlers() {
        contentView.setMovementMethod(new LinkTouchMovement(this, rootView, whiteColor, normalColor));

        contentLayout.setOnTouchListener(new HighlightTouchListener(this, rootView, whiteColor, normalColor));
    }


    /**
     * Opens the report screen with the root comment's content, id, author and update time; it does
     * nothing until a bean is bound.
     */
    View.OnClickListener reportClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (discussBean != null) {
                ReportActivity.open(v.getContext(), 0, discussBean.getDiscussContent(), discussBean.id, null, discussBean.username, discussBean.updatetime);

            }
        }
    };

    /**
     * Posted by setBackGroundHightLight. It restores white, then notifies highlightCallback, which
     * is called only on this timed path.
     */
    Runnable clearHighlightTask = new Runnable() {
        @Override
        public void run() {
            rootView.setBackgroundColor(whiteColor);
            if (highlightCallback != null) {
                highlightCallback.callback();
            }
        }
    };

    /**
     * Shared by the avatar and the name; the root bean fills both bean arguments.
     */
    private View.OnClickListener userIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (discussListener != null) {
                discussListener.onClickUserIcon(v, discussBean, discussBean);
            }
        }
    };


    /**
     * Handles link clicks, taps and long presses on the comment text.
     */
    public class LinkTouchMovement extends BaseMovementMethod {
        /**
         * pressCount counts downs whose long-press checks are still pending, and released, moved
         * and handled describe the current gesture. downX and downCenterY hold the pointer
         * centroid at down, and downY holds the raw y that is reported.
         */
        private View parentView;
        private boolean handled = false;
        private Runnable longPressTask;
        private int pressCount;
        private int normalColor;
        private int pressedColor;
        private boolean released;
        private float downX;
        private float downY;
        View currentView;
        private float downCenterY;
        private boolean moved;

        /**
         * childView is not stored. The third argument becomes the colour reported to the listener,
         * and the fourth the colour painted on a long press.
         */
        public LinkTouchMovement(View childView, View parentView, int whiteColor, int normalColor) {
            this.parentView = parentView;
            this.normalColor = whiteColor;
            this.pressedColor = normalColor;

            // Runs after the long-press timeout for every down. Older checks are never cancelled,
            // so pressCount lets only the newest one act. For example, two quick taps make the
            // count 2: the first check drops it to 1 and exits, and the second reaches 0 and acts
            // only if that touch is still held and unmoved.
            longPressTask = new Runnable() {
                @Override
                public void run() {
                    pressCount--;
                    if (pressCount > 0 || released || moved) {
                        return;
                    }
                    // Marking the gesture handled keeps the later ACTION_UP from also firing a
                    // link or a reply.
                    handled = true;
                    LinkTouchMovement.this.parentView.setBackgroundColor(LinkTouchMovement.this.pressedColor);
                    float downY = LinkTouchMovement.this.downY;
                    if (discussListener != null) {
                        // A true tag under the widget's own id, which is reset to false on every
                        // event, skips the report even though the highlight is already painted.
                        if ((Boolean) currentView.getTag(currentView.getId())) {
                            return;
                        }
                        DiscussBean bean = (DiscussBean) currentView.getTag();
                        Object tag1 = currentView.getTag(R.id.tag_1);
                        int index = 0;
                        if (tag1 != null) {
                            index = (int) tag1;
                        }
                        discussListener.onClickDiscussBean(currentView, downY, index, bean, discussBean, LinkTouchMovement.this.parentView, LinkTouchMovement.this.normalColor);
                    }
                }
            };
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // Resets the skip flag that the long-press task checks, at the start of every event.
            widget.setTag(widget.getId(), false);

            // Centroid of the pointers still down; on ACTION_POINTER_UP the lifting pointer is
            // left out. For example, pointers at x 100 and 300 give cx 200, and if the second is
            // lifting, cx is 100.
            final int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
            final boolean isPointerUp = (actionMasked ==
                    MotionEvent.ACTION_POINTER_UP);
            final int skipIndex = isPointerUp ? event.getActionIndex() : -1;
            int count = event.getPointerCount();
            float cx = 0, cy = 0, div = 0;

            for (int i = 0; i < count; i++) {
                if (skipIndex == i) {
                    continue;
                }
                cx += event.getX(i);
                cy += event.getY(i);
                div++;
            }

            cx /= div;
            cy /= div;

            currentView = widget;
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                downY = event.getY();
                downX = cx;
                downCenterY = cy;
                pressCount++;
                released = false;
                moved = false;
                handled = false;
                // Each down schedules its own check through the outer view's message queue.
                postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
            }
            if (action == MotionEvent.ACTION_MOVE) {
                int ddx = (int) (cx - downX);
                int ddy = (int) (cy - downCenterY);
                if (Math.sqrt(ddx * ddx + ddy * ddy) > touchSlop) {
                    moved = true;
                }
            }
            // A release with no long press first tries a link under the finger; if none is hit,
            // the tap is reported as a reply to the widget's bean. Only a link hit returns true.
            if (action == MotionEvent.ACTION_UP) {
                released = true;
                if(!handled) {
                    boolean b = clickLink(widget, buffer, event);
                    if (!b && discussListener != null) {
                        discussListener.onClickReplyListener(null, (DiscussBean) currentView.getTag(), discussBean);
                    }
                    return b;
                }
            }
            if (action == MotionEvent.ACTION_CANCEL) {
                released = true;
            }
            return false;
        }

        /**
         * Drops any selection when text is attached, so no earlier selection stays highlighted.
         */
        @Override
        public void initialize(TextView widget, Spannable text) {
            Selection.removeSelection(text);
        }

        /**
         * Maps the touch into layout coordinates by removing the total padding and adding the
         * scroll, then finds the line and character offset there. For example, a touch at y 40
         * with 10 px top padding and no scroll looks up the line at y 30. The first ClickableSpan
         * covering that offset is fired.
         */
        public boolean clickLink(TextView widget, Spannable buffer, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length > 0) {
                links[0].onClick(widget);
                return true;
            } else {
                Selection.removeSelection(buffer);
                return false;
            }
        }
    }


    /**
     * Handles taps and long presses on a comment item.
     */
    private class HighlightTouchListener implements OnTouchListener {
        /**
         * Same gesture state as LinkTouchMovement, with pressedView holding the view of the latest
         * event.
         */
        private View parentView;
        private boolean handled = false;
        private Runnable longPressTask;
        private int pressCount;
        private int normalColor;
        private int pressedColor;
        private boolean released;
        private float downX;
        private float downY;
        View pressedView;
        private float downCenterY;
        private boolean moved;

        HighlightTouchListener(View childView, View parentView, int whiteColor, int normalColor) {
            this.parentView = parentView;
            this.normalColor = whiteColor;
            this.pressedColor = normalColor;

            // Same pending-check scheme as LinkTouchMovement, with an extra guard that skips the
            // report once the hosting Activity is finishing.
            longPressTask = new Runnable() {
                @Override
                public void run() {
                    pressCount--;
                    if (pressCount > 0 || released || moved) {
                        return;
                    }
                    handled = true;
                    HighlightTouchListener.this.parentView.setBackgroundColor(HighlightTouchListener.this.pressedColor);
                    float downY = HighlightTouchListener.this.downY;
                    if (discussListener != null) {
                        if ((Boolean) pressedView.getTag(pressedView.getId())) {
                            return;
                        }
                        DiscussBean bean = (DiscussBean) pressedView.getTag();
                        Object tag1 = pressedView.getTag(R.id.tag_1);
                        int index = 0;
                        if (tag1 != null) {
                            index = (int) tag1;
                        }
                        if (getContext() == null || ((Activity) getContext()).isFinishing()) return;
                        discussListener.onClickDiscussBean(pressedView, downY, index, bean, discussBean, HighlightTouchListener.this.parentView, HighlightTouchListener.this.normalColor);
                    }
                }
            };
        }


        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            // Resets the skip flag that both the long-press task and the posted reply check.
            v.setTag(v.getId(), false);

            final int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
            final boolean isPointerUp = (actionMasked ==
                    MotionEvent.ACTION_POINTER_UP);
            final int skipIndex = isPointerUp ? event.getActionIndex() : -1;
            int count = event.getPointerCount();
            float cx = 0, cy = 0, div = 0;

            for (int i = 0; i < count; i++) {
                if (skipIndex == i) {
                    continue;
                }
                cx += event.getX(i);
                cy += event.getY(i);
                div++;
            }

            cx /= div;
            cy /= div;

            pressedView = v;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    downX = cx;
                    downCenterY = cy;
                    pressCount++;
                    released = false;
                    moved = false;
                    handled = false;
                    postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                    break;
                // The reply report is posted rather than run at once, and the skip tag is read
                // again when it runs, so a flag set to true later in the same event pass still
                // stops it.
                case MotionEvent.ACTION_UP:
                    released = true;
                    if (!handled) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if ((Boolean) v.getTag(v.getId())) {
                                    return;
                                }
                                if (discussListener != null) {

                                    discussListener.onClickReplyListener(null, (DiscussBean) v.getTag(), discussBean);
                                }
                            }
                        });
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    int ddx = (int) (cx - downX);
                    int ddy = (int) (cy - downCenterY);
                    if (Math.sqrt(ddx * ddx + ddy * ddy) > touchSlop) {
                        moved = true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    released = true;
                    break;
            }
            // HtmlView targets return false so their movement method still sees the event. Other
            // views consume it, which keeps MOVE and UP arriving after DOWN.
            if (v instanceof HtmlView) {
                return false;
            }
            return true;
        }
    }

    /**
     * True when the ID is in the stored support list; otherwise the bean's own hasUp flag decides.
     */
    public boolean isDiscussSupport(DiscussBean discussBean) {
        if (discussBean != null && supportIds != null && supportIds.contains(discussBean.id)) {
            return true;
        }
        return discussBean.hasUp;
    }

    /**
     * An empty ID, or lists not yet loaded by setRootData, counts as not opposed.
     */
    public boolean isDiscussOppose(String discussId) {
        if (!TextUtils.isEmpty(discussId) && opposeIds != null) {
            return opposeIds.contains(discussId);
        }
        return false;
    }

    public DiscussBean getDiscussBean() {
        return discussBean;
    }

    /**
     * Both constructors need an Activity context, because init casts it.
     */
    public DiscussBeanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscussBeanView(Activity context) {
        super(context);
        init();
    }

    public DiscussActionListener getOnDiscusssListenner() {
        return discussListener;
    }

    public void setOnDiscusssListenner(DiscussActionListener discussListener) {
        this.discussListener = discussListener;
    }


    private View.OnClickListener supportClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (discussListener != null) {
                discussListener.onClickSupport(v, discussBean, discussBean);
            }
        }
    };


    /**
     * Pads a reply's unfold area by its place among the root's direct replies, compared by
     * identity. The first reply gets 12 dp top padding and a 7 dp top margin, later ones 16 dp and
     * 0, and the last also gets 12 dp bottom padding. An empty list leaves it untouched.
     */
    private void setDisscussViewPadding(DiscussBean discussBean, View unfoldLayout) {
        List<DiscussBean> children = this.discussBean.children;
        int topPadding = 0, bottomPadding = 0;
        if (children.isEmpty()) {
            return;
        }
        if (children.get(0) == discussBean) {
            topPadding = ScreenUtils.dip2px(getContext(), 12);
            ((MarginLayoutParams) unfoldLayout.getLayoutParams()).topMargin = ScreenUtils.dip2px(getContext(), 7);
        } else {
            topPadding = ScreenUtils.dip2px(getContext(), 16);
            ((MarginLayoutParams) unfoldLayout.getLayoutParams()).topMargin = ScreenUtils.dip2px(getContext(), 0);
        }
        if (children.get(children.size() - 1) == discussBean) {
            bottomPadding = ScreenUtils.dip2px(getContext(), 12);
        }
        unfoldLayout.setPadding(unfoldLayout.getPaddingLeft(), topPadding, unfoldLayout.getPaddingRight(), bottomPadding);
    }


    /**
     * Routes a tap on the given view to onChildDiscussClickListener with a null view argument,
     * reporting the root bean alongside the reply.
     */
    protected void bindChildClick(View child_replyText, final DiscussBean discussBean) {
        child_replyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discussListener != null) {
                    discussListener.onChildDiscussClickListener(null, discussBean, DiscussBeanView.this.discussBean);
                }
            }
        });
    }

    protected void setChildClickLinkListener(ScaleHtmlView childContentView) {
        if (childContentView != null) {
            childContentView.setOnClickLinkListener(linkClickListener);
        }
    }

    protected void notifyUserIconClick(View v, DiscussBean discussBean) {
        if (discussListener != null) {
            discussListener.onClickUserIcon(v, discussBean, this.discussBean);
        }
    }


    // Prefixes links marked with data-icon="1" with the image label placeholder.
    private String convertContent(String content) {
        // Parses the comment as a document and prefixes the text of each anchor whose data-icon is
        // exactly "1", so <a data-icon="1">photo</a> gets the text "[imageicon]photo". It returns
        // the body's inner HTML; any exception returns the input unchanged.
        try {
            Document document = Jsoup.parse(content);

            for (Element element : document.select("a[data-icon]")) {
                if (element.attr("data-icon").equals("1")) {
                    element.text(imageLabel + element.text());
                }
            }
            String html = document.body().html();
            return html;

        } catch (Exception e) {
            return content;
        }
    }

    // Replaces each image label placeholder with the image icon.
    private void setImageLabel(SpannableStringBuilder spannableStringBuilder) {
        try {
            // Covers every occurrence with its own drawable span. For example, "a[imageicon]b"
            // gets a span over 1 to 12, then the search resumes at 2 and finds nothing. An
            // exception is printed and leaves the spans set so far in place.
            int index = spannableStringBuilder.toString().indexOf(imageLabel);
            while (index > -1) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_discuss_image);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                OffsetImageSpan drawableSpan = new OffsetImageSpan(drawable);
                spannableStringBuilder.setSpan(drawableSpan, index, index + imageLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = spannableStringBuilder.toString().indexOf(imageLabel, index + 1);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DefaultLinkClickListener linkHandler = new DefaultLinkClickListener();

    /**
     * The listener is told first, then the default handler gets a chance. If neither handles the
     * link and UrlRouter cannot open it locally, a WebActivity is started only when activity or
     * detailParam is null. The method always reports the click as consumed.
     */
    private HtmlView.OnLinkClickListener linkClickListener = new HtmlView.OnLinkClickListener() {
        @Override
        public boolean onclick(HtmlView view, String url) {
            Context context = getContext();
            if (discussListener != null) {
                discussListener.OnClickLinkListener(view, url);
            }
            if (linkHandler != null && linkHandler.onclick(view, url)) {
                return true;
            }

            if (!UrlRouter.openLocalPage(context, url, referUrl) && (activity == null || detailParam == null)) {
                Intent i = new Intent(context, WebActivity.class);
                i.putExtra("web_parameter", new WebParameter(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
            return true;
        }


    };

    /**
     * Wraps an existing grid listener so it still runs before this view's own handling; a null
     * delegate is skipped.
     */
    class ItemClickDelegate implements AdapterView.OnItemClickListener {
        AdapterView.OnItemClickListener delegate;

        ItemClickDelegate(AdapterView.OnItemClickListener delegate) {
            this.delegate = delegate;
        }


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (delegate != null) {
                delegate.onItemClick(parent, view, position, id);
            }
        }
    }

    protected Object parentListView;

    /**
     * Resolves the enclosing list only while none is stored, so it runs again on a later attach if
     * the first search found nothing.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null == parentListView) {
            attachListView();
        }
    }

    /**
     * Walks up the parents until a ListView or RecyclerView is found; reaching the top stores
     * null.
     */
    private void attachListView() {
        ViewParent parent = getParent();
        while (!(parent instanceof ListView) && !(parent instanceof RecyclerView) && parent != null) {
            parent = parent.getParent();
        }
        parentListView = parent;
    }

    public DiscussChildPositionBean getChildPositionBean() {
        return childPosition;
    }

    public void setSmallSize(boolean smallSize) {
        this.smallSize = smallSize;
    }

    protected View getExtraView(String s) {
        return null;
    }

    protected void highlightChild(String childDiscussId, boolean setBackGround) {

    }

    public interface HighlightCallback {
        void callback();
    }

    /**
     * Callbacks for user actions. Where two beans are passed, the first is the item acted on and
     * the second the root comment of this view.
     */
    public interface DiscussActionListener {

        void onClickItemImage(DiscussBean.ImageObject image);

        void onClickUserIcon(View v, DiscussBean childBean, DiscussBean rootBean);

        void onClickReplyListener(TextView childView, DiscussBean childBean, DiscussBean rootBean);

        void OnClickLinkListener(HtmlView view, String url);

        void onClickSupport(View v, DiscussBean childBean, DiscussBean rootBean);

        void onClickOppose(View v, DiscussBean childBean, DiscussBean rootBean);

        /**
         * v is the touched view, y its down y, level its tag_1 value, parentView the highlighted
         * view and normalColor the colour to restore it to.
         */
        void onClickDiscussBean(View v, float y, int level, DiscussBean bean, DiscussBean rootBean, View parentView, int normalColor);

        void onMoreClick();

        void onChildDiscussClickListener(TextView v, DiscussBean childBean, DiscussBean rootBean);

        void onClickVideo(DiscussBean discussBean, DiscussBean rootBean);
    }
}
