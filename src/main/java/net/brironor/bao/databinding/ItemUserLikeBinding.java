/*
 * Declares the typed handle for the item_user_like row, which holds one ImageView and no bindable
 * variables, so callers set the image through the field directly. The inflate and bind helpers all
 * pass R.layout.item_user_like to DataBindingUtil or ViewDataBinding. They use the default
 * component when none is supplied.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

/**
 * Binding for item_user_like: one liked game logo. The adapter fills it; no variables.
 */
public abstract class ItemUserLikeBinding extends ViewDataBinding {
  /**
   * Image view from the inflated row. It is final and is set once by the subclass constructor.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * The subclass passes the image view it found by id during mapping.
   */
  protected ItemUserLikeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  /**
   * Inflates against a parent; every inflate overload ends in one of the two forms that pass the
   * item_user_like id.
   */
  @NonNull
  public static ItemUserLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemUserLikeBinding) DataBindingUtil.inflate(inflater, R.layout.item_user_like, root, attachToRoot, component);
  }

  /**
   * Parentless inflate: nothing is attached, and the root's layout_ attributes are not applied
   * until a parent adds it.
   */
  @NonNull
  public static ItemUserLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemUserLikeBinding) DataBindingUtil.inflate(inflater, R.layout.item_user_like, null, false, component);
  }

  /**
   * Wraps an already inflated row with the default component.
   */
  public static ItemUserLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemUserLikeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated item_user_like layout.
    return (ItemUserLikeBinding) bind(component, view, R.layout.item_user_like);
  }
}
