/*
 * Binds fragment_dota_pre_analysis to a DoTaPreAnalysisModel variable and exposes its player and
 * team comparison cells. Callers inflate or bind through the static overloads, all of which end in
 * DataBindingUtil with that layout, and then pass a model to setModel. The subclass stores the
 * model in mModel, marks it dirty and rebinds. getModel returns whatever was last set, null
 * included.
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
import net.brironor.bao.ui.detail.model.DoTaPreAnalysisModel;
import net.brironor.bao.ui.detail.view.DoTaAnalysisPlayerCompareCell;
import net.brironor.bao.ui.detail.view.DoTaAnalysisTeamCompareCell;

public abstract class FragmentDotaPreAnalysisBinding extends ViewDataBinding {
  @Bindable
  protected DoTaPreAnalysisModel mModel;

  @NonNull
  public final DoTaAnalysisPlayerCompareCell playerCompareCell;

  @NonNull
  public final DoTaAnalysisTeamCompareCell teamCompareCell;

  protected FragmentDotaPreAnalysisBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, DoTaAnalysisPlayerCompareCell playerCompareCell,
      DoTaAnalysisTeamCompareCell teamCompareCell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerCompareCell = playerCompareCell;
    this.teamCompareCell = teamCompareCell;
  }

  /**
   * Implementations must also schedule a rebind, because assigning mModel alone leaves the cells
   * unchanged.
   */
  public abstract void setModel(@Nullable DoTaPreAnalysisModel model);

  @Nullable
  public DoTaPreAnalysisModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentDotaPreAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDotaPreAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (FragmentDotaPreAnalysisBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_dota_pre_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDotaPreAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDotaPreAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the root has no container layout params yet.
    return (FragmentDotaPreAnalysisBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_dota_pre_analysis, null, false, component);
  }

  public static FragmentDotaPreAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDotaPreAnalysisBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentDotaPreAnalysisBinding)bind(component, view, R.layout.fragment_dota_pre_analysis);
  }
}
