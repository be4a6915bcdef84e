/*
 * Binds a label item to the adapter_my_channel row: the logo goes into an image view and the name
 * into the exposed tvName. The constructor captures five views and marks everything dirty. setObj
 * stores the item, sets bit 0x1 and requests a rebind. executeBindings then clears the flags under
 * lock and, when either bit of 0x3 is set, reads logo and name from the item and writes both views
 * in the same pass.
 */
package net.brironor.bao.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdapterMyChannelBindingImpl extends AdapterMyChannelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The icon frame and the delete icon have ids but no expressions, so they are looked up by id
   * into slots 3 and 4. Slots 0 to 2 come from binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(net.brironor.bao.R.id.layout_icon, 3);
    sViewsWithIds.put(net.brironor.bao.R.id.iv_delete, 4);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;

  public AdapterMyChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: root 0, image 1, name 2, frame 3, delete icon 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AdapterMyChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    // tvName is assigned by the superclass constructor and, since it carries a binding expression,
    // has a tag that is cleared here like the private views.
    this.tvName.setTag(null);
    setRootTag(root);
    // The flags must be set after the views are captured, because the first binding pass writes
    // into them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-invalidate bit, and any pending 0x1 is covered by it under the 0x3 mask.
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
      // Flagged under lock before requestRebind, so a pass already scheduled or running still sees
      // the change.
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
      // Reading and zeroing happen atomically, so hasPendingBindings returns false only once this
      // pass has taken every pending bit.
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

        // A null item leaves objLogo and objName null, which still reach the image loader and
        // setText so the row is blanked rather than stale.
        if (obj != null) {
          // read obj.logo
          objLogo = obj.getLogo();
          // read obj.name
          objName = obj.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Both views are filled from the single obj read above, so image and name always come from
      // the same item.
      unnamed.ImageBindingAdapter.loadImageUrl(this.mboundView1, objLogo, getTransparentDrawableObj, 0, (net.talnemex.bao.common.utils.image.ImageShape)null, (jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType)null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, objName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): obj
      flag 1 (0x2L): null
    flag mapping end*/
}
