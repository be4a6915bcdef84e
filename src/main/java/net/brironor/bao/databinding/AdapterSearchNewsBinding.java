/*
 * Declares the typed binding for the adapter_search_news layout, whose root is a SearchNewsView
 * exposed as searchNewsView. A NewsBean is the only bound variable. It is stored for getObj and
 * handed to the subclass through the abstract setObj. The inflate and bind overloads all reach
 * DataBindingUtil with the adapter_search_news layout.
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

import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.ui.search.view.SearchNewsView;

public abstract class AdapterSearchNewsBinding extends ViewDataBinding {
  @NonNull
  public final SearchNewsView searchNewsView;

  /**
   * The news item for this row, possibly null, returned by getObj.
   */
  @Bindable
  protected NewsBean mObj;

  /**
   * searchNewsView is the root view itself, so it is never null once the binding exists.
   */
  protected AdapterSearchNewsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SearchNewsView searchNewsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchNewsView = searchNewsView;
  }

  public abstract void setObj(@Nullable NewsBean Obj);

  @Nullable
  public NewsBean getObj() {
    return mObj;
  }

  @NonNull
  public static AdapterSearchNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterSearchNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<AdapterSearchNewsBinding>inflate(inflater, net.brironor.bao.R.layout.adapter_search_news, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSearchNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterSearchNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns an unattached root, so the caller must add it to a parent.
    return DataBindingUtil.<AdapterSearchNewsBinding>inflate(inflater, net.brironor.bao.R.layout.adapter_search_news, null, false, component);
  }

  public static AdapterSearchNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterSearchNewsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Casts the binding found for view; view must come from adapter_search_news.
    return (AdapterSearchNewsBinding)bind(component, view, net.brironor.bao.R.layout.adapter_search_news);
  }
}
