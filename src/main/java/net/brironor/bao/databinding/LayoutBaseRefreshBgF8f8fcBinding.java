/*
 * Gives typed access to three views of layout_base_refresh_bg_f8f8fc (a MultipleStatusView, a
 * RecyclerView and a SmartRefreshLayout) plus static factories that produce an instance. The
 * overloads without a component delegate to those taking one, filled with
 * DataBindingUtil.getDefaultComponent(), and those pass the layout resource to
 * DataBindingUtil.inflate or ViewDataBinding.bind and cast the result back to this type. No
 * bindable variables are declared, so the binding only carries view references.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.talnemex.bao.common.widget.MultipleStatusView;

public abstract class LayoutBaseRefreshBgF8f8fcBinding extends ViewDataBinding {
    @NonNull
    public final MultipleStatusView multiStateView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    protected LayoutBaseRefreshBgF8f8fcBinding(DataBindingComponent _bindingComponent, View _root,
                                               int _localFieldCount, MultipleStatusView multiStateView, RecyclerView recyclerView,
                                               SmartRefreshLayout refreshLayout) {
        // The subclass passes 0 here because it watches no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.multiStateView = multiStateView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static LayoutBaseRefreshBgF8f8fcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload using the default component, which is whatever was
        // last given to DataBindingUtil.setDefaultComponent, or null if nothing was.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static LayoutBaseRefreshBgF8f8fcBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (LayoutBaseRefreshBgF8f8fcBinding)DataBindingUtil.<LayoutBaseRefreshBgF8f8fcBinding>inflate(inflater, net.brironor.bao.R.layout.layout_base_refresh_bg_f8f8fc, root, attachToRoot, bindingComponent);
    }
    @NonNull

    public static LayoutBaseRefreshBgF8f8fcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBaseRefreshBgF8f8fcBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the returned root view must be added
        // to a container by the caller.
        return (LayoutBaseRefreshBgF8f8fcBinding)DataBindingUtil.<LayoutBaseRefreshBgF8f8fcBinding>inflate(inflater, net.brironor.bao.R.layout.layout_base_refresh_bg_f8f8fc, null, false, bindingComponent);
    }

    public static LayoutBaseRefreshBgF8f8fcBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBaseRefreshBgF8f8fcBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated view of this layout instead of creating new views.
        return (LayoutBaseRefreshBgF8f8fcBinding)bind(bindingComponent, view, net.brironor.bao.R.layout.layout_base_refresh_bg_f8f8fc);
    }
}
