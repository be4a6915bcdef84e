/*
 * Shows the label of a HotMatchBean in labelView. setObj stores the bean, sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings later snapshots and clears
 * those bits under the object lock. When either bit is set, it reads obj.getLabel() and writes
 * that text through TextViewBindingAdapter.setText.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.brironor.bao.entity.HotMatchBean;

public class ItemMatchSectionBindingImpl extends ItemMatchSectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ItemMatchSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two views are mapped: index 0 is the RelativeLayout root and index 1 is the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemMatchSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        );
    // The tags that located the views are cleared, and the root is then tagged with this binding.
    this.labelView.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Guarantees one initial pass, so the label is written even before any bean is supplied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone is the invalidate-all bit, and it passes the 0x3 mask in executeBindings.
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
    // Only variable id 1 is known here. Any other id returns false without changing anything.
    if (1 == variableId) {
      setObj((HotMatchBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setObj(@Nullable HotMatchBean Obj) {
    this.mObj = Obj;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable local fields exist, so this returns false for every change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset happen under the lock, so a concurrent setObj sets a new bit for a later
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String objLabel = null;
    HotMatchBean obj = mObj;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves objLabel null, so setText still runs with null text instead
                // of keeping the previous label.
                if (obj != null) {
                    // read obj.label
                    objLabel = obj.getLabel();
                }
    }
    // Uses the same mask as above. After setObj the flags are 0x1, and 0x1 & 0x3 = 0x1, so the new
    // label is written; with flags 0, the label is not touched.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.labelView, objLabel);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): obj
      flag 1 (0x2L): null
    flag mapping end*/
}
