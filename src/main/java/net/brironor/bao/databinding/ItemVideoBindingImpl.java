/*
 * Connects a layout whose root is a FrameLayout holding a CommonItemVideoView to two variables, a
 * BaseNewsCommonModel and a NewsBean, and hands both to one binding adapter. Each setter stores
 * its value, sets its own bit in mDirtyFlags under the object lock, announces the change and asks
 * for a rebind. executeBindings later takes and clears those bits and, if any is set, calls
 * unnamed.BindingAdapters.setViewCellModel with the video view and both current values. The
 * constructor runs invalidateAll, so the first pass calls the adapter even if neither variable was
 * set, passing nulls.
 */
package net.brironor.bao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemVideoBindingImpl extends ItemVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // The bindings array has 2 slots, 0 for the root frame and 1 for the video view; with both
        // lookup tables null, mapBindings fills them from the views' binding tags.
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.brironor.bao.view.CommonItemVideoView) bindings[1]
            );
        this.videoView.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4, which belongs to no variable, is set; that suffices because
                // executeBindings tests the mask 0x7.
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
            // Ids 2 and 1 match the ones the setters pass to notifyPropertyChanged; any other id
            // leaves variableSet false, and a value of the wrong type fails at the cast.
            if (2 == variableId) {
                setModel((net.brironor.bao.ui.home.model.BaseNewsCommonModel) variable);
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
    public void setModel(@Nullable net.brironor.bao.ui.home.model.BaseNewsCommonModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setObj(@Nullable net.brironor.bao.entity.NewsBean Obj) {
        this.obj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Copying and zeroing inside one lock means a setter running during this pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brironor.bao.ui.home.model.BaseNewsCommonModel model = this.model;
        net.brironor.bao.entity.NewsBean obj = this.obj;

        // Example: after only setObj the flags are 0x2, and 0x2 & 0x7 is nonzero, so the adapter
        // runs with the new bean and whatever model is current, possibly null.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    unnamed.BindingAdapters.setViewCellModel(this.videoView, obj, model);
            }
        }
    }

    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): obj
        flag 2 (0x4L): null
    flag mapping end*/
}
