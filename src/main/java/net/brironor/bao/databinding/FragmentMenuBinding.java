/*
 * Declares the binding for the drawer menu layout: it exposes the liked-games RecyclerView, holds
 * the bindable MenuPageModel and leaves setModel to FragmentMenuBindingImpl, which marks the model
 * dirty and schedules a rebind. Every inflate and bind overload ends in DataBindingUtil or the
 * base bind call with R.layout.fragment_menu. The shorter overloads only fill in the default
 * binding component, so each path yields the same kind of binding.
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
import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.R;
import net.brironor.bao.ui.menu.model.MenuPageModel;

/**
 * Binding for fragment_menu: the left drawer menu with the user header, the liked games and the
 * menu entries.
 */
public abstract class FragmentMenuBinding extends ViewDataBinding {
  /**
   * The only view exposed to callers; it comes from the rv_like_game id, which the implementation
   * maps to binding slot 11.
   */
  @NonNull
  public final RecyclerView rvLikeGame;

  /**
   * Read by getModel, by executeBindings for the join-day text and by the click callbacks; null
   * until setModel runs.
   */
  @Bindable
  protected MenuPageModel mModel;

  protected FragmentMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvLikeGame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLikeGame = rvLikeGame;
  }

  public abstract void setModel(@Nullable MenuPageModel model);

  @Nullable
  public MenuPageModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding type registered for
    // R.layout.fragment_menu.
    return (FragmentMenuBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and no attach, the root comes back unattached and the caller must add it
    // to a container itself.
    return (FragmentMenuBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_menu, null, false, component);
  }

  public static FragmentMenuBinding bind(@NonNull View view) {
    // Delegates with the default component; the two-argument form accepts a custom one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated fragment_menu layout.
    return (FragmentMenuBinding) bind(component, view, R.layout.fragment_menu);
  }
}
