/*
 * Binds fragment_game_native_panel by finding its views, without setting any values:
 * executeBindings only takes and clears the dirty bits. mapBindings fills four slots: the
 * LinearLayout root at [0], and the status, refresh and list views at [1], [2] and [3] by id. The
 * constructor then hands these to the superclass in that class's own parameter order. setModel
 * stores the model, sets bit 0x1, fires property 2 and schedules a pass that changes nothing on
 * screen.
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
 * Binding of fragment_game_native_panel. The refresh controller drives the list; the model is
 * only held.
 */
public class FragmentGameNativePanelBindingImpl extends FragmentGameNativePanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.multistateview, 1);
        sViewsWithIds.put(R.id.refreshlayout, 2);
        sViewsWithIds.put(R.id.recycleview, 3);
    }

    /**
     * Kept only so its tag can be cleared; nothing else is written to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/

    public FragmentGameNativePanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the three ids above plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentGameNativePanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order is status [1], list [3], refresh [2], not slot order.
        super(bindingComponent, root, 0
            , (net.talnemex.bao.common.widget.MultipleStatusView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No view reads any bit, so this value matters only to hasPendingBindings.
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
        // Variable id 2 is the only one handled.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.detail.model.GameDataNativePanelModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.detail.model.GameDataNativePanelModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires property 2 for listeners on this binding.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits under the lock is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
