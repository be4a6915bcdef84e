/*
 * Binds a NewsBean to the SearchNewsView at the root of adapter_search_news. setObj stores the
 * item, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings clears
 * both bits under lock and, if either was set, passes the current item, possibly null, to
 * BindingAdapters.setViewCellBean. The view itself decides how to show the item.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdapterSearchNewsBindingImpl extends AdapterSearchNewsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view needs an id lookup, because the single slot holds the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public AdapterSearchNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 1: slot 0 is the root SearchNewsView, which also becomes the field searchNewsView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private AdapterSearchNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (net.brironor.bao.ui.search.view.SearchNewsView) bindings[0]
        );
    // Clears the binding tag on the root once it has been captured.
    this.searchNewsView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Full invalidate: the next pass calls setViewCellBean even if no item was ever set.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the variable id of obj
    if (1 == variableId) {
      setObj((net.brironor.bao.entity.NewsBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setObj(@Nullable net.brironor.bao.entity.NewsBean Obj) {
    this.mObj = Obj;
    synchronized(this) {
      // Flagged before the rebind request so the scheduled pass picks it up.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read after the flags are taken, so a setObj racing this pass either is seen here or leaves a
    // new bit for the next pass.
    net.brironor.bao.entity.NewsBean obj = mObj;

    // Bit 0x1 or 0x2 alone is enough. For example, right after construction plus one setObj the
    // flags are 0x3, and setViewCellBean runs once.
    if ((dirtyFlags & 0x3L) != 0) {
        unnamed.BindingAdapters.setViewCellBean(this.searchNewsView, obj);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): obj
      flag 1 (0x2L): null
    flag mapping end*/
}
