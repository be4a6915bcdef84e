/*
 * Gives typed access to the MultipleStatusView and RecyclerView of fragment_detail_news. Each
 * inflate overload resolves to DataBindingUtil.inflate with that layout and uses the default
 * DataBindingComponent when the caller passes none. The bind overloads wrap a view that was
 * already inflated from the layout, and the subclass constructor assigns both fields once.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.R;
import net.talnemex.bao.common.widget.MultipleStatusView;

public abstract class FragmentDetailNewsBinding extends ViewDataBinding {
  @NonNull
  public final MultipleStatusView multistateview;

  @NonNull
  public final RecyclerView recycleview;

  protected FragmentDetailNewsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MultipleStatusView multistateview, RecyclerView recycleview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multistateview = multistateview;
    this.recycleview = recycleview;
  }

  @NonNull
  public static FragmentDetailNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // root supplies layout params, and when attachToRoot is true it also receives the inflated
    // tree as a child.
    return (FragmentDetailNewsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_detail_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the inflated root keeps default layout params until it is added elsewhere.
    return (FragmentDetailNewsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_detail_news, null, false, component);
  }

  public static FragmentDetailNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDetailNewsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from fragment_detail_news.
    return (FragmentDetailNewsBinding)bind(component, view, R.layout.fragment_detail_news);
  }
}
