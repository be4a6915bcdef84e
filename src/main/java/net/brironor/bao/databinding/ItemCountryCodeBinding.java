/*
 * Declares the binding for the country code list item: it exposes the root RelativeLayout and
 * holds the bindable CountryCodeBean, with setObj left to a subclass. Each inflate and bind
 * overload resolves to R.layout.item_country_code, and the shorter ones add only the default
 * binding component.
 */
package net.brironor.bao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.entity.CountryCodeBean;

/**
 * Binding for item_country_code: a country and its calling code.
 */
public abstract class ItemCountryCodeBinding extends ViewDataBinding {
  /**
   * The only view exposed; it is set once by the constructor.
   */
  @NonNull
  public final RelativeLayout mRlRoot;

  /**
   * Null until setObj runs; getObj returns it as stored.
   */
  @Bindable
  protected CountryCodeBean mObj;

  protected ItemCountryCodeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout mRlRoot) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.mRlRoot = mRlRoot;
  }

  public abstract void setObj(@Nullable CountryCodeBean obj);

  @Nullable
  public CountryCodeBean getObj() {
    return mObj;
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding type registered for this layout id.
    return (ItemCountryCodeBinding) DataBindingUtil.inflate(inflater, R.layout.item_country_code, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the layout attributes on the item root are not resolved against a container;
    // the three-argument form with a parent and false keeps them.
    return (ItemCountryCodeBinding) DataBindingUtil.inflate(inflater, R.layout.item_country_code, null, false, component);
  }

  public static ItemCountryCodeBinding bind(@NonNull View view) {
    // Uses the default component; the two-argument form accepts a custom one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCountryCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated item_country_code layout.
    return (ItemCountryCodeBinding) bind(component, view, R.layout.item_country_code);
  }
}
