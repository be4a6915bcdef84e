/*
 * Implements the item_match binding. The constructor maps the two layout views and marks
 * everything dirty. Each setter then records a bit in mDirtyFlags and asks for a rebind. When the
 * rebind runs, executeBindings takes and clears the bits under the object lock; if any bit is set,
 * it hands the current HotMatchBean and CommonMatchModel together to
 * BindingAdapters.setViewCellModel on itemView. The flag word, guarded by synchronized(this), is
 * the state that setters and the rebind pass share.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.entity.HotMatchBean;
import net.brironor.bao.ui.match.model.CommonMatchModel;
import net.brironor.bao.view.CommonItemMatchView;

import unnamed.BindingAdapters;

public class ItemMatchBindingImpl extends ItemMatchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ItemMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects two views: index 0 is the root FrameLayout and index 1 is the
    // CommonItemMatchView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CommonItemMatchView) bindings[1]
        );
    // Clears the tags that mapBindings used to find each view; setRootTag then lets later lookups
    // find this binding from the root.
    this.itemView.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so the view is filled even if no setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x4 is the catch-all bit and on its own passes the 0x7
        // test in executeBindings.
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
    // Variable id 2 routes to setModel and id 1 to setObj. Any other id changes nothing and
    // returns false, so the caller knows the variable was not accepted.
    if (2 == variableId) {
      setModel((CommonMatchModel) variable);
    }
    else if (1 == variableId) {
      setObj((HotMatchBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable CommonMatchModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setObj(@Nullable HotMatchBean Obj) {
    this.mObj = Obj;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable local fields are registered (count 0), so there is never a field change to
    // react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and zeroed inside the lock. A setter that runs after this point sets a
    // fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CommonMatchModel model = mModel;
    HotMatchBean obj = mObj;

    // Mask 0x7 covers model, obj and the invalidate-all bit. For example, after only setObj the
    // flags are 0x2, and 0x2 & 0x7 = 0x2, so the adapter runs with the new obj and the unchanged
    // model.
    if ((dirtyFlags & 0x7L) != 0) {
        BindingAdapters.setViewCellModel(this.itemView, obj, model);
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
