/*
 * Feeds the analysis result of a DoTaPreAnalysisModel into both comparison cells and keeps them
 * current as the model's LiveData changes. setModel and LiveData updates each set a bit in
 * mDirtyFlags: 0x2 for the model, 0x1 for the LiveData and 0x4 for a full invalidation.
 * executeBindings takes those bits, re-reads model.analysisLiveData, re-registers it in
 * observation slot 0 and passes its current value to BindingAdapters.setViewCellBean for each
 * cell. onFieldChange is how a LiveData change re-enters this cycle.
 */
package net.brironor.bao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import unnamed.BindingAdapters;

public class FragmentDotaPreAnalysisBindingImpl extends FragmentDotaPreAnalysisBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because none of the three views is located by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final net.talnemex.bao.common.widget.MultipleStatusView mboundView0;

    public FragmentDotaPreAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDotaPreAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves one observation slot, slot 0, for model.analysisLiveData.
        super(bindingComponent, root, 1
            , (net.brironor.bao.ui.detail.view.DoTaAnalysisPlayerCompareCell) bindings[2]
            , (net.brironor.bao.ui.detail.view.DoTaAnalysisTeamCompareCell) bindings[1]
            );
        this.playerCompareCell.setTag(null);
        this.teamCompareCell.setTag(null);
        this.mboundView0 = (net.talnemex.bao.common.widget.MultipleStatusView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask used in executeBindings, so the first pass always
                // reads the model and updates both cells, even while the model is still null.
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
        // 2 is the variable id of "model"
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.detail.model.DoTaPreAnalysisModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.detail.model.DoTaPreAnalysisModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The OR keeps any pending LiveData bit; setting the model alone takes the flags from
            // 0x0 to 0x2, and 0x2 & 0x7 is enough to trigger the reads.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelResultBeanLiveData((androidx.lifecycle.MutableLiveData<net.brironor.bao.entity.dota.DoTaAnalysisResultBean>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 is the LiveData value change itself: returning true after setting 0x1 lets
     * the base class schedule a rebind, and any other fieldId is ignored.
     */
    private boolean onChangeModelResultBeanLiveData(androidx.lifecycle.MutableLiveData<net.brironor.bao.entity.dota.DoTaAnalysisResultBean> ModelResultBeanLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<net.brironor.bao.entity.dota.DoTaAnalysisResultBean> modelResultBeanLiveData = null;
        net.brironor.bao.entity.dota.DoTaAnalysisResultBean resultBeanValue = null;
        net.brironor.bao.ui.detail.model.DoTaPreAnalysisModel model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.analysisLiveData
                    modelResultBeanLiveData = model.analysisLiveData;
                }
                // Runs even when the LiveData is null, so replacing the model or setting it to
                // null replaces whatever slot 0 was observing; value updates arrive only while a
                // LifecycleOwner is set on the binding.
                updateLiveDataRegistration(0, modelResultBeanLiveData);


                if (modelResultBeanLiveData != null) {
                    // read model.analysisLiveData.value
                    resultBeanValue = modelResultBeanLiveData.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Both cells receive the same bean, which is null when the model, its LiveData or the
            // LiveData's value is null; a LiveData change with an unchanged model (flag 0x1) still
            // refreshes both.
            BindingAdapters.setViewCellBean(this.playerCompareCell, resultBeanValue);
            BindingAdapters.setViewCellBean(this.teamCompareCell, resultBeanValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.analysisLiveData
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
