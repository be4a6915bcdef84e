/*
 * Binds the search history layout to a SearchHistoryModel. The size of the model's history list
 * decides whether the container mboundView1 is shown, and the button mboundView2 calls the model's
 * clickClearHistory. Bits in mDirtyFlags record what changed: 0x1 for the history value, 0x2 for
 * the model and 0x4 for a full refresh. executeBindings takes those bits, rereads history,
 * re-registers its observer, and then applies the visibility and the listener.
 */
package net.brironor.bao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brironor.bao.R;

public class FragmentSearchHistoryBindingImpl extends FragmentSearchHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mFlowLayout has no binding expression and gets slot 3, while slots 0 to 2 are the bound
        // container, frame and button.
        sViewsWithIds.put(R.id.mFlowLayout, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView2;
    // listeners
    private ClearHistoryClickListener mModelClearHistoryAndroidViewViewOnClickListener;

    public FragmentSearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size, one slot for each view index from 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the history LiveData with id 0.
        super(bindingComponent, root, 1
            , (net.talnemex.bao.common.widget.AdapterFlowLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and is included in both masks in executeBindings.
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
        // Id 2 is the model, and other ids return false.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.search.model.SearchHistoryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.search.model.SearchHistoryModel Model) {
        this.model = Model;
        synchronized(this) {
            // 0x2 marks a new model, which reruns both the history section and the listener
            // section.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSearchHistoryLiveData((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSearchHistoryLiveData(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> ModelSearchHistoryLiveData, int fieldId) {
        // fieldId 0 is a change of the LiveData's value. It sets bit 0x1, which reruns only the
        // visibility section.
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
            // The flags are taken and cleared under the lock, so a change during binding schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brironor.bao.ui.search.model.SearchHistoryModel model = this.model;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> modelSearchHistoryLiveData = null;
        int modelSearchHistoryLiveDataGetValueSizeEmptyCountHistoryContainerGoneHistoryContainerVisible = 0;
        ClearHistoryClickListener modelClearHistoryAndroidViewViewOnClickListener = null;
        boolean modelSearchHistoryLiveDataGetValueSizeEmpty = false;
        int modelSearchHistoryLiveDataGetValueSize = 0;
        java.util.List<java.lang.String> modelSearchHistoryLiveDataGetValue = null;

        // 0x7 means history changed, the model was replaced, or a full refresh was requested.
        if ((dirtyFlags & 0x7L) != 0) {



                // read model.history
                modelSearchHistoryLiveData = (model != null) ? model.history : null;
                // Points observer slot 0 at the current history LiveData so later value changes
                // reach onFieldChange.
                updateLiveDataRegistration(0, modelSearchHistoryLiveData);


                if (modelSearchHistoryLiveData != null) {
                    // read model.history.getValue()
                    modelSearchHistoryLiveDataGetValue = modelSearchHistoryLiveData.getValue();
                }


                // A null list counts as size 0. For example, three entries give size 3 and
                // VISIBLE, while a null or empty list gives 0 and GONE.
                if (modelSearchHistoryLiveDataGetValue != null) {
                    // read model.history.getValue().size()
                    modelSearchHistoryLiveDataGetValueSize = modelSearchHistoryLiveDataGetValue.size();
                }
                else {
                    modelSearchHistoryLiveDataGetValueSize = 0;
                }


                // read (model.history.getValue().size()) == (0)
                modelSearchHistoryLiveDataGetValueSizeEmpty = ((modelSearchHistoryLiveDataGetValueSize) == (0));
            // Bits 0x10 and 0x8 only record which branch was taken on the local copy.
            if((dirtyFlags & 0x7L) != 0) {
                if(modelSearchHistoryLiveDataGetValueSizeEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (model.history.getValue().size()) == (0) ? View.GONE : View.VISIBLE
                modelSearchHistoryLiveDataGetValueSizeEmptyCountHistoryContainerGoneHistoryContainerVisible = ((modelSearchHistoryLiveDataGetValueSizeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x6 means the listener depends on the model alone, so history changes leave it
        // untouched.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null model the listener stays null and the button loses its click
                // handler.
                if (model != null) {
                    // read model::clickClearHistory
                    modelClearHistoryAndroidViewViewOnClickListener = (((mModelClearHistoryAndroidViewViewOnClickListener == null) ? (mModelClearHistoryAndroidViewViewOnClickListener = new ClearHistoryClickListener()) : mModelClearHistoryAndroidViewViewOnClickListener).setValue(model));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(modelSearchHistoryLiveDataGetValueSizeEmptyCountHistoryContainerGoneHistoryContainerVisible);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView2.setOnClickListener(modelClearHistoryAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClearHistoryClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.search.model.SearchHistoryModel value;
        public ClearHistoryClickListener setValue(net.brironor.bao.ui.search.model.SearchHistoryModel value) {
            this.value = value;
            // Returns null for a null model and this stub otherwise. The stub is reused and
            // repointed each time the model changes.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's clickClearHistory.
            this.value.clickClearHistory(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
