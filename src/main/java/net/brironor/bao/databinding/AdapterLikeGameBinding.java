/*
 * Gives typed access to adapter_like_game: three public views, the add mark, the layout around the
 * logo and the logo image, plus one variable, the LikeGameBean.Item in mData. The inflate and bind
 * overloads go through DataBindingUtil and cast the result to this class. The subclass's setData
 * stores the item and schedules a rebind that writes only its name.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.entity.LikeGameBean.Item;

/**
 * Binding for adapter_like_game: a game logo with its name and the add/selected mark.
 */
public abstract class AdapterLikeGameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addImage;

  @NonNull
  public final RelativeLayout dataLayout;

  @NonNull
  public final ImageView image;

  @Bindable
  protected Item mData;

  protected AdapterLikeGameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView addImage,
      RelativeLayout dataLayout,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.dataLayout = dataLayout;
    this.image = image;
  }

  public abstract void setData(@Nullable Item data);

  @Nullable
  public Item getData() {
    return mData;
  }

  @NonNull
  public static AdapterLikeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterLikeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // ClassCastException results if the binding made for this layout is of another class.
    return (AdapterLikeGameBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_like_game, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterLikeGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterLikeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent the root comes back detached, and the caller adds it to a hierarchy.
    return (AdapterLikeGameBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_like_game, null, false, component);
  }

  public static AdapterLikeGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterLikeGameBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated adapter_like_game layout.
    return (AdapterLikeGameBinding) bind(component, view, R.layout.adapter_like_game);
  }
}
