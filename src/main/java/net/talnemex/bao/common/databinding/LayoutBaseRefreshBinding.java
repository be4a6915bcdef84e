/*
 * Abstract binding for layout_base_refresh. It exposes the three views a refresh page works with
 * (the MultipleStatusView, the RecyclerView and the SmartRefreshLayout) and holds a bindable
 * BaseRefreshModel. The constructor receives those views, already located by the concrete
 * subclass, and keeps them as final public fields. The static inflate overloads create the layout
 * through DataBindingUtil, using the default component when none is passed. The bind overloads
 * wrap a view that was already inflated from this layout.
 */
package net.talnemex.bao.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.talnemex.bao.common.R;
import net.talnemex.bao.common.base.refresh.BaseRefreshModel;
import net.talnemex.bao.common.widget.MultipleStatusView;

/**
 * Binding for layout_base_refresh: the default refresh page, a list in a refresh layout inside the
 * status view.
 */
public abstract class LayoutBaseRefreshBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, so callers can reach the views directly without searching by
   * id.
   */
  @NonNull
  public final MultipleStatusView multiStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Model for the page, read by getModel and stored by the subclass's setModel, which also flags a
   * rebind.
   */
  @Bindable
  protected BaseRefreshModel mModel;

  protected LayoutBaseRefreshBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MultipleStatusView multiStateView,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setModel(@Nullable BaseRefreshModel model);

  @Nullable
  public BaseRefreshModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutBaseRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on R.layout.layout_base_refresh being the data-binding layout for this
    // class.
    return (LayoutBaseRefreshBinding) DataBindingUtil.inflate(inflater, R.layout.layout_base_refresh, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBaseRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Without a parent, the root's layout params are not resolved against a container, and the
    // caller must attach the view.
    return (LayoutBaseRefreshBinding) DataBindingUtil.inflate(inflater, R.layout.layout_base_refresh, null, false, component);
  }

  /**
   * Uses the default component, like the inflate overloads without one.
   */
  public static LayoutBaseRefreshBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutBaseRefreshBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated layout_base_refresh layout.
    return (LayoutBaseRefreshBinding) bind(component, view, R.layout.layout_base_refresh);
  }
}
