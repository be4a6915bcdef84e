/*
 * Binds one news item to a list cell that shows a title and up to three thumbnails in a row, plus
 * the same logo, author, time, comment count and tag parts as the one-photo cell. initView
 * inflates layout_photo_three and caches the children. setUp fills the text and optional parts,
 * then hands the item's image list to setImgs. setImgs decides how many of the three slots are
 * shown and how each one is cornered. setUp depends on initView having populated the fields first.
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

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.brironor.bao.R;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.ui.home.model.BaseNewsCommonModel;
import net.brironor.bao.view.htmlview.HtmlView;
import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.utils.image.ImageShape;

import unnamed.DateTimeUtils;

/**
 * 三张图
 */
public class CommonItemPhotoThreeView extends BaseItemViewCell<NewsBean, BaseNewsCommonModel> {
    private HtmlView title;
    private AppCompatImageView photoLeft;
    private AppCompatImageView photoCenter;
    private AppCompatImageView photoRight;
    private AppCompatImageView logo;
    private AppCompatTextView from;
    private AppCompatTextView comment;
    private AppCompatTextView time;
    private TextView tag;

    public CommonItemPhotoThreeView(@NonNull Context context) {
        this(context, null);
    }

    public CommonItemPhotoThreeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemPhotoThreeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_photo_three, this);
        title = view.findViewById(R.id.mTvTitle);
        photoLeft = view.findViewById(R.id.mIvPhotoLeft);
        photoCenter = view.findViewById(R.id.mIvPhotoCenter);
        photoRight = view.findViewById(R.id.mIvPhotoRight);
        logo = view.findViewById(R.id.mIvLogo);
        from = view.findViewById(R.id.mTvFrom);
        comment = view.findViewById(R.id.mTvComment);
        time = view.findViewById(R.id.mTvTime);
        tag = view.findViewById(R.id.tv_tag);
    }

    @Override
    @SuppressLint("CheckResult")
    public void setUp(NewsBean baseBean) {
        // A null item leaves the cell unchanged, including any images from an earlier item.
        if (baseBean == null) return;
        title.setHtml(baseBean.getTitle());
        // Visibility is set in both branches so a logo from a previous item never stays visible
        // for one without an icon.
        if (TextUtils.isEmpty(baseBean.getIcon())) {
            logo.setVisibility(View.GONE);
        } else {
            logo.setVisibility(View.VISIBLE);
            ImageLoader2.create()
                    .setShape(ImageShape.CIRCLE)
                    .setCornerType(RoundedCornersTransformation.CornerType.ALL)
                    .show(logo, baseBean.getIcon());
        }
        String mediaUserName = baseBean.getMediaUserName();
        if (TextUtils.isEmpty(mediaUserName)) {
            from.setVisibility(View.GONE);
        } else {
            from.setText(mediaUserName);
            from.setVisibility(View.VISIBLE);
        }
        time.setText(DateTimeUtils.friendlyTime(baseBean.getCreateTime()));
        // The slots are filled from the item's image list, not from the single thumbnail used by
        // the one-photo cell.
        setImgs(baseBean.getImgList());
        model.getCommentCount(baseBean.getPinglun(), comment);
        if (!TextUtils.isEmpty(baseBean.getTag())) {
            tag.setText(baseBean.getTag());
            tag.setVisibility(VISIBLE);
        } else {
            tag.setVisibility(GONE);
        }
        checkContentScan(baseBean);
    }

    /**
     * Shows one slot per image for lists of one, two or three entries, filling from left to right.
     * Only the outer edges of the row get rounded corners, and only on their outer side, so the
     * images read as one strip with square inner edges. For example, with two images only the left
     * side of the left slot is rounded, and the center slot is loaded with no corner settings at
     * all.
     */
    private void setImgs(List<NewsBean.ImageBean> list) {
        // All slots start INVISIBLE rather than GONE so they keep their space in the row. This
        // also hides slots shown for a previous item when this item has fewer images.
        photoLeft.setVisibility(View.INVISIBLE);
        photoCenter.setVisibility(View.INVISIBLE);
        photoRight.setVisibility(View.INVISIBLE);
        // A null or empty list leaves all three slots invisible and loads nothing.
        if (list == null || list.isEmpty()) return;
        if (list.size() == 1) {
            photoLeft.setVisibility(VISIBLE);
            ImageLoader2.create()
                    .setCorner(4)
                    .setShape(ImageShape.RECT_CORNER)
                    .setCornerType(RoundedCornersTransformation.CornerType.LEFT)
                    .show(photoLeft, list.get(0).getThumbnailUrl());
        }
        if (list.size() == 2) {
            photoLeft.setVisibility(VISIBLE);
            photoCenter.setVisibility(VISIBLE);
            ImageLoader2.create()
                    .setCorner(4)
                    .setShape(ImageShape.RECT_CORNER)
                    .setCornerType(RoundedCornersTransformation.CornerType.LEFT)
                    .show(photoLeft, list.get(0).getThumbnailUrl());
            ImageLoader2.create().show(photoCenter, list.get(1).getThumbnailUrl());
        }
        // With three images the right slot is rounded on its right side only, mirroring the left
        // slot.
        if (list.size() == 3) {
            photoLeft.setVisibility(VISIBLE);
            photoCenter.setVisibility(VISIBLE);
            photoRight.setVisibility(VISIBLE);
            ImageLoader2.create()
                    .setCorner(4)
                    .setShape(ImageShape.RECT_CORNER)
                    .setCornerType(RoundedCornersTransformation.CornerType.LEFT)
                    .show(photoLeft, list.get(0).getThumbnailUrl());
            ImageLoader2.create().show(photoCenter, list.get(1).getThumbnailUrl());
            ImageLoader2.create()
                    .setCorner(4)
                    .setShape(ImageShape.RECT_CORNER)
                    .setCornerType(RoundedCornersTransformation.CornerType.RIGHT)
                    .show(photoRight, list.get(2).getThumbnailUrl());
        }
    }

    @Override
    public TextView getTitleView() {
        return title;
    }
}
