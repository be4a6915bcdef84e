/*
 * Base type for the game data detail layout. It exposes the header cell, the lately-show view and
 * the progress list as public final fields, and it holds a bindable GameDataMoreModel that only a
 * subclass can set. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.activity_game_data_detail. The overloads without a DataBindingComponent pass the
 * default component.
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
import net.brironor.bao.ui.detail.model.GameDataMoreModel;
import net.brironor.bao.ui.detail.view.DetailDataHeaderCell;
import net.brironor.bao.ui.detail.view.GameLatelyShowView;
import net.brironor.bao.ui.detail.view.GameProgressListView;

public abstract class ActivityGameDataDetailBinding extends ViewDataBinding {
  @NonNull
  public final DetailDataHeaderCell detailHeaderCell;

  @NonNull
  public final GameLatelyShowView gameLatelyShowView;

  @NonNull
  public final GameProgressListView gameProgressListView;

  /**
   * Read through getModel and written only by the subclass's setModel.
   */
  @Bindable
  protected GameDataMoreModel mModel;

  /**
   * The subclass supplies the view references already cast from its bindings array;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityGameDataDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      DetailDataHeaderCell detailHeaderCell, GameLatelyShowView gameLatelyShowView,
      GameProgressListView gameProgressListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailHeaderCell = detailHeaderCell;
    this.gameLatelyShowView = gameLatelyShowView;
    this.gameProgressListView = gameProgressListView;
  }

  public abstract void setModel(@Nullable GameDataMoreModel model);

  @Nullable
  public GameDataMoreModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityGameDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same as the four-argument overload, but using the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityGameDataDetailBinding>inflate(inflater, R.layout.activity_game_data_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityGameDataDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return DataBindingUtil.<ActivityGameDataDetailBinding>inflate(inflater, R.layout.activity_game_data_detail, null, false, bindingComponent);
  }

  public static ActivityGameDataDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGameDataDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that has already been inflated from this layout id, and casts the result to
    // this type.
    return (ActivityGameDataDetailBinding)bind(bindingComponent, view, R.layout.activity_game_data_detail);
  }
}
