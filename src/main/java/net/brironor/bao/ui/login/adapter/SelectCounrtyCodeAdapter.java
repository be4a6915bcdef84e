/*
 * Section list adapter for country codes. Header rows use the section layout and ordinary rows use
 * the item layout; both bind the same bean to the obj variable. The base section adapter decides
 * which convert method runs for each row. Only ordinary rows register their root for child clicks,
 * so taps on headers never reach the child-click listener.
 */
package net.brironor.bao.ui.login.adapter;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.brironor.bao.BR;
import net.brironor.bao.R;
import net.brironor.bao.entity.CountryCodeBean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SelectCounrtyCodeAdapter extends BaseSectionQuickAdapter<CountryCodeBean, BaseDataBindingHolder<ViewDataBinding>> {

    @Override
    protected void convertHeader(BaseDataBindingHolder<ViewDataBinding> helper, CountryCodeBean item) {
        bindHead(helper, item);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ViewDataBinding> holder, CountryCodeBean o) {
        bindItem(holder, o);
    }

    public SelectCounrtyCodeAdapter() {
        // The super argument is the header layout, and setNormalLayout supplies the layout for
        // ordinary rows.
        super(R.layout.item_country_code_section);
        setNormalLayout(R.layout.item_country_code);
    }

    protected void bindHead(BaseDataBindingHolder<ViewDataBinding> holder, CountryCodeBean item) {
        ViewDataBinding binding = holder.getDataBinding();
        if (binding != null) {
            binding.setVariable(BR.obj, item);
            binding.executePendingBindings();
        }
    }

    protected void bindItem(BaseDataBindingHolder<ViewDataBinding> holder, CountryCodeBean item) {
        ViewDataBinding binding = holder.getDataBinding();
        if (binding != null) {
            binding.setVariable(BR.obj, item);
            binding.executePendingBindings();
        }
        // Only item rows, and never headers, register the root as a clickable child.
        addChildClickViewIds(R.id.mRlRoot);
    }

}
