/*
 * Renders the replies under one comment as a vertical list in a tinted, padded box. For each
 * child, setData inflates a row and builds HTML of the form "name[image]：content", with a marker
 * put in front of the text of icon-flagged links. It parses that HTML through
 * ScaleHtmlView.setHtml, then colours the leading name and makes it clickable, swaps the markers
 * for drawable spans, and fills an image grid. Clicks go to the parent DiscussBeanView, so
 * setParent must come before setData. Each row is tagged with its bean so getTargetDiscussView can
 * find it by id.
 */
package net.brironor.bao.view.discuss;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.uitls.CommentUtils;
import net.brironor.bao.view.FixGridView;
import net.brironor.bao.view.htmlview.OffsetImageSpan;
import net.brironor.bao.view.htmlview.ScaleHtmlView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import unnamed.GridImageHelper;
import unnamed.ScreenUtils;

public class HotDiscussChildView extends LinearLayout {
    /**
     * Required before setData, which calls it for every row to attach link, row and name click
     * handling.
     */
    private DiscussBeanView parentView;
    private float densityScale = 2f;
    /**
     * Literal text appended after a verified user's name.
     */
    private String imageTag = "[image]";//认证标志
    /**
     * Put in front of icon-flagged link text by convertContent and later drawn as an image by
     * setImageLabel.
     */
    private String iconTag = "[imageicon]";//图标
    private String separator = "：";

    public HotDiscussChildView(Context context) {
        this(context, null);
    }

