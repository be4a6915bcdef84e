/*
 * Gives typed access to eight views of layout_match_refresh_bg_f8f8fc (a today layout, filter and
 * schedule icons, an arrow image, a RelativeLayout, a status view, a refresh layout and a
 * recycler) plus one bindable CommonMatchModel. Callers set the model through the abstract
 * setModel, which a subclass implements by storing it in the protected field and scheduling a
 * rebind; getModel reads that field back. The static overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to those with one, which hand the layout resource to the
 * data binding library and cast the result to this type.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordemex.selector.view.BLLinearLayout;

import net.brironor.bao.R;
import net.brironor.bao.ui.match.model.CommonMatchModel;
import net.talnemex.bao.common.widget.MultipleStatusView;

public abstract class LayoutMatchRefreshBgF8f8fcBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final BLLinearLayout todayView;

  @NonNull
  public final AppCompatImageView filterView;

  @NonNull
  public final AppCompatImageView scheduleView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final MultipleStatusView multiStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected CommonMatchModel model;

  /**
   * Each view argument is stored once in a final field; the subclass decides which located view
   * goes to which parameter.
   */
  protected LayoutMatchRefreshBgF8f8fcBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrow, BLLinearLayout todayView,
      AppCompatImageView filterView, AppCompatImageView scheduleView, RelativeLayout rlRoot,
      MultipleStatusView multiStateView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.todayView = todayView;
    this.filterView = filterView;
    this.scheduleView = scheduleView;
    this.rlRoot = rlRoot;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * In the subclass a null model is accepted and removes the three click listeners on the next
   * binding pass.
   */
  public abstract void setModel(@Nullable CommonMatchModel model);

  @Nullable
  public CommonMatchModel getModel() {
    // Returns the last model stored by setModel, or null before any call.
    return model;
  }

  @NonNull
  public static LayoutMatchRefreshBgF8f8fcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMatchRefreshBgF8f8fcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (LayoutMatchRefreshBgF8f8fcBinding) DataBindingUtil.inflate(inflater, R.layout.layout_match_refresh_bg_f8f8fc, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMatchRefreshBgF8f8fcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMatchRefreshBgF8f8fcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached inflation: no parent is used and the root view is not attached anywhere.
    return (LayoutMatchRefreshBgF8f8fcBinding) DataBindingUtil.inflate(inflater, R.layout.layout_match_refresh_bg_f8f8fc, null, false, component);
  }

  public static LayoutMatchRefreshBgF8f8fcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutMatchRefreshBgF8f8fcBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (LayoutMatchRefreshBgF8f8fcBinding) bind(component, view, R.layout.layout_match_refresh_bg_f8f8fc);
  }
}
