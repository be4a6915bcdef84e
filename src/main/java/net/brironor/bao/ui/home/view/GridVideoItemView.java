/*
 * Grid cell for a video item: it inflates a layout with a cover, an HTML title, a play count and a
 * support count. setUp fills the cover and title directly and asks the model to load both counts
 * into their text views.
 */
package net.brironor.bao.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.brironor.bao.R;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.ui.home.model.GridVideoItemModel;
import net.brironor.bao.view.BaseItemViewCell;
import net.brironor.bao.view.htmlview.HtmlView;
import net.talnemex.bao.common.utils.image.ImageShape;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import unnamed.SupportCountTarget;

public class GridVideoItemView extends BaseItemViewCell<NewsBean, GridVideoItemModel> {

    private ImageView coverView;
    private HtmlView titleView;
    private TextView playNumView;
    private TextView supportNumView;

    public GridVideoItemView(@NonNull Context context) {
        super(context);
    }

    public GridVideoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridVideoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_grid_video, this);
        coverView = findViewById(R.id.iv_cover);
        titleView = findViewById(R.id.tv_title);
        supportNumView = findViewById(R.id.tv_zan);
        playNumView = findViewById(R.id.tv_play_num);
    }

    @Override
    public void setUp(NewsBean newsBean) {
        // The cover is drawn with 4-unit rounded corners on its top edge only.
        ImageLoader2.create().setUrl(newsBean.getThumbnail()).setShape(ImageShape.RECT_CORNER)
                .setCornerType(RoundedCornersTransformation.CornerType.TOP).setCorner(4).show(coverView);
        titleView.setHtml(newsBean.getTitle());
        // Both counts are cleared before the model loads them, so values left from an earlier item
        // are not shown in the meantime.
        playNumView.setText("");
        supportNumView.setText("");
        model.getVideoPlayNum(newsBean.getVideoId(), playNumView);
        // The support count is written by this callback from the NewsBean it receives, while the
        // play count is passed its view to fill.
        model.getVideoSupportNum(supportNumView, newsBean, new SupportCountTarget.NewsSuccessCallback() {
            @Override
            public void onSuccess(NewsBean newsBean) {
                supportNumView.setText(newsBean.getSupportNum());
            }
        });
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }
}
