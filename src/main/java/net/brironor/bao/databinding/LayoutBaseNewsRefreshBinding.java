/*
 * Gives typed access to the five views of layout_base_news_refresh (a background view, an image
 * view, a MultipleStatusView, a RecyclerView and a SmartRefreshLayout) and offers static ways to
 * obtain an instance. Each inflate or bind overload without a component forwards to its
 * counterpart with DataBindingUtil.getDefaultComponent(), and the counterparts pass the layout
 * resource to the data binding library and cast the result to this type. The view fields are final
 * and filled once by a subclass constructor; no bindable variables are declared.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.talnemex.bao.common.widget.MultipleStatusView;

public abstract class LayoutBaseNewsRefreshBinding extends ViewDataBinding {
    @NonNull
    public final View bg;
    @NonNull
    public final AppCompatImageView ivBg;
    @NonNull
    public final MultipleStatusView multiStateView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    protected LayoutBaseNewsRefreshBinding(DataBindingComponent _bindingComponent, View _root,
                                           int _localFieldCount, View bg, AppCompatImageView ivBg,
                                           MultipleStatusView multiStateView, RecyclerView recyclerView,
                                           SmartRefreshLayout refreshLayout) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass watches;
        // the subclass in this package passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.ivBg = ivBg;
        this.multiStateView = multiStateView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static LayoutBaseNewsRefreshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static LayoutBaseNewsRefreshBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; with false a non-null root
        // only supplies layout parameters.
        return (LayoutBaseNewsRefreshBinding)DataBindingUtil.<LayoutBaseNewsRefreshBinding>inflate(inflater, net.brironor.bao.R.layout.layout_base_news_refresh, root, attachToRoot, bindingComponent);
    }
    @NonNull

    public static LayoutBaseNewsRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBaseNewsRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false give a detached view, so the caller must add it to a container
        // itself.
        return (LayoutBaseNewsRefreshBinding)DataBindingUtil.<LayoutBaseNewsRefreshBinding>inflate(inflater, net.brironor.bao.R.layout.layout_base_news_refresh, null, false, bindingComponent);
    }

    public static LayoutBaseNewsRefreshBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBaseNewsRefreshBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from layout_base_news_refresh instead of inflating a new
        // one, with the same cast as the inflate methods.
        return (LayoutBaseNewsRefreshBinding)bind(bindingComponent, view, net.brironor.bao.R.layout.layout_base_news_refresh);
    }
}
