/*
 * Declares the typed binding for fragment_game_analysis. It holds four public view fields, set
 * once in the constructor, and a protected GameDataPreAnalysisModel slot with setModel and
 * getModel. Callers obtain instances through the static inflate and bind factories. These go
 * through DataBindingUtil with the default component unless one is given, and cast the result to
 * this type. The cast holds only when the layout and view passed match fragment_game_analysis.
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
import net.brironor.bao.ui.detail.model.GameDataPreAnalysisModel;
import net.brironor.bao.ui.detail.view.GameBatCompareView;
import net.brironor.bao.ui.detail.view.GameLatelyShowView;
import net.brironor.bao.ui.detail.view.GamePositionCompareView;
import net.talnemex.bao.common.widget.MultipleStatusView;

/**
 * Binding for fragment_game_analysis: the pre-match analysis views inside the status view.
 */
public abstract class FragmentGameAnalysisBinding extends ViewDataBinding {
  /**
   * The subclass maps this from bindings[2].
   */
  @NonNull
  public final GameBatCompareView batCompareView;

  /**
   * The subclass maps this from bindings[1].
   */
  @NonNull
  public final GameLatelyShowView latelyShowView;

  /**
   * The layout root, mapped from bindings[0]; the other three views sit inside it.
   */
  @NonNull
  public final MultipleStatusView multiStateView;

  /**
   * The subclass maps this from bindings[3].
   */
  @NonNull
  public final GamePositionCompareView positionCompareView;

  /**
   * Written by setModel in the subclass and read back by getModel; it stays null until set.
   */
  @Bindable
  protected GameDataPreAnalysisModel mModel;

  /**
   * _localFieldCount sizes the table of observed fields, and the subclass passes 0.
   */
  protected FragmentGameAnalysisBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      GameBatCompareView batCompareView,
      GameLatelyShowView latelyShowView,
      MultipleStatusView multiStateView,
      GamePositionCompareView positionCompareView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batCompareView = batCompareView;
    this.latelyShowView = latelyShowView;
    this.multiStateView = multiStateView;
    this.positionCompareView = positionCompareView;
  }

  /**
   * The implementation stores the model, sets its dirty bit and requests a rebind.
   */
  public abstract void setModel(@Nullable GameDataPreAnalysisModel model);

  @Nullable
  public GameDataPreAnalysisModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentGameAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the view is added to root; the returned binding is the same either
    // way.
    return (FragmentGameAnalysisBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_game_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller attaches the view and no parent layout params
    // apply.
    return (FragmentGameAnalysisBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_game_analysis, null, false, component);
  }

  public static FragmentGameAnalysisBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGameAnalysisBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated fragment_game_analysis layout.
    return (FragmentGameAnalysisBinding) bind(component, view, R.layout.fragment_game_analysis);
  }
}
