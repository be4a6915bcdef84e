/*
 * Declares the binding type for a section header row: it keeps the CountryCodeBean it shows in
 * mObj and offers static ways to create or attach a binding for the item_country_code_section
 * layout. The inflate methods pass the layout id to DataBindingUtil.inflate and the bind methods
 * pass it to the inherited bind, and each casts the result to this type, using DataBindingUtil's
 * default component where none is given. setObj is left to the subclass, which stores the bean and
 * schedules the rebind.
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
import net.brironor.bao.entity.CountryCodeBean;

/**
 * Binding for item_country_code_section: the header of a group of countries.
 */
public abstract class ItemCountryCodeSectionBinding extends ViewDataBinding {
  @Bindable
  protected CountryCodeBean mObj;

  /**
   * Only subclasses construct this; _localFieldCount is the number of observed fields they track.
   */
  protected ItemCountryCodeSectionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setObj(@Nullable CountryCodeBean obj);

  @Nullable
  public CountryCodeBean getObj() {
    return mObj;
  }

  @NonNull
  public static ItemCountryCodeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCountryCodeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if the layout's binding class is this type or a subclass of it;
    // otherwise a ClassCastException follows.
    return (ItemCountryCodeSectionBinding) DataBindingUtil.inflate(inflater, R.layout.item_country_code_section, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCountryCodeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCountryCodeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return (ItemCountryCodeSectionBinding) DataBindingUtil.inflate(inflater, R.layout.item_country_code_section, null, false, component);
  }

  public static ItemCountryCodeSectionBinding bind(@NonNull View view) {
    // Same as the two-argument form, but with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCountryCodeSectionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated item_country_code_section layout.
    return (ItemCountryCodeSectionBinding) bind(component, view, R.layout.item_country_code_section);
  }
}
