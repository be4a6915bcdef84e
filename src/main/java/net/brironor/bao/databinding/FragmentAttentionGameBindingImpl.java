/*
 * Binds the followed-games screen and shows the model's sortLabel LiveData in the TextView at slot
 * 1. Three dirty bits drive it: setModel sets 0x2, a sortLabel change sets 0x1 through
 * onFieldChange, and invalidateAll sets 0x4. executeBindings runs under mask 0x7. On each pass it
 * reads model.sortLabel again, moves the LiveData observation to it and writes its value into the
 * text.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

public class FragmentAttentionGameBindingImpl extends FragmentAttentionGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both lists have ids but no binding tags, so this table places them in slots 2 and 3;
        // slots 0 and 1 come from tags.
        sViewsWithIds.put(R.id.rv_left_labels, 2);
        sViewsWithIds.put(R.id.rv_right_game_list, 3);
    }

    @NonNull
    private final net.talnemex.bao.common.widget.MultipleStatusView mboundView0;
    @NonNull
    private final TextView mboundView1;

    private long mDirtyFlags = -1L;

    public FragmentAttentionGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root status view, 1 label text, 2 left labels, 3 right game list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAttentionGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, which updateLiveDataRegistration fills with model.sortLabel.
        super(bindingComponent, root, 1, (androidx.recyclerview.widget.RecyclerView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        this.mboundView0 = (net.talnemex.bao.common.widget.MultipleStatusView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is bit 0x4, one past the two variable bits, so a full refresh is separate from a
            // model or label change.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 (model) is handled; other ids return false and leave the binding unchanged.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.menu.model.AttentionGameModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.menu.model.AttentionGameModel Model) {
        this.model = Model;
        synchronized (this) {
            // Bit 0x2 leads executeBindings to read sortLabel from the new model and register it
            // in place of the old LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // localFieldId 0 is the sortLabel slot registered in executeBindings; any other id is
            // ignored.
            case 0:
                return onChangeModelSortLabelLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelSortLabelLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSortLabelLiveData, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true, and that return lets
        // the base class schedule a rebind.
        if (fieldId == net.brironor.bao.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brironor.bao.ui.menu.model.AttentionGameModel model = this.model;
        java.lang.String modelSortLabelLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelSortLabelLiveData = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (model != null) {
                // read model.sortLabel
                modelSortLabelLiveData = model.sortLabel;
            }
            // Registering on every pass moves the observer to the current model's LiveData, or
            // drops it when the model or sortLabel is null. The LiveData is only observed once a
            // lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, modelSortLabelLiveData);


            if (modelSortLabelLiveData != null) {
                // read model.sortLabel.getValue()
                modelSortLabelLiveDataGetValue = modelSortLabelLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When the model, sortLabel or its value is null, null is passed, so the label shows
            // no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelSortLabelLiveDataGetValue);
        }
    }
}
