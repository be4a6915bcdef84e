/*
 * Abstract binding for layout_base_web. It exposes the loading ProgressBar and the BaseWebView as
 * final fields and holds a bindable BaseViewModel. The concrete subclass passes in the views it
 * located and implements setModel. The inflate overloads go through DataBindingUtil with this
 * layout's resource id, using the default component when none is given. The bind overloads attach
 * to a view already inflated from this layout.
 */
package net.talnemex.bao.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.talnemex.bao.common.R;
import net.talnemex.bao.common.base.BaseViewModel;
import net.talnemex.bao.common.widget.webview.BaseWebView;

/**
 * Binding for layout_base_web: a web view with its loading progress bar.
 */
public abstract class LayoutBaseWebBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the views the subclass located; the same applies to
   * webView.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final BaseWebView webView;

  /**
   * Model read by getModel; the subclass's setModel stores it and flags a rebind.
   */
  @Bindable
  protected BaseViewModel mModel;

  protected LayoutBaseWebBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbProgress,
      BaseWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbProgress = pbProgress;
    this.webView = webView;
  }

  public abstract void setModel(@Nullable BaseViewModel model);

  @Nullable
  public BaseViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on the resource id being the data-binding layout that belongs to this class.
    return (LayoutBaseWebBinding) DataBindingUtil.inflate(inflater, R.layout.layout_base_web, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached inflation: the caller must add the returned root to a parent.
    return (LayoutBaseWebBinding) DataBindingUtil.inflate(inflater, R.layout.layout_base_web, null, false, component);
  }

  public static LayoutBaseWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutBaseWebBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated layout_base_web layout.
    return (LayoutBaseWebBinding) bind(component, view, R.layout.layout_base_web);
  }
}
