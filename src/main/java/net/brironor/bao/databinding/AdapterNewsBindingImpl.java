/*
 * Backs the adapter_news binding with a LinearLayout root and two text views captured by id. It
 * accepts a model and a string obj through setVariable or the typed setters, which store the
 * values only. No dirty bit is set by them, and executeBindings reads and clears mDirtyFlags
 * without writing to any view. hasPendingBindings reports true until the first pass clears the bit
 * that invalidateAll sets.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdapterNewsBindingImpl extends AdapterNewsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // tv_content goes to slot 1 and tv_title to slot 2. Slot 0 is the root.
    sViewsWithIds.put(net.brironor.bao.R.id.tv_content, 1);
    sViewsWithIds.put(net.brironor.bao.R.id.tv_title, 2);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public AdapterNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two text views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdapterNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Here 0x4 is the full-invalidate bit, because 0x1 and 0x2 are reserved for model and obj.
      mDirtyFlags = 0x4L;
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
    // 2 is the variable id of model, 1 that of obj
    if (2 == variableId) {
      setModel((net.brironor.bao.ui.home.model.CommonNewsModel) variable);
    }
    else if (1 == variableId) {
      setObj((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable net.brironor.bao.ui.home.model.CommonNewsModel Model) {
    // Only stores the reference that getModel returns. No flag is raised and no rebind is
    // requested.
    this.mModel = Model;
  }

  @Override
  public void setObj(@Nullable java.lang.String Obj) {
    // Like setModel, this keeps the value for getObj without touching mDirtyFlags.
    this.mObj = Obj;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // After this reset, hasPendingBindings returns false until invalidateAll runs again.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): obj
      flag 2 (0x4L): null
    flag mapping end*/
}
