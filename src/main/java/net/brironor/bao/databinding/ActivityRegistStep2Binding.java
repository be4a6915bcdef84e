/*
 * Declares the binding for activity_regist_step2, exposing its status view, its recycler view and
 * a bindable model, plus factories that inflate or bind that layout. A generated subclass supplies
 * setModel and passes both views to the constructor, which keeps them in final fields. getModel
 * returns the protected mModel field, which is null until a model is set. inflate without a
 * component uses DataBindingUtil's default one, and bind wraps a view already inflated from
 * activity_regist_step2.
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
import net.brironor.bao.ui.login.model.RegistStep2Model;
import net.talnemex.bao.common.widget.MultipleStatusView;

public abstract class ActivityRegistStep2Binding extends ViewDataBinding {
  @NonNull
  public final MultipleStatusView mStatusView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @Bindable
  protected RegistStep2Model mModel;

  protected ActivityRegistStep2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MultipleStatusView statusView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mStatusView = statusView;
    this.mRecyclerView = recyclerView;
  }

  /**
   * Implementations receive the model, which may be null, and decide how the views react to it.
   */
  public abstract void setModel(@Nullable RegistStep2Model model);

  @Nullable
  public RegistStep2Model getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityRegistStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegistStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return (ActivityRegistStep2Binding) DataBindingUtil.inflate(inflater, R.layout.activity_regist_step2, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityRegistStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegistStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and unattached, so the caller adds the returned root view itself.
    return (ActivityRegistStep2Binding) DataBindingUtil.inflate(inflater, R.layout.activity_regist_step2, null, false, bindingComponent);
  }

  public static ActivityRegistStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRegistStep2Binding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityRegistStep2Binding)bind(bindingComponent, view, R.layout.activity_regist_step2);
  }
}
