/*
 * Renders one news search result as a list cell. initView inflates the photo layout into this view
 * and caches its child views, then setUp fills them from a NewsBean: the title as HTML, the
 * thumbnail with four rounded corners, the media avatar as a circle, the source name, and the
 * creation time in a relative, friendly form. setUp relies on the views that initView looks up, so
 * initView has to run first.
 */
package net.brironor.bao.ui.search.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseViewCell;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.view.htmlview.ScaleHtmlView;
import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.utils.image.ImageShape;

import unnamed.DateTimeUtils;

public class SearchNewsView extends BaseViewCell<NewsBean> {

    private ScaleHtmlView titleView;
    private AppCompatImageView photoView;
    private AppCompatImageView logoView;
    private AppCompatTextView fromView;
    private AppCompatTextView commentView;
    private AppCompatTextView timeView;


    public SearchNewsView(@NonNull Context context) {
        super(context);
    }

    public SearchNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchNewsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Inflating with this cell as the root attaches the layout's children directly to it, so
        // the findViewById calls below search that inflated tree.
        inflate(getContext(), R.layout.layout_photo_one, this);
        titleView = findViewById(R.id.mTvTitle);
        photoView = findViewById(R.id.mIvPhoto);
        logoView = findViewById(R.id.mIvLogo);
        fromView = findViewById(R.id.mTvFrom);
        commentView = findViewById(R.id.mTvComment);
        timeView = findViewById(R.id.mTvTime);
    }

    @Override
    public void setUp(NewsBean newsEntry) {
        // A null entry returns early and leaves whatever the cell showed before untouched.
        if (newsEntry == null) {
            return;
        }
        titleView.setHtml(newsEntry.getTitle());
        ImageLoader2.create().setCorner(4).setShape(ImageShape.RECT_CORNER).setCornerType(RoundedCornersTransformation.CornerType.ALL).show(photoView, newsEntry.getThumbnail());
        ImageLoader2.create().setShape(ImageShape.CIRCLE).setCornerType(RoundedCornersTransformation.CornerType.ALL).show(logoView, newsEntry.getMediaUserAvatar());
        fromView.setText(newsEntry.getMediaUserName());
        timeView.setText(DateTimeUtils.friendlyTime(newsEntry.getCreateTime()));
    }
}
