/*
 * Declares the typed binding for the adapter_match_video_list layout and the static factories that
 * produce it. Each inflate overload inflates that layout through DataBindingUtil, using the
 * default component when none is passed, and casts the result to this type. The bind overloads
 * attach to a root that is already inflated instead. The bound ChannelInfoBean lives in mObj,
 * which subclasses fill through setObj and which getObj returns unchanged.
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
import net.brironor.bao.entity.detail.ChannelInfoBean;

/**
 * Binding for adapter_match_video_list: one video of a match, its cover and name.
 */
public abstract class AdapterMatchVideoListBinding extends ViewDataBinding {
  /**
   * Holds the bean last passed to setObj, and stays null until then.
   */
  @Bindable
  protected ChannelInfoBean mObj;

  protected AdapterMatchVideoListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the bean, sets its dirty bit and requests a rebind; null is
   * accepted.
   */
  public abstract void setObj(@Nullable ChannelInfoBean obj);

  @Nullable
  public ChannelInfoBean getObj() {
    return mObj;
  }

  @NonNull
  public static AdapterMatchVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a caller needs none unless it supplies its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterMatchVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (AdapterMatchVideoListBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_match_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMatchVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterMatchVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so no parent layout params apply and the caller
    // must add the view itself.
    return (AdapterMatchVideoListBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_match_video_list, null, false, component);
  }

  public static AdapterMatchVideoListBinding bind(@NonNull View view) {
    // Same as the two-argument form with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterMatchVideoListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated adapter_match_video_list layout.
    return (AdapterMatchVideoListBinding) bind(component, view, R.layout.adapter_match_video_list);
  }
}
