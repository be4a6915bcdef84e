/*
 * Binds a label item to the adapter_more_channel row. The constructor captures five views once.
 * Each setObj sets a dirty bit and asks for a rebind. executeBindings takes and clears those bits
 * under the object's lock, and when the obj bit or the full-invalidate bit is set it loads the
 * item's logo into the image view with a transparent placeholder and writes its name into the text
 * view. mDirtyFlags is the state shared between setters on any thread and the binding pass.
 */
package net.brironor.bao.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdapterMoreChannelBindingImpl extends AdapterMoreChannelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(net.brironor.bao.R.id.layout_icon, 3);
    sViewsWithIds.put(net.brironor.bao.R.id.iv_add, 4);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public AdapterMoreChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the size of the bindings array, one slot per captured view, indices 0 through 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AdapterMoreChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The binding tags only served to locate these views, so they are reset to null once the views
    // are captured.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Marks the whole layout dirty, so the first pass writes both image and text even if setObj is
    // never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because executeBindings treats bit 0x2 and the obj bit 0x1 alike
      // under its 0x3 mask.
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
      setObj((net.brironor.bao.entity.config.CommonSectionConfigBean.CustomLabelItemBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setObj(@Nullable net.brironor.bao.entity.config.CommonSectionConfigBean.CustomLabelItemBean Obj) {
    this.mObj = Obj;
    synchronized(this) {
      // The bit is set before requestRebind so the scheduled pass sees it. For example, setObj on
      // a fresh binding leaves 0x2 | 0x1 = 0x3.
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
      // Copies and resets the flags under the same lock the setters use. A setObj that arrives
      // during this pass sets a fresh bit, which the next pass then binds.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String objLogo = null;
    java.lang.String objName = null;
    Drawable getTransparentDrawableObj = null;
    net.brironor.bao.entity.config.CommonSectionConfigBean.CustomLabelItemBean obj = mObj;

    if ((dirtyFlags & 0x3L) != 0) {

        // read PlaceholderDrawables.getTransparentDrawable()
        getTransparentDrawableObj = unnamed.PlaceholderDrawables.getTransparentDrawable();

        // With a null obj, logo and name stay null, so clearing obj still pushes null into both
        // views instead of leaving the previous item's values.
        if (obj != null) {
          // read obj.logo
          objLogo = obj.getLogo();
          // read obj.name
          objName = obj.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      unnamed.ImageBindingAdapter.loadImageUrl(this.mboundView1, objLogo, getTransparentDrawableObj, 0, (net.talnemex.bao.common.utils.image.ImageShape)null, (jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType)null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, objName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): obj
      flag 1 (0x2L): null
    flag mapping end*/
}
