/*
 * Renders one related news row: title, rounded thumbnail, optional source icon and name, relative
 * time and a comment count, and opens the news URL when tapped. setUp needs the model already set,
 * because it asks the model to fill the comment count view, and it registers the tap listener
 * itself.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseViewModelCell;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.ui.detail.model.NewsDetailModel;
import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.utils.image.ImageShape;

import unnamed.DateTimeUtils;
import unnamed.UrlRouter;

public class RelationNewsItemView extends BaseViewModelCell<NewsBean,NewsDetailModel> implements View.OnClickListener {

    private AppCompatImageView photoImage;
    private AppCompatImageView logoImage;
    private AppCompatTextView fromText;
    private AppCompatTextView timeText;
    private AppCompatTextView commentText;
    private AppCompatTextView titleText;
    private NewsBean newsBean;

    public RelationNewsItemView(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, with null attributes and a
        // style of 0.
        this(context, null);
    }

    public RelationNewsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelationNewsItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_relation_news, this);
        titleText = view.findViewById(R.id.mTvTitle);
        photoImage = view.findViewById(R.id.mIvPhoto);
        logoImage = view.findViewById(R.id.mIvLogo);
        fromText = view.findViewById(R.id.mTvFrom);
        commentText = view.findViewById(R.id.mTvComment);
        timeText = view.findViewById(R.id.mTvTime);
    }

    @Override
    public void setUp(NewsBean newsBean) {
        // A null bean returns early, leaving any earlier content and the stored bean unchanged.
        if (newsBean == null) {
            return;
        }
        this.newsBean = newsBean;
        titleText.setText(newsBean.getTitle());
        // The thumbnail is drawn with all four corners rounded at a radius of 4.
        ImageLoader2.create()
                .setCorner(4)
                .setShape(ImageShape.RECT_CORNER)
                .setCornerType(RoundedCornersTransformation.CornerType.ALL)
                .show(photoImage, newsBean.getThumbnail());
        // An empty icon hides the logo view rather than loading nothing, and a non-empty one is
        // loaded as a circle.
        if (TextUtils.isEmpty(newsBean.getIcon())) {
            logoImage.setVisibility(GONE);
        } else {
            logoImage.setVisibility(VISIBLE);
            ImageLoader2.create()
                    .setShape(ImageShape.CIRCLE)
                    .setCornerType(RoundedCornersTransformation.CornerType.ALL)
                    .show(logoImage, newsBean.getIcon());
        }
        String mediaUserName = newsBean.getMediaUserName();
        if (TextUtils.isEmpty(mediaUserName)){
            fromText.setVisibility(GONE);
        }else {
            fromText.setText(mediaUserName);
            fromText.setVisibility(VISIBLE);
        }
        timeText.setText(DateTimeUtils.friendlyTime(newsBean.getCreateTime()));
        // The raw comment value and the target text view are handed to the model to fill.
        model.getCommentCount(newsBean.getPinglun(),commentText);
        // The row becomes clickable only after a setUp with a non-null bean.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (newsBean != null) {
            // Routing goes through the local router with a fixed source label.
            UrlRouter.openLocalPage(getContext(),newsBean.getUrl(),"相关新闻");
        }
    }
}
