/*
 * Declares the binding type for the item_photo_three layout, exposing its CommonItemPhotoThreeView
 * and two bindable variables: a BaseNewsCommonModel and a NewsBean. The inflate overloads go
 * through DataBindingUtil with R.layout.item_photo_three, and the bind overloads attach to an
 * existing view of that layout. Each casts the result to this type. The abstract setters are left
 * to the subclass, which also updates the view.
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
import net.brironor.bao.ui.home.model.BaseNewsCommonModel;
import net.brironor.bao.view.CommonItemPhotoThreeView;

public abstract class ItemPhotoThreeBinding extends ViewDataBinding {
  /**
   * Child view from the layout, passed in by the subclass constructor and fixed afterwards.
   */
  @NonNull
  public final CommonItemPhotoThreeView itemView;

  /**
   * Last model handed to setModel; it stays null until a model is set.
   */
  @Bindable
  protected BaseNewsCommonModel mModel;

  /**
   * Last NewsBean handed to setObj; it stays null until a bean is set.
   */
  @Bindable
  protected NewsBean mObj;

  protected ItemPhotoThreeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CommonItemPhotoThreeView itemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
  }

  public abstract void setModel(@Nullable BaseNewsCommonModel model);

  @Nullable
  public BaseNewsCommonModel getModel() {
    return mModel;
  }

  public abstract void setObj(@Nullable NewsBean obj);

  @Nullable
  public NewsBean getObj() {
    return mObj;
  }

  /**
   * attachToRoot true adds the inflated view to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ItemPhotoThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPhotoThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ItemPhotoThreeBinding) DataBindingUtil.inflate(inflater, R.layout.item_photo_three, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotoThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the root carries no parent layout parameters.
   */
  @NonNull
  public static ItemPhotoThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemPhotoThreeBinding) DataBindingUtil.inflate(inflater, R.layout.item_photo_three, null, false, component);
  }

  public static ItemPhotoThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was already inflated from item_photo_three, without inflating again.
   */
  public static ItemPhotoThreeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemPhotoThreeBinding)bind(component, view, R.layout.item_photo_three);
  }
}
