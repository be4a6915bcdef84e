/*
 * Lists games the user can mark as liked. Each row's item is stored as the tag of its data layout.
 * A tap on that layout flips the item's select flag, updates the add icon, optionally sends the
 * change through the model and then notifies the outer listener. isSelectedNull and
 * getSelectedGameJson read the flags afterwards.
 */
package net.brironor.bao.ui.menu.adater;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.databinding.AdapterLikeGameBinding;
import net.brironor.bao.entity.LikeGameBean;
import net.brironor.bao.ui.menu.model.LikeGameModel;
import net.brironor.bao.uitls.GsonHelper;
import net.talnemex.bao.common.utils.image.ImageLoader2;

public class LikeGameAdapter extends BaseQuickAdapter<LikeGameBean.Item, BaseDataBindingHolder<AdapterLikeGameBinding>> implements View.OnClickListener {
    private LikeGameModel model;
    /**
     * When false, taps only change local state and nothing is sent through the model.
     */
    private boolean favorEnabled;

    private View.OnClickListener clickListener;

    public LikeGameAdapter(LikeGameModel model, View.OnClickListener onClickListener, boolean favorEnabled) {
        super(R.layout.adapter_like_game);
        this.model = model;
        this.clickListener = onClickListener;
        this.favorEnabled = favorEnabled;
    }

    @Override
    protected void convert(BaseDataBindingHolder<AdapterLikeGameBinding> adapterLikeGameBindingBaseDataBindingHolder, LikeGameBean.Item item) {
        AdapterLikeGameBinding binding = adapterLikeGameBindingBaseDataBindingHolder.getDataBinding();

        if (binding != null) {
            binding.setData(item);
            binding.addImage.setSelected(item.getSelect());
            // onClick finds the item through this tag, so rebinding a recycled row re-points it at
            // the new item.
            binding.dataLayout.setTag(item);
            binding.dataLayout.setOnClickListener(this);
            ImageLoader2.create().show(binding.image, item.logo);
        }
    }

    @Override
    public void onClick(View v) {
        // Views without an item tag are ignored.
        if (v.getTag() instanceof LikeGameBean.Item) {
            LikeGameBean.Item data = (LikeGameBean.Item) v.getTag();
            data.setSelect(!data.getSelect());
            View addView = v.findViewById(R.id.iv_add);
            addView.setSelected(data.getSelect());

            // The flag is already flipped when the model is called, so it receives the new state.
            if (favorEnabled)
                model.upSingleFavor(v, addView, data);

            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }

    public boolean isSelectedNull() {
        // True when no item is selected, including when the list is empty.
        for (int i = 0; i < getDefItemCount(); i++) {
            LikeGameBean.Item datum = getItemOrNull(i);
            if (datum != null && datum.getSelect()) {
                return false;
            }
        }

        return true;
    }

    public String getSelectedGameJson() {
        List<LikeGameBean.Item> data = getData();
        List<LikeGameBean.Item> selectedData = new ArrayList<>();
        if (data != null)
            for (LikeGameBean.Item datum : data) {
                // Items with an empty id are never included, whatever their flag.
                if (TextUtils.isEmpty(datum.id)) {
                    continue;
                }
                if (datum.getSelect())
                    selectedData.add(datum);
            }

        return GsonHelper.toJson(selectedData);
    }
}
