/*
 * Binds the fragment_match_detail_best layout, whose only tracked view is the root
 * ConstraintLayout, to a MatchDetailBestModel that no view expression reads. setModel only stores
 * the reference: it sets no dirty bits and requests no rebind. executeBindings only clears
 * mDirtyFlags, so a bind pass writes nothing to any view.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentMatchDetailBestBindingImpl extends FragmentMatchDetailBestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Both are null because no view is looked up by id and no layouts are included.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentMatchDetailBestBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot: the root view at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentMatchDetailBestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is this binding's full-invalidate flag; with no expressions to run, it only
        // makes hasPendingBindings true until the next pass.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction or invalidateAll until executeBindings zeroes the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 2 is the id of the "model" variable
    if (2 == variableId) {
      setModel((net.brironor.bao.ui.detail.model.MatchDetailBestModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable net.brironor.bao.ui.detail.model.MatchDetailBestModel Model) {
    this.model = Model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch has no cases because no LiveData or observable is registered, so every change
    // reports false and causes no rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
