/*
 * Gives typed access to adapter_grid_video: one named view, contentView, and two variables, the
 * NewsBean tile in mObj and the GridVideoItemModel in mModel. The inflate and bind overloads go
 * through DataBindingUtil and cast the result to this class. The subclass's setters store each
 * value and schedule a rebind that passes both to contentView at once.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.ui.home.model.GridVideoItemModel;
import net.brironor.bao.ui.home.view.GridVideoItemView;

/**
 * Binding for adapter_grid_video: one tile of the video grid.
 */
public abstract class AdapterGridVideoBinding extends ViewDataBinding {
  @NonNull
  public final GridVideoItemView contentView;

  @Bindable
  protected GridVideoItemModel mModel;

  @Bindable
  protected NewsBean mObj;

  protected AdapterGridVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      GridVideoItemView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
  }

  /**
   * The implementation stores the model, flags it dirty and requests a rebind; use this, not the
   * field.
   */
  public abstract void setModel(@Nullable GridVideoItemModel model);

  @Nullable
  public GridVideoItemModel getModel() {
    return mModel;
  }

  public abstract void setObj(@Nullable NewsBean obj);

  @Nullable
  public NewsBean getObj() {
    return mObj;
  }

  @NonNull
  public static AdapterGridVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterGridVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast throws ClassCastException if this layout's binding is of another class.
    return (AdapterGridVideoBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_grid_video, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterGridVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterGridVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Without a parent the root comes back detached; the caller must attach it.
    return (AdapterGridVideoBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_grid_video, null, false, component);
  }

  public static AdapterGridVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterGridVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated adapter_grid_video layout.
    return (AdapterGridVideoBinding) bind(component, view, R.layout.adapter_grid_video);
  }
}
