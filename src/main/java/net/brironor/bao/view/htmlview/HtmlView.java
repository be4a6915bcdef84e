/*
 * Text view that renders an HTML string, turning its links into clickable spans and bracketed
 * emoji names into inline bitmaps. setHtml cancels and forgets the previous content's images, then
 * parses with Html.fromHtml using this view as image getter, so each img tag calls getDrawable.
 * getDrawable builds a UrlDrawable through the factory, starts its load and keeps it in the
 * drawables list. When an image arrives, the shared change listener re-lays out and redraws the
 * view. Attaching to a window reloads the listed drawables and detaching cancels them.
 */
package net.brironor.bao.view.htmlview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.text.Html;
import android.text.ParcelableSpan;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.brironor.bao.R;
import net.brironor.bao.base.WebActivity;
import net.brironor.bao.view.emoji.EmojiResourceManager;

import unnamed.ScreenUtils;
import unnamed.UrlRouter;

/**
 * html显示控件。
 */
public class HtmlView extends AppCompatTextView implements Html.ImageGetter {

    /**
     * Copied into each MyURLSpan when setHtml runs, so a later change affects only the next
     * setHtml; 0 means no override.
     */
    private int linkColor;

    /**
     * Default to the screen size in init; the default factory reads them at creation time, so
     * setters affect only drawables created afterwards.
     */
    private int drawableMaxHeight;
    private int drawableMaxWidth;

    /**
     * Drawables of the current HTML, kept so their loads can be cancelled or restarted together.
     */
    private List<UrlDrawable> drawables = new ArrayList<>();

    private DrawableFactory drawableFactory = new DrawableFactory() {
        @Override
        public UrlDrawable create(Context context, String url, int maxWidth, int maxHeight) {
            // Ignores the passed context and size arguments and uses the view's context and
            // current size fields instead.
            return new UrlDrawable(HtmlView.this.getContext(), url, drawableMaxWidth, drawableMaxHeight);
        }

    };

    /**
     * Changes how img drawables are built for later setHtml calls only.
     */
    public void setmDrawableFactory(DrawableFactory mDrawableFactory) {
        this.drawableFactory = mDrawableFactory;
    }

    /**
     * Shared by all drawables: an image arriving late changes its bounds, so the text needs a new
     * layout and not just a redraw.
     */
    private UrlDrawable.DrawableChangeListener drawableChangeListener = new UrlDrawable.DrawableChangeListener() {
        @Override
        public void onChange(Drawable drawable) {
            HtmlView.this.requestLayout();
            HtmlView.this.invalidate();
        }
    };

    private OnLinkClickListener linkListener;

    public HtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HtmlView(Context context) {
        super(context);
        init();
    }

    /**
     * Runs from every constructor; applyLinkMovement is overridable so a subclass can leave out
     * link tapping.
     */
    private void init() {

        DisplayMetrics screenSize = ScreenUtils.getDisplayMetrics(getContext());
        drawableMaxHeight = screenSize.heightPixels;
        drawableMaxWidth = screenSize.widthPixels;

        applyLinkMovement();
    }

    protected void applyLinkMovement() {
        setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * The parameter holds a colour value; it takes effect at the next setHtml.
     */
    public void setLinkColor(int drawable){
        this.linkColor=drawable;
    }

    /**
     * Replaces the URLSpans from Html.fromHtml so taps go through OnLinkClickListener and then the
     * app router, and links are drawn with a chosen colour and no underline.
     */
    public static class MyURLSpan extends ClickableSpan implements ParcelableSpan {

        private final String url;
        private OnLinkClickListener linkListener;
        private Context context;
        private int linkColor;

        public MyURLSpan(String url,int linkColor, OnLinkClickListener linkListener, Context context) {
            this.url = url;
            this.linkListener = linkListener;
            this.context = context;
            this.linkColor=linkColor;
        }

        /**
         * Restores only the URL; listener, context and colour stay null or 0, so a restored span
         * uses the paint's link colour and the default click path.
         */
        public MyURLSpan(Parcel src) {
            url = src.readString();
        }

        @Override
        public int getSpanTypeId() {
            // Reports the same span type id as a platform URLSpan.
            return new URLSpan(url).getSpanTypeId();
        }

        public int getSpanTypeIdInternal() {
            return 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void writeToParcelInternal(Parcel dest, int flags) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        public String getURL() {
            return url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The resource colour applies when a context exists, else the paint's link colour; a
            // non-zero linkColor overrides both, so a colour value of 0 counts as unset.
            ds.setColor(context == null ? ds.linkColor : context.getResources().getColor((R.color.text_color_5178b9)));
            if(linkColor!=0){
                ds.setColor(linkColor);
            }
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // A listener returning true consumes the tap; a null listener or false falls through
            // to routing. The cast requires the widget to be an HtmlView.
            boolean click = linkListener != null ? linkListener.onclick((HtmlView) widget, url) : false;
            if (!click) {

                widget.setTag(widget.getId(), true);

                // Tries an in-app page first and opens a web page only when the router reports it
                // could not handle the URL.
                if (!UrlRouter.openLocalPage(widget.getContext(), getURL())) {

                    WebActivity.open(widget.getContext(), getURL());
                }
            }
        }
    }

    public interface OnLinkClickListener {
        boolean onclick(HtmlView view, String url);
    }

    public OnLinkClickListener getOnClickLinkListener() {
        return linkListener;
    }

    public void setOnClickLinkListener(OnLinkClickListener linkListener) {
        this.linkListener = linkListener;
    }

    /**
     * Null or empty input becomes an empty string. Returns the same builder that was set as the
     * text.
     */
    public Spanned setHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            html = "";
        }
        // Cancel before clearing: once the list is emptied the old loads can no longer be reached,
        // and a late image would still relayout this view through the change listener.
        cancleRequest();
        drawables.clear();

        // Each img tag calls back into getDrawable during this call, refilling drawables.
        Spanned spanned = Html.fromHtml(html, this, null);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanned);


