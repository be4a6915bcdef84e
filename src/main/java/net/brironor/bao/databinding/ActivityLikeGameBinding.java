/*
 * Base type for the liked-games layout. It exposes a RecyclerView and a TextView as public final
 * fields, and it holds a bindable LikeGameModel that only a subclass can set. The inflate and bind
 * overloads all target R.layout.activity_like_game; those without a DataBindingComponent pass the
 * default component.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.R;
import net.brironor.bao.ui.menu.model.LikeGameModel;

public abstract class ActivityLikeGameBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView textView;

  /**
   * Returned by getModel; assigned through the subclass's setModel.
   */
  @Bindable
  protected LikeGameModel mModel;

  /**
   * The subclass passes the views already cast from its bindings array.
   */
  protected ActivityLikeGameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvItem, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItem = rvItem;
    this.textView = textView;
  }

  public abstract void setModel(@Nullable LikeGameModel model);

  @Nullable
  public LikeGameModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityLikeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLikeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityLikeGameBinding>inflate(inflater, R.layout.activity_like_game, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLikeGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLikeGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent or attaching; the caller adds the root to a container.
    return DataBindingUtil.<ActivityLikeGameBinding>inflate(inflater, R.layout.activity_like_game, null, false, bindingComponent);
  }

  public static ActivityLikeGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLikeGameBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing view from this layout and casts the result to this type.
    return (ActivityLikeGameBinding)bind(bindingComponent, view, R.layout.activity_like_game);
  }
}
