/*
 * Implements the item_photo_three binding. setModel and setObj store their value, OR bit 0x1 or
 * 0x2 into mDirtyFlags and ask for a rebind. invalidateAll sets the catch-all bit 0x4.
 * executeBindings later copies and clears the flags under the object lock. If any of the three
 * bits is set, it passes the current NewsBean and BaseNewsCommonModel together to
 * BindingAdapters.setViewCellModel on itemView. Setters may come from other threads, because the
 * flag word is touched only inside synchronized(this).
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.ui.home.model.BaseNewsCommonModel;
import net.brironor.bao.view.CommonItemPhotoThreeView;

import unnamed.BindingAdapters;

public class ItemPhotoThreeBindingImpl extends ItemPhotoThreeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ItemPhotoThreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects two views: bindings[0] is the FrameLayout root and bindings[1] is the
    // CommonItemPhotoThreeView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemPhotoThreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CommonItemPhotoThreeView) bindings[1]
        );
    // Both views lose the tags mapBindings relied on, and the root gets this binding as its tag.
    this.itemView.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass binds itemView even when no variable has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with the catch-all bit, which alone satisfies the 0x7 mask in
        // executeBindings.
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
    // Id 2 goes to setModel and id 1 goes to setObj. Any other id is rejected with false and
    // changes no state.
    if (2 == variableId) {
      setModel((BaseNewsCommonModel) variable);
    }
    else if (1 == variableId) {
      setObj((NewsBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable BaseNewsCommonModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setObj(@Nullable NewsBean Obj) {
    this.mObj = Obj;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable local fields are tracked, so this returns false for every call.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear happen under the lock, so a setter racing this pass leaves its bit for the
    // following one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BaseNewsCommonModel model = mModel;
    NewsBean obj = mObj;

    // Any of bits 0x1, 0x2 or 0x4 triggers the adapter. For example, invalidateAll alone gives 0x4
    // & 0x7 = 0x4, and the view is rebound with whatever values are stored, including null ones.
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
