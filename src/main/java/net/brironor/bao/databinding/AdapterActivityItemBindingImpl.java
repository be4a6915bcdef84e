/*
 * Binds one activity card to its data object: it fills a cover image and two text views from the
 * object's img, title and desc fields. Setting the object through setObj or setVariable(1, ...)
 * marks it dirty and schedules a rebind. executeBindings then takes and clears the dirty bits
 * under the object lock and pushes the values to the views. Each write to mDirtyFlags and the
 * read-and-clear in executeBindings happens inside synchronized(this), so a change made during a
 * bind pass is kept for the next pass.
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
 * Binds an ActivityItemBean card: cover image, title and description.
 */
public class AdapterActivityItemBindingImpl extends AdapterActivityItemBinding {

    /**
     * No included sub-layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only rl_content is found by id rather than by binding tag; it fills slot 4, which the
        // constructor passes to the base class as a RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/

    public AdapterActivityItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 5-slot array: slots 0–3 come from the tags on
        // views that carry expressions, and slot 4 comes from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdapterActivityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each bound view's binding tag is cleared once the view has been picked up, so the tag is
        // free again after setup.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view, which lets a later bind() on the same root return
        // this instance.
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and schedules a first pass, so the views are
        // filled even if setObj is never called; obj is then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "null" flag, meaning rebind everything; it lies inside the 0x3 mask
                // that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings has cleared the flags, and
            // again after every setObj or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; a value of another class there throws
        // ClassCastException, and every other id returns false without a change.
        if (1 == variableId) {
            setObj((net.brironor.bao.entity.menu.ActivityItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable net.brironor.bao.entity.menu.ActivityItemBean Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // OR-ing keeps any pending 0x2 bit, so a full rebind asked for earlier is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that property id 1 changed before the rebind runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields (local field count 0), so no change ever triggers a rebind
        // from here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset in one locked step: a setObj that runs while views are being
            // written sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brironor.bao.entity.menu.ActivityItemBean obj = mObj;
        java.lang.String objImg = null;
        java.lang.String objTitle = null;
        java.lang.String objDesc = null;
        android.graphics.drawable.Drawable placeholderDrawablesGetTransparentDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null obj all three strings stay null, and the views are still written
                // with those nulls.
                if (obj != null) {
                    // read obj.img
                    objImg = obj.img;
                    // read obj.title
                    objTitle = obj.title;
                    // read obj.desc
                    objDesc = obj.desc;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            // read PlaceholderDrawables.getTransparentDrawable()
            placeholderDrawablesGetTransparentDrawable = unnamed.PlaceholderDrawables.getTransparentDrawable();
            // Loads the cover URL into the ImageView with a transparent placeholder, 0 for the int
            // argument, and no shape or corner type.
            unnamed.ImageBindingAdapter.loadImageUrl(this.mboundView1, objImg, placeholderDrawablesGetTransparentDrawable, 0, (net.talnemex.bao.common.utils.image.ImageShape) null, (jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, objTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, objDesc);
        }
    }
}
