/*
 * Fills a follow-item row: a circular logo, the name, and a follow button whose text and selected
 * state come from is_follow. setObj or setVariable(1, ...) stores the item and flags it dirty.
 * executeBindings clears the flags under the lock, derives the button text from is_follow == 1,
 * and writes all four values. A null obj is handled like an item that is not followed.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

/**
 * Binds a FollowItemBean: logo, name, and the follow button, which reads "已关注" and is selected
 * when is_follow is 1.
 */
public class AdapterAttentionRightItemBindingImpl extends AdapterAttentionRightItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // layout_container is found by id and fills slot 4; tvFollow is instead found by tag in
        // slot 3.
        sViewsWithIds.put(R.id.layout_container, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/

    public AdapterAttentionRightItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 logo ImageView, 2 name TextView, 3 follow TextView, 4 container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdapterAttentionRightItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor, container then follow button; swapping
        // the slots would fail on the casts.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // tvFollow is tagged like the other bound views, so its tag is also cleared once it has
        // been picked up.
        this.tvFollow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag and falls in the 0x3 mask, so the first pass writes
                // every view.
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
        // Id 1 is the only variable; other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            setObj((net.brironor.bao.entity.menu.FollowItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable net.brironor.bao.entity.menu.FollowItemBean Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // OR keeps an earlier full-rebind request.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so a field change never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot-and-clear runs under the lock, so a concurrent setObj is picked up by a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brironor.bao.entity.menu.FollowItemBean obj = mObj;
        java.lang.String objLogo = null;
        java.lang.String objName = null;
        boolean objIsFollowInt1 = false;
        java.lang.String objIsFollowInt1TvFollowText = null;
        android.graphics.drawable.Drawable placeholderDrawablesGetTransparentDrawable = null;

        // The text and placeholder are computed even for a null obj: is_follow 1 gives "已关注",
        // while 0, 2 or a null obj give "+ 关注".
        if ((dirtyFlags & 0x3L) != 0) {
                if (obj != null) {
                    // read obj.logo
                    objLogo = obj.getLogo();
                    // read obj.name
                    objName = obj.getName();
                    // read obj.is_follow == 1
                    objIsFollowInt1 = obj.getIs_follow() == 1;
                }
                // read obj.is_follow == 1 ? "已关注" : "+ 关注"
                objIsFollowInt1TvFollowText = objIsFollowInt1 ? "已关注" : "+ 关注";
                // read PlaceholderDrawables.getTransparentDrawable()
                placeholderDrawablesGetTransparentDrawable = unnamed.PlaceholderDrawables.getTransparentDrawable();
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            unnamed.ImageBindingAdapter.loadImageUrl(this.mboundView1, objLogo, placeholderDrawablesGetTransparentDrawable, 0, net.talnemex.bao.common.utils.image.ImageShape.CIRCLE, (jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType) null);
            // Sets the name; a null obj leaves it null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, objName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollow, objIsFollowInt1TvFollowText);
            // Selected only when is_follow is exactly 1, matching the text chosen above.
            this.tvFollow.setSelected(objIsFollowInt1);
        }
    }
}
