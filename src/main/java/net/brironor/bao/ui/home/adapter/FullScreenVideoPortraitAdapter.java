/*
 * Full-screen variant of the portrait video adapter. Before passing each bind to the parent, it
 * clears the item's background type and sets the video title colour to white. It also makes
 * bindDanmu do nothing, so no comment overlay is attached.
 */
package net.brironor.bao.ui.home.adapter;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.ui.home.model.CommonVideoProtraitModel;
import net.brironor.bao.view.CommonItemVideoPortaitView;

import unnamed.AppContext;

public class FullScreenVideoPortraitAdapter extends CommonVideoPortaitAdapter {

    public FullScreenVideoPortraitAdapter(List<NewsBean> data, CommonVideoProtraitModel model, String tabName,Context context) {
        super(R.layout.adapter_full_sceen_video, data, model, tabName,context);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ViewDataBinding> helper, NewsBean item) {
        // Cleared before super.convert, which calls setBg(item), so the parent sees a null
        // background type.
        item.setBackgroundType(null);
        CommonItemVideoPortaitView videoView = helper.findView(R.id.content_view);
        // The controller can be null, so the title colour is set only when both the view and its
        // controller exist.
        if (videoView != null && videoView.getVideoWidgetController() != null) {
            videoView.getVideoWidgetController().setVideoTitleColor(AppContext.getContext().getResources().getColor(R.color.text_color_ffffff));
        }
        super.convert(helper, item);
    }

    @Override
    public void bindDanmu(BaseDataBindingHolder holder, NewsBean bean) {

    }
}
