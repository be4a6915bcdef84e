/*
 * Gives typed access to the adapter_comment layout and its one variable, the comment bean in mObj.
 * The static inflate overloads build the views through DataBindingUtil, and the bind overloads
 * attach to views that already exist; every one of them casts the result to this class. Only the
 * subclass's setObj should fill mObj, since that setter is also what marks the views for a
 * refresh.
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
import net.brironor.bao.entity.detail.DiscussBean;

/**
 * Binding for adapter_comment: one comment with the author, its text and time.
 */
public abstract class AdapterCommentBinding extends ViewDataBinding {
  /**
   * Read by the subclass's executeBindings on each pass; writing it directly skips the dirty flag,
   * so the views would not change.
   */
  @Bindable
  protected DiscussBean mObj;

  protected AdapterCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setObj(@Nullable DiscussBean obj);

  @Nullable
  public DiscussBean getObj() {
    return mObj;
  }

  @NonNull
  public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast throws ClassCastException if the binding made for this layout is of another class.
    return (AdapterCommentBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_comment, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent the root view comes back detached, and the caller must add it to a hierarchy.
    return (AdapterCommentBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_comment, null, false, component);
  }

  public static AdapterCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated adapter_comment layout.
    return (AdapterCommentBinding) bind(component, view, R.layout.adapter_comment);
  }
}
