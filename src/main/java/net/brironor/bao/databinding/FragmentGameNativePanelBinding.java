/*
 * Declares the typed binding for fragment_game_native_panel. It exposes the status view, the
 * refresh layout and the RecyclerView as final fields, and keeps a GameDataNativePanelModel in
 * mModel. The constructor only stores what the subclass found in the layout. The static inflate
 * overloads create the layout with DataBindingUtil, using the default component when none is
 * supplied, and bind wraps an existing root. Each factory casts the result, and that cast holds
 * only for fragment_game_native_panel.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.brironor.bao.R;
import net.brironor.bao.ui.detail.model.GameDataNativePanelModel;
import net.talnemex.bao.common.widget.MultipleStatusView;

/**
 * Binding for fragment_game_native_panel: the player panel list with refresh and status views.
 */
public abstract class FragmentGameNativePanelBinding extends ViewDataBinding {
  /**
   * This is not the root: the subclass maps it from bindings[1], below a LinearLayout root.
   */
  @NonNull
  public final MultipleStatusView multiStateView;

  /**
   * Mapped from bindings[3]; no adapter or layout manager is set in this binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Mapped from bindings[2].
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Null until setModel stores a value.
   */
  @Bindable
  protected GameDataNativePanelModel mModel;

  /**
   * The view arguments are assigned one to one, and none is checked for null.
   */
  protected FragmentGameNativePanelBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MultipleStatusView multiStateView,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The implementation stores the model, sets its dirty bit and requests a rebind.
   */
  public abstract void setModel(@Nullable GameDataNativePanelModel model);

  @Nullable
  public GameDataNativePanelModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentGameNativePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameNativePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the view is added to root.
    return (FragmentGameNativePanelBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_game_native_panel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameNativePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameNativePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller must attach the view.
    return (FragmentGameNativePanelBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_game_native_panel, null, false, component);
  }

  public static FragmentGameNativePanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGameNativePanelBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated fragment_game_native_panel layout.
    return (FragmentGameNativePanelBinding) bind(component, view, R.layout.fragment_game_native_panel);
  }
}
