/*
 * Declares the binding type for the item_match_section layout, which exposes one AppCompatTextView
 * and one bindable HotMatchBean. The static inflate and bind overloads all end in DataBindingUtil
 * with R.layout.item_match_section and cast to this type. The overloads without a component
 * forward with DataBindingUtil.getDefaultComponent().
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.entity.HotMatchBean;

public abstract class ItemMatchSectionBinding extends ViewDataBinding {
  /**
   * Label view taken from the layout and assigned once by the subclass constructor.
   */
  @NonNull
  public final AppCompatTextView labelView;

  /**
   * Bean stored by the subclass setObj and read back through getObj; it is null until set.
   */
  @Bindable
  protected HotMatchBean mObj;

  protected ItemMatchSectionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
  }

  public abstract void setObj(@Nullable HotMatchBean obj);

  @Nullable
  public HotMatchBean getObj() {
    return mObj;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemMatchSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMatchSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ItemMatchSectionBinding) DataBindingUtil.inflate(inflater, R.layout.item_match_section, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is detached and has no parent layout
   * parameters.
   */
  @NonNull
  public static ItemMatchSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemMatchSectionBinding) DataBindingUtil.inflate(inflater, R.layout.item_match_section, null, false, component);
  }

  public static ItemMatchSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to an existing view inflated from item_match_section rather than inflating a new one.
   */
  public static ItemMatchSectionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemMatchSectionBinding)bind(component, view, R.layout.item_match_section);
  }
}
