/*
 * Typed binding for activity_setting: a CheckedTextView, the LinearLayout around it and an
 * AppCompatTextView title as final fields, plus a SettingModel variable. inflate builds the layout
 * and bind wraps an existing root; each overload without a component forwards DataBindingUtil's
 * default component, and the overloads with one cast the result for R.layout.activity_setting.
 * setModel is abstract, and getModel returns mModel, which is null until it is set.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.ui.menu.model.SettingModel;

/**
 * Binding for activity_setting: the debug switch row, shown only in debug mode.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * A CheckedTextView keeps its own checked state; this class neither reads nor changes it.
   */
  @NonNull
  public final CheckedTextView debugCheckedTextView;

  @NonNull
  public final LinearLayout debugLayout;

  /**
   * Public and final despite the m prefix, which elsewhere in this class marks the protected
   * mModel.
   */
  @NonNull
  public final AppCompatTextView mTvTitle;

  @Bindable
  protected SettingModel mModel;

  /**
   * Views are passed in field order: checked text, its layout, then the title.
   */
  protected ActivitySettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView debugCheckedTextView,
      LinearLayout debugLayout,
      AppCompatTextView mTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugCheckedTextView = debugCheckedTextView;
    this.debugLayout = debugLayout;
    this.mTvTitle = mTvTitle;
  }

  public abstract void setModel(@Nullable SettingModel model);

  @Nullable
  public SettingModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because the layout id is activity_setting; root supplies layout parameters
    // and is the parent only when attachToRoot is true.
    return (ActivitySettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivitySettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated activity_setting layout.
    return (ActivitySettingBinding) bind(component, view, R.layout.activity_setting);
  }
}
