/*
 * Declares the binding type for the item_photo_one layout. It holds a CommonItemPhotoOneView child
 * plus two bindable variables, a BaseNewsCommonModel and a NewsBean. The static factories inflate
 * or attach R.layout.item_photo_one through DataBindingUtil and cast the result. Subclasses
 * implement the setters, while the getters here return the last stored values.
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
import net.brironor.bao.view.CommonItemPhotoOneView;

public abstract class ItemPhotoOneBinding extends ViewDataBinding {
  /**
   * Assigned from the constructor argument that the subclass takes out of the layout; it is set
   * once.
   */
  @NonNull
  public final CommonItemPhotoOneView itemView;

  /**
   * Last model given to setModel; it is null until one is set.
   */
  @Bindable
  protected BaseNewsCommonModel mModel;

  /**
   * Last NewsBean given to setObj; it is null until one is set.
   */
  @Bindable
  protected NewsBean mObj;

  protected ItemPhotoOneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CommonItemPhotoOneView itemView) {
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
   * With attachToRoot true the new view is added to root; with false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static ItemPhotoOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPhotoOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ItemPhotoOneBinding) DataBindingUtil.inflate(inflater, R.layout.item_photo_one, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotoOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and without attaching, so no parent layout parameters are applied.
   */
  @NonNull
  public static ItemPhotoOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemPhotoOneBinding) DataBindingUtil.inflate(inflater, R.layout.item_photo_one, null, false, component);
  }

  public static ItemPhotoOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from item_photo_one instead of inflating a new one.
   */
  public static ItemPhotoOneBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemPhotoOneBinding)bind(component, view, R.layout.item_photo_one);
  }
}