        int end = stringBuilder.length();
        int start = 0;
        // Each span's range is read before it is removed, and its replacement takes the same
        // range.
        URLSpan[] links = stringBuilder.getSpans(start, end, URLSpan.class);
        if (links != null) {
            for (URLSpan span : links) {
                start = stringBuilder.getSpanStart(span);
                end = stringBuilder.getSpanEnd(span);
                stringBuilder.removeSpan(span);
                stringBuilder.setSpan(new MyURLSpan(span.getURL(),linkColor, linkListener, getContext()), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // The cast applies to the text size before scaling: 40.9px becomes 40, times 12 is 480,
        // divided by 10 gives a 48px emoji.
        int emojiSize = (int) getTextSize() * 12 / 10;
        //过滤emoji表情
        Pattern emoji = Pattern.compile("\\[([\u4E00-\u9FA5\\w])+\\]");

        // Matches a bracketed run of CJK ideographs or word characters; the whole match, brackets
        // included, is the name looked up. Only spans are added, so the matcher's positions stay
        // valid.
        Matcher matcher = emoji.matcher(stringBuilder);
        // Any exception ends emoji replacement; emoji already replaced keep their spans and the
        // text is still set below.
        try {
            while (matcher.find()) {
                String em = matcher.group();
                int start_em = matcher.start();
                //将emoji表情替换成图片
                if (EmojiResourceManager.getInstance().getImgByName(em) != null) {

                    Bitmap bitmap = EmojiResourceManager.getInstance().getBitmap(getContext(), em, emojiSize);

                    stringBuilder.setSpan(new OffsetImageSpan(getContext(), bitmap), start_em, start_em + em.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
        }

        setText(stringBuilder);
        return stringBuilder;
    }


    public void setDrawableMaxHeight(int drawableMaxHeight) {
        this.drawableMaxHeight = drawableMaxHeight;
    }

    public void setDrawableMaxWidth(int drawableMaxWidth) {
        this.drawableMaxWidth = drawableMaxWidth;
    }

    @Override
    public Drawable getDrawable(String url) {

        // The drawable is listed before its image arrives so cancelRequest and requestLoad can
        // reach it; the image shows later through the change listener.
        UrlDrawable drawable = drawableFactory != null ? drawableFactory.create(getContext(), url, drawableMaxWidth, drawableMaxHeight) : null;
        drawable.loadImageIfNecessary();
        drawable.setOnDrawableChangeListener(drawableChangeListener);

        drawables.add(drawable);
        return drawable;
    }

    public void cancleRequest() {
        for (UrlDrawable urlDrawable : drawables) {
            urlDrawable.cancleRequest();
        }
    }

    public void requestLoad() {
        for (UrlDrawable urlDrawable : drawables) {
            urlDrawable.loadImageIfNecessary();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts loads for the current drawables, pairing with the cancel done on detach.
        requestLoad();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending loads are cancelled before the view finishes leaving its window.
        cancleRequest();
        super.onDetachedFromWindow();
    }

    public interface DrawableFactory {
        UrlDrawable create(Context context, String url, int maxWidth, int maxHeight);
    }
}
