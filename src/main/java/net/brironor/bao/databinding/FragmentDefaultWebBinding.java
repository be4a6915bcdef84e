/*
 * Binds the fragment_default_web layout to typed references for its progress bar, full-screen
 * video container, swipe-refresh wrapper and NestedScrollWebView, so callers need no view lookups.
 * Every static factory ends in DataBindingUtil with R.layout.fragment_default_web and uses the
 * default DataBindingComponent when the caller gives none. The four view fields are set once, by
 * the concrete subclass's constructor, and never change afterwards.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.brironor.bao.R;
import net.brironor.bao.webview.NestedScrollWebView;

public abstract class FragmentDefaultWebBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout videoFullView;

  @NonNull
  public final SwipeRefreshLayout webSwipeRefreshLayout;

  @NonNull
  public final NestedScrollWebView webWebView;

  protected FragmentDefaultWebBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, FrameLayout videoFullView,
      SwipeRefreshLayout webSwipeRefreshLayout, NestedScrollWebView webWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.videoFullView = videoFullView;
    this.webSwipeRefreshLayout = webSwipeRefreshLayout;
    this.webWebView = webWebView;
  }

  @NonNull
  public static FragmentDefaultWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and when attachToRoot is true it also receives the inflated
    // tree as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDefaultWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (FragmentDefaultWebBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_default_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDefaultWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDefaultWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the root view gets no container layout
    // params until the caller adds it somewhere.
    return (FragmentDefaultWebBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_default_web, null, false, component);
  }

  public static FragmentDefaultWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDefaultWebBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view that was already inflated from fragment_default_web; the cast holds only for a
    // view from that layout.
    return (FragmentDefaultWebBinding)bind(component, view, R.layout.fragment_default_web);
  }
}
