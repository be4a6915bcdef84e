/*
 * Typed binding for the activity_feedback layout: five views held as final fields plus a
 * FeedbackDataModel variable. Callers obtain it through inflate, from a layout, or bind, from an
 * already inflated root view; the overloads without a component pass DataBindingUtil's default one
 * on to the overloads that take it, and those cast the result for R.layout.activity_feedback. The
 * constructor only stores the views handed to it; setModel is abstract and left to a subclass.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.R;
import net.brironor.bao.ui.menu.model.FeedbackDataModel;
import net.talnemex.bao.common.widget.AdapterFlowLayout;

/**
 * Binding for activity_feedback: feedback types, the content field, the picked images and the
 * submit button.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  /**
   * Views are final and assigned once in the constructor, in the same order as its parameters.
   */
  @NonNull
  public final AdapterFlowLayout typeLayout;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final LinearLayout llTypeParent;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView btnSubmit;

  /**
   * getModel returns this field as is, so it gives null until a value is stored here.
   */
  @Bindable
  protected FeedbackDataModel mModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the five views follow in the order of
   * the fields they fill.
   */
  protected ActivityFeedbackBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AdapterFlowLayout typeLayout,
      EditText contentEdit,
      LinearLayout llTypeParent,
      RecyclerView rvImg,
      TextView btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeLayout = typeLayout;
    this.contentEdit = contentEdit;
    this.llTypeParent = llTypeParent;
    this.rvImg = rvImg;
    this.btnSubmit = btnSubmit;
  }

  public abstract void setModel(@Nullable FeedbackDataModel model);

  @Nullable
  public FeedbackDataModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because the layout id is activity_feedback; with attachToRoot false, root
    // only provides layout parameters.
    return (ActivityFeedbackBinding) DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent: the view is created detached, and the caller must add it to a window or
    // container.
    return (ActivityFeedbackBinding) DataBindingUtil.inflate(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated activity_feedback layout.
    return (ActivityFeedbackBinding) bind(component, view, R.layout.activity_feedback);
  }
}
