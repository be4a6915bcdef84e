/*
 * Declares the typed binding for the adapter_news layout. It exposes the content and title text
 * views and keeps two bindable variables: a CommonNewsModel and a String named obj. The static
 * inflate overloads build the row and the bind overloads attach to an existing one, both through
 * DataBindingUtil. The subclass implements the two setters.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.ui.home.model.CommonNewsModel;

public abstract class AdapterNewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The model variable, stored by setModel and returned by getModel. It may be null.
   */
  @Bindable
  protected CommonNewsModel mModel;

  /**
   * A plain string variable, separate from the model, with its own abstract setter.
   */
  @Bindable
  protected String mObj;

  /**
   * The two text views come from the subclass's bindings array and are fixed for the life of the
   * binding.
   */
  protected AdapterNewsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable CommonNewsModel Model);

  @Nullable
  public CommonNewsModel getModel() {
    return mModel;
  }

  public abstract void setObj(@Nullable String Obj);

  @Nullable
  public String getObj() {
    return mObj;
  }

  @NonNull
  public static AdapterNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and otherwise delegates unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<AdapterNewsBinding>inflate(inflater, net.brironor.bao.R.layout.adapter_news, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses a null parent and false for attach, so the row comes back detached for the caller to
    // place.
    return DataBindingUtil.<AdapterNewsBinding>inflate(inflater, net.brironor.bao.R.layout.adapter_news, null, false, component);
  }

  public static AdapterNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterNewsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of an adapter_news tree, because the result of bind is cast to
    // AdapterNewsBinding.
    return (AdapterNewsBinding)bind(component, view, net.brironor.bao.R.layout.adapter_news);
  }
}