    public HotDiscussChildView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotDiscussChildView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.color_f5f6fa));
        int px = ScreenUtils.dip2px(getContext(), 13);
        int px2 = ScreenUtils.dip2px(getContext(), 15);
        setPadding(px, px2, px, px2);
        inflater = LayoutInflater.from(getContext());
        if(context!=null) {
            DisplayMetrics dm = ScreenUtils.getDisplayMetrics(context);
            if (dm != null) {
                // Half the display density, e.g. density 3.0 gives 1.5; stays 2 when no metrics
                // are available.
                densityScale = 1f*dm.density/2;
            }
        }
    }

    public void setParent(DiscussBeanView parent) {
        parentView = parent;
    }

    /**
     * 显示子评论列表及“更多回复”
     */
    public void setData(final DiscussBean data, float fontScale, boolean smallSize) {
        // children must be non-null; the rows are rebuilt from scratch on every call.
        List<DiscussBean> list = data.children;
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final DiscussBean bean = list.get(i);
            // Every row but the last gets a bottom margin, e.g. with 3 children rows 0 and 1 do.
            boolean showMargin = i != list.size() - 1;
            LinearLayout rootView = generateDiscussView(showMargin, smallSize);
            ScaleHtmlView tvContent = (ScaleHtmlView) rootView.findViewById(R.id.tv_content);
            FixGridView imgGridView = (FixGridView) rootView.findViewById(R.id.img_gridView);
            rootView.setTag(R.id.tag_discuss, bean);

            //监听HTML内链接的点击事件
            parentView.setChildClickLinkListener(tvContent);

            // The cast requires setHtml to return a SpannableStringBuilder; the spans added below
            // are set on it and then shown again with setText.
            SpannableStringBuilder ssb = (SpannableStringBuilder) tvContent.setHtml(generateContent(bean));
            // The name span covers offsets 0 to name length, which relies on generateContent
            // putting the username first.
            setUserNameColor(ssb, bean);
            setImageLabel(ssb);
            setImageView(imgGridView, bean);
            tvContent.setText(ssb);

            tvContent.setScaleTextSize(fontScale);
            parentView.bindChildClick(tvContent, bean);
            parentView.bindChildClick(rootView, bean);
        }
        // A "more replies" line is appended after the rows when reply_text is set; it gets a 6 dp
        // top margin in small size, and a null movement method makes it not respond to clicks.
        if (!TextUtils.isEmpty(data.reply_text)) {
            ScaleHtmlView htmlView = (ScaleHtmlView) LayoutInflater.from(getContext()).inflate(R.layout.item_more_discuss, this, false);
            if(smallSize && htmlView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
                ((MarginLayoutParams) htmlView.getLayoutParams()).topMargin=ScreenUtils.dip2px(getContext(),6);
            }
            htmlView.setText(data.reply_text);
            htmlView.setScaleTextSize(fontScale);
            htmlView.setMovementMethod(null);//设置后不能点击。
            addView(htmlView);
        }
    }

    /**
     * 生成评论item
     */
    private LinearLayout generateDiscussView(final boolean showMargin, boolean smallSize) {
        // Inflated without attaching and then added with new params; the gap is 5 dp in small size
        // and 12 dp otherwise.
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_discuss_child, this, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootView.setBackgroundColor(0);
        if (showMargin) {
            layoutParams.bottomMargin = ScreenUtils.dip2px(getContext(), smallSize?5:12);
        }
        addView(rootView, layoutParams);
        return rootView;
    }

    /**
     * 生成评论内容
     */
    private String generateContent(final DiscussBean bean) {
        // Example: username "Ann", u_verified "1" and content "hi" give "Ann[image]：hi";
        // CommentUtils strips image and video labels from the content first.
        StringBuffer result = new StringBuffer();
        result.append(bean.username);
        if ("1".equals(bean.u_verified)) {
            result.append(imageTag);
        }
        result.append(separator).append(CommentUtils.filterVideoLabel(CommentUtils.filterImgLabel(bean.getDiscussContent())));
        return convertContent(result.toString());
    }

    private String convertContent(String html) {
        try {
            // Each <a> with data-icon="1" gets the marker put in front of its text; any exception
            // during parsing or editing returns the input HTML unchanged.
            Document document = Jsoup.parse(html);
            Elements select = document.select("a[data-icon]");
            for (Element aselect : select) {
                String icon = aselect.attr("data-icon");
                if (icon.equals("1")) {//有图标
                    aselect.text(iconTag + aselect.text());
                }
            }
            return document.body().html();
        } catch (Exception e) {
            return html;
        }
    }

    private void setImageLabel(SpannableStringBuilder ssb) {
        try {
            String text = ssb.toString();
            // Each match gets a new drawable at its intrinsic size. The marker text stays in the
            // builder but is drawn as the image, and searching again from startIndex + 1 moves
            // past the marker just spanned.
            int startIndex = text.indexOf(iconTag);
            while (startIndex > -1) {
                Drawable iconDrawable = getResources().getDrawable(R.drawable.ic_discuss_image);
                iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
                ssb.setSpan(new OffsetImageSpan(iconDrawable), startIndex, startIndex + iconTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                startIndex = ssb.toString().indexOf(iconTag, startIndex + 1);
            }
        } catch (Exception e) {
            // An exception is only logged; spans set before it remain.
            e.printStackTrace();
        }
    }

    /**
     * 设置用户 文字颜色&点击事件
     * 【用户：发布内容】
     *
     * @param ssb
     */
    private void setUserNameColor(SpannableStringBuilder ssb, final DiscussBean bean) {
        try {
            // Colours the name and makes it clickable; EXCLUSIVE_INCLUSIVE extends both spans over
            // text inserted right after the name. A null username throws here and is caught below.
            String name = bean.username;
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_5178b9)), 0, name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.toString().indexOf(imageTag);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // Passes a null view, so the listener gets only the reply's bean.
                    parentView.notifyUserIconClick(null, bean);
                }
            }, 0, name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in the constructor and handed to GridImageHelper for the grid cells.
     */
    private LayoutInflater inflater;

    private void setImageView(FixGridView importedGridView, final DiscussBean bean) {
        // The grid is shown only for a non-empty img_list and hidden otherwise, so a reused row
        // does not keep old images.
        if (bean.img_list != null && bean.img_list.length > 0) {
            GridImageHelper.showGridImage(getContext(), importedGridView, inflater, bean.img_list);

            // Wraps the listener already set so it still runs first. Without a discussListener, or
            // for positions past img_list, a click is ignored.
            importedGridView.setOnItemClickListener(new ForwardingItemClickListener(importedGridView.getOnItemClickListener()) {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    super.onItemClick(parent, view, position, id);
                    if (discussListener == null || bean == null || bean.img_list == null || position >= bean.img_list.length) {
                        return;
                    }
                    // The grid position indexes img_list directly, so the grid cells must follow
                    // the array order.
                    discussListener.onClickItemImage(bean.img_list[position]);
                }
            });
            importedGridView.setVisibility(View.VISIBLE);
        } else {
            importedGridView.setVisibility(View.GONE);
        }
    }

    /**
     * Set by HotDiscussView before setData; while null, image clicks are not passed on.
     */
    private DiscussBeanView.DiscussActionListener discussListener;//图片地址监听传下来

    public void setOnDiscusssListenner(DiscussBeanView.DiscussActionListener listenner) {
        discussListener = listenner;
    }

    /**
     * 按评论id查找对应的子评论View
     * @param id
     * @return
     */
    public View getTargetDiscussView(String id) {
        // Only direct children are checked; the "more replies" line has no tag and never matches.
        // The first row whose bean id equals the given id is returned, or null if none does.
        ViewGroup parent = this;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Object tag = child.getTag(R.id.tag_discuss);
            if (tag instanceof DiscussBean && TextUtils.equals(((DiscussBean) tag).id, id)) {
                return child;
            }
        }
        return null;
    }
}
