/*
 * Declares the typed view binding for the adapter_more_channel layout. The static inflate
 * overloads build the view tree, and the bind overloads attach to a tree that already exists. Both
 * go through DataBindingUtil, which returns the subclass registered for this layout. Callers then
 * read the two exposed child views and pass a label item through setObj, which the subclass turns
 * into view updates.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.entity.config.CommonSectionConfigBean;

public abstract class AdapterMoreChannelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final FrameLayout layoutIcon;

  /**
   * Holds the label item bound to this row. It is written only through the abstract setObj, getObj
   * returns it as is, and it may be null.
   */
  @Bindable
  protected CommonSectionConfigBean.CustomLabelItemBean mObj;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The two child views
   * arrive already looked up by the subclass, so these final fields are set exactly once.
   */
  protected AdapterMoreChannelBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAdd, FrameLayout layoutIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.layoutIcon = layoutIcon;
  }

  public abstract void setObj(@Nullable CommonSectionConfigBean.CustomLabelItemBean Obj);

  @Nullable
  public CommonSectionConfigBean.CustomLabelItemBean getObj() {
    return mObj;
  }

  @NonNull
  public static AdapterMoreChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component so that the four-argument overload holds the only
    // inflate call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterMoreChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<AdapterMoreChannelBinding>inflate(inflater, net.brironor.bao.R.layout.adapter_more_channel, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMoreChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller must add the returned root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterMoreChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<AdapterMoreChannelBinding>inflate(inflater, net.brironor.bao.R.layout.adapter_more_channel, null, false, component);
  }

  public static AdapterMoreChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterMoreChannelBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a tree inflated from adapter_more_channel, because the result
    // of bind is cast to this type.
    return (AdapterMoreChannelBinding)bind(component, view, net.brironor.bao.R.layout.adapter_more_channel);
  }
}
