/*
 * Builds data binding classes for four layouts of this module. A layout resource id is turned into
 * a local index, the inflated root view's tag is checked against the one expected string, and the
 * matching binding class is created around that view. getLayoutId does the reverse step from tag
 * to resource id, and convertBrIdToString names binding variable ids. collectDependencies hands
 * back two further mappers.
 */
package net.talnemex.bao.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.talnemex.bao.common.databinding.DefaultAdapterLayoutBindingImpl;
import net.talnemex.bao.common.databinding.LayoutBaseRefreshBindingImpl;
import net.talnemex.bao.common.databinding.LayoutBaseWebBindingImpl;
import net.talnemex.bao.common.databinding.LayoutConfigBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are local indexes 1 to 4, which the switch in getDataBinder
   * uses; the capacity of 4 matches the four entries.
   */
  private static final SparseIntArray layoutIdArray = new SparseIntArray(4);

  static {
    layoutIdArray.put(R.layout.default_adapter_layout, 1);
    layoutIdArray.put(R.layout.layout_base_refresh, 2);
    layoutIdArray.put(R.layout.layout_base_web, 3);
    layoutIdArray.put(R.layout.layout_config, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so any layout outside the four skips the
    // switch and gets the null result.
    int localizedLayoutId = layoutIdArray.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag "layout/<layout name>_0". For example,
      // R.layout.layout_base_web gives index 3, and a root tagged "layout/layout_base_web_0"
      // yields a LayoutBaseWebBindingImpl; any other tag throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/default_adapter_layout_0".equals(tag)) {
            return new DefaultAdapterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for default_adapter_layout is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/layout_base_refresh_0".equals(tag)) {
            return new LayoutBaseRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_refresh is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/layout_base_web_0".equals(tag)) {
            return new LayoutBaseWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_web is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/layout_config_0".equals(tag)) {
            return new LayoutConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_config is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdArray.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unregistered tags give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id with no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding one new instance of each dependent mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Binding variable ids 0 to 3 mapped to their names; convertBrIdToString reads this table.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
        sKeys.put(0, "_all");
        sKeys.put(1, "obj");
        sKeys.put(2, "model");
        sKeys.put(3, "event");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder: each accepted tag maps back to its R.layout id,
     * and getLayoutId reads this map.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
        sKeys.put("layout/default_adapter_layout_0", R.layout.default_adapter_layout);
        sKeys.put("layout/layout_base_refresh_0", R.layout.layout_base_refresh);
        sKeys.put("layout/layout_base_web_0", R.layout.layout_base_web);
        sKeys.put("layout/layout_config_0", R.layout.layout_config);
    }
  }
}
