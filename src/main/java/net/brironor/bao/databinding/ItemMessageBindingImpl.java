/*
 * Binds a message item whose root FrameLayout holds a MessageItemView. The MessageModel and
 * MessageBean setters store into fields inherited from ItemMessageBinding, mark bits 0x1 and 0x2,
 * and request a rebind. executeBindings then takes and clears the bits under the object lock. If
 * model, obj or the invalidate-all bit 0x4 is set, it passes both values to
 * BindingAdapters.setViewCellModel on messageView. The superclass constructor receives no views
 * here, so the message view is held privately by this class.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.entity.MessageBean;
import net.brironor.bao.ui.menu.model.MessageModel;
import net.brironor.bao.view.MessageItemView;

import unnamed.BindingAdapters;

public class ItemMessageBindingImpl extends ItemMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final FrameLayout mboundView0;
  /**
   * Private handle to the bound MessageItemView, which is the only target of executeBindings.
   */
  @NonNull
  private final MessageItemView messageView;

  public ItemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings finds two views: bindings[0] is the root FrameLayout and bindings[1] is the
    // MessageItemView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.messageView = (MessageItemView) bindings[1];
    // Binding tags are cleared from both views and the root is tagged with this binding before the
    // first full invalidate.
    this.messageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets, rather than ORs, the invalidate-all bit; 0x4 passes the 0x7 test on the next pass.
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
    // Id 2 selects setModel and id 1 selects setObj; other ids return false. A non-null value of
    // the wrong type fails the cast with ClassCastException.
    if (2 == variableId) {
      setModel((MessageModel) variable);
    }
    else if (1 == variableId) {
      setObj((MessageBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable MessageModel Model) {
    // Writes the inherited model field directly; the bit set below makes the next pass pick it up.
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setObj(@Nullable MessageBean Obj) {
    this.obj = Obj;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is tracked, so this reports no change for every call.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and zero happen under the lock. A setter racing after this sets a new bit and
    // schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MessageModel model = this.model;
    MessageBean obj = this.obj;

    // For example, setModel then setObj before the pass give flags 0x3. Since 0x3 & 0x7 = 0x3, the
    // adapter runs once with both new values.
    if ((dirtyFlags & 0x7L) != 0) {
        BindingAdapters.setViewCellModel(this.messageView, obj, model);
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
