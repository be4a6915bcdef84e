/*
 * Binds one news item to a list cell laid out with a single large photo. initView inflates
 * layout_photo_one into this view and caches its children, and setUp then fills them from a
 * NewsBean, so initView must have run before setUp touches any field. The optional parts (source
 * logo, author name and tag) are hidden when their text is empty and shown otherwise. Calling
 * setUp again with another item therefore never leaves the previous item's logo, name or tag
 * showing. Rendering the comment count is handed to the model.
 */
package net.brironor.bao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.brironor.bao.R;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.ui.home.model.BaseNewsCommonModel;
import net.brironor.bao.view.htmlview.HtmlView;
import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.utils.image.ImageShape;

import unnamed.DateTimeUtils;

/**
 * 一张大图
 */
public class CommonItemPhotoOneView extends BaseItemViewCell<NewsBean, BaseNewsCommonModel> {
    private HtmlView title;
    private AppCompatImageView photo;
    private AppCompatImageView logo;
    private AppCompatTextView from;
    private AppCompatTextView comment;
    private AppCompatTextView time;
    private TextView tag;

    public CommonItemPhotoOneView(@NonNull Context context) {
        this(context, null);
    }

    public CommonItemPhotoOneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemPhotoOneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Inflating with this as the root attaches the layout's views directly to this cell, so
        // findViewById on the returned view finds them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_photo_one, this);
        title = view.findViewById(R.id.mTvTitle);
        photo = view.findViewById(R.id.mIvPhoto);
        logo = view.findViewById(R.id.mIvLogo);
        from = view.findViewById(R.id.mTvFrom);
        comment = view.findViewById(R.id.mTvComment);
        time = view.findViewById(R.id.mTvTime);
        tag = view.findViewById(R.id.tv_tag);
    }

    @Override
    @SuppressLint("CheckResult")
    public void setUp(NewsBean baseBean) {
        // A null item leaves the cell exactly as it was, and nothing is cleared.
        if (baseBean == null) return;
        title.setHtml(baseBean.getTitle());
        // The thumbnail gets a corner radius of 4 on all four corners, while the icon below is
        // cropped to a circle instead.
        ImageLoader2.create().setCorner(4).setShape(ImageShape.RECT_CORNER)
                .setCornerType(RoundedCornersTransformation.CornerType.ALL).show(photo, baseBean.getThumbnail());
        // Every optional field sets its visibility in both branches, because the same cell may be
        // set up again with a different item.
        if (TextUtils.isEmpty(baseBean.getIcon())) {
            logo.setVisibility(View.GONE);
        } else {
            logo.setVisibility(View.VISIBLE);
            ImageLoader2.create().setShape(ImageShape.CIRCLE)
                    .setCornerType(RoundedCornersTransformation.CornerType.ALL).show(logo, baseBean.getIcon());
        }
        String mediaUserName = baseBean.getMediaUserName();
        if (TextUtils.isEmpty(mediaUserName)) {
            from.setVisibility(View.GONE);
        } else {
            from.setText(mediaUserName);
            from.setVisibility(View.VISIBLE);
        }
        time.setText(DateTimeUtils.friendlyTime(baseBean.getCreateTime()));
        // The model receives the raw comment count and writes the displayed value into the comment
        // view itself.
        model.getCommentCount(baseBean.getPinglun(), comment);
        if (!TextUtils.isEmpty(baseBean.getTag())) {
            tag.setText(baseBean.getTag());
            tag.setVisibility(VISIBLE);
        } else {
            tag.setVisibility(GONE);
        }
        // Runs last, once every view already holds this item's data.
        checkContentScan(baseBean);
    }

    /**
     * Exposes the HTML title as a plain TextView for code that only knows the base class.
     */
    @Override
    public TextView getTitleView() {
        return title;
    }
}
