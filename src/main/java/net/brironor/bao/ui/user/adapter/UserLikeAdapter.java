/*
 * Shows liked games as circular logos. A null item stands for an add slot, which shows a plus icon
 * and opens LikeGameActivity when tapped.
 */
package net.brironor.bao.ui.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.databinding.ItemUserLikeBinding;
import net.brironor.bao.entity.LikeGameBean;
import net.brironor.bao.ui.menu.page.LikeGameActivity;
import net.talnemex.bao.common.utils.image.ImageLoader2;
import net.talnemex.bao.common.utils.image.ImageShape;

public class UserLikeAdapter extends BaseQuickAdapter<LikeGameBean.Item, BaseDataBindingHolder<ItemUserLikeBinding>> {

    public UserLikeAdapter(List<LikeGameBean.Item> data) {
        super(R.layout.item_user_like, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemUserLikeBinding> helper, LikeGameBean.Item item) {
        ImageView imageView = helper.getDataBinding().imageView;
        // The listener is cleared first because holders are reused. Only the null add slot sets
        // one again, so logo cells never inherit its click.
        imageView.setOnClickListener(null);
        if(item!=null){
            ImageLoader2.create().setShape(ImageShape.CIRCLE).show(imageView,item.logo);
        }else{
            imageView.setImageResource(R.drawable.menu_ic_add_normal);
            imageView.setOnClickListener(v -> LikeGameActivity.open(v.getContext(), true, false, true, false));
        }
    }
}
