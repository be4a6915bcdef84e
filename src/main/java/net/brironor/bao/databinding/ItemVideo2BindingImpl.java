/*
 * Implements the item_video2 row binding. The two setters store their value, OR a dirty bit in
 * under the lock, notify listeners and request a rebind. executeBindings snapshots and clears the
 * bits. If any of the three bits is set, it passes both the bean and the model to
 * BindingAdapters.setViewCellModel on the video cell. The constructor maps the root and the cell
 * and then invalidates, so the cell is bound on the first pass even with both variables null.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Hands the row bean and the list model to the video cell.
 */
public class ItemVideo2BindingImpl extends ItemVideo2Binding {

    /**
     * No includes and no id-only views: both views are located through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Row root, taken from mapBindings slot 0.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): obj
        flag 2 (0x4L): null
    flag mapping end*/

    public ItemVideo2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 holds the root and 1 holds the video cell.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemVideo2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.brironor.bao.view.CommonItemVideoView2) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the binding tags after mapping leaves both view tags free for other code.
        this.contentView.setTag(null);
        // Records this binding on the root so that bind or getBinding on it returns this instance.
        setRootTag(root);
        // Swaps the all-ones starting flags for 0x4, which matches the 0x7 mask, so the first pass
        // always calls the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any pending model or obj bits are dropped; 0x4
                // alone already forces a full pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count, since there are no child bindings to ask.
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
        // Id 2 goes to setModel and id 1 to setObj, and anything else returns false. A value of
        // the wrong type throws ClassCastException at the cast.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.home.model.CommonVideoModel) variable);
        }
        else if (1 == variableId) {
            setObj((net.brironor.bao.entity.NewsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.home.model.CommonVideoModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: after setModel then setObj, the flags are 0x3. One pass sees 0x3 & 0x7 as
            // nonzero and calls the adapter once with both values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // requestRebind defers the pass, so a model and bean set back to back are applied
        // together.
        super.requestRebind();
    }

    @Override
    public void setObj(@Nullable net.brironor.bao.entity.NewsBean Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 is fired for obj, the same id setVariable maps to setObj.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock keeps a concurrent setter's bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brironor.bao.ui.home.model.CommonVideoModel model = mModel;
        net.brironor.bao.entity.NewsBean obj = mObj;

        // The adapter always receives both values together, whichever bit caused the pass, and
        // either may be null.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            unnamed.BindingAdapters.setViewCellModel(this.contentView, obj, model);
        }
    }
}
