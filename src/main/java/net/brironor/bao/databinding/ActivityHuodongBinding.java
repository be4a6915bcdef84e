/*
 * Base type for the activity screen layout (activity_huodong). It exposes a MagicIndicator, a tag
 * RecyclerView and a ViewPager as public final fields, and it holds a bindable ActivityModel that
 * only a subclass can set. The inflate and bind overloads all resolve to
 * R.layout.activity_huodong; those without a DataBindingComponent use the default component.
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
import androidx.viewpager.widget.ViewPager;

import net.brironor.bao.R;
import net.brironor.bao.ui.menu.model.ActivityModel;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityHuodongBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicatorContainer;

  @NonNull
  public final RecyclerView rvActivityTag;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Exposed through getModel and assigned only by the subclass's setModel.
   */
  @Bindable
  protected ActivityModel mModel;

  /**
   * The subclass passes these views already cast from its bindings array.
   */
  protected ActivityHuodongBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicatorContainer, RecyclerView rvActivityTag, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorContainer = indicatorContainer;
    this.rvActivityTag = rvActivityTag;
    this.viewPager = viewPager;
  }

  public abstract void setModel(@Nullable ActivityModel model);

  @Nullable
  public ActivityModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityHuodongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHuodongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityHuodongBinding>inflate(inflater, R.layout.activity_huodong, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHuodongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHuodongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the returned root is not yet in any view
    // hierarchy.
    return DataBindingUtil.<ActivityHuodongBinding>inflate(inflater, R.layout.activity_huodong, null, false, bindingComponent);
  }

  public static ActivityHuodongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHuodongBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (ActivityHuodongBinding)bind(bindingComponent, view, R.layout.activity_huodong);
  }
}
