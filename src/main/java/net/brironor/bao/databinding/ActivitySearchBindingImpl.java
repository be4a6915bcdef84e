/*
 * Binds a SearchModel to the search layout with a two-way keyword field. Text in the model's
 * keyword LiveData is pushed into the edit text. Every edit is written back to that LiveData
 * through keywordEditTextandroidTextAttrChanged. The cancel text view sends clicks to clickCancel.
 * The hint comes from ConfigManager's instance config and, like the text watcher, is set only on a
 * full rebind. Dirty bits are 0x1 for the keyword LiveData, 0x2 for the model and 0x4 for a full
 * rebind.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container frame is found by id at index 3; the root linear layout, the edit text and
        // the cancel text take indexes 0, 1 and 2.
        sViewsWithIds.put(R.id.layout_container, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private CancelClickListener mModelClickCancelAndroidViewViewOnClickListener;
    // writes text typed into the keyword field back to the model
    private androidx.databinding.InverseBindingListener keywordEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String at the moment of the change.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.keyword
            androidx.lifecycle.MutableLiveData<java.lang.String> modelKeyword = null;
            // model
            net.brironor.bao.ui.search.model.SearchModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            // With no model, or no keyword LiveData, the typed text is not stored anywhere and
            // stays only in the field.
            if (modelJavaLangObjectNull) {




                modelKeyword = model.keyword;

                if (modelKeyword != null) {
                    // MutableLiveData.setValue must run on the main thread; text change callbacks
                    // come from the edit text on that thread.
                    modelKeyword.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: slot 0 holds the keyword LiveData.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (net.talnemex.bao.common.widget.ClearEditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.editText.setTag(null);
        this.cancelText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.search.model.SearchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.search.model.SearchModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 carries the keyword LiveData, so a change there marks bit 0x1.
                return onChangeModelInputKeyWordLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelInputKeyWordLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ModelInputKeyWordLiveData, int fieldId) {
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
        java.lang.String modelInputKeyWordLiveDataGetValue = null;
        java.lang.String javaLangStringModelSearchLabel = null;
        java.lang.String modelConfigSearch_label = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelKeyword = null;
        net.brironor.bao.ui.search.model.SearchModel model = mModel;
        net.brironor.bao.entity.config.ConfigBean modelConfig = null;
        unnamed.ConfigManager configManager = null;
        CancelClickListener cancelClickListener = null;

        // Example: typing updates the LiveData, which sets 0x1. That passes this mask, so the new
        // keyword is read back and handed to setText, but it fails the 0x6 test, so the cancel
        // listener is kept.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.keyword
                    modelKeyword = model.keyword;
                }
                // LiveData changes reach this binding only after a lifecycle owner has been set on
                // it.
                updateLiveDataRegistration(0, modelKeyword);


                if (modelKeyword != null) {
                    // read model.keyword.getValue()
                    modelInputKeyWordLiveDataGetValue = modelKeyword.getValue();
                }
            if ((dirtyFlags & 0x6L) != 0) {



                    if (model != null) {
                        cancelClickListener = (((mModelClickCancelAndroidViewViewOnClickListener == null) ? (mModelClickCancelAndroidViewViewOnClickListener = new CancelClickListener()) : mModelClickCancelAndroidViewViewOnClickListener).setValue(model));
                    }
            }
        }
        // The label is read only on a full rebind (0x4); setting a new model alone (0x2) does not
        // refresh the hint.
        if ((dirtyFlags & 0x4L) != 0) {



            // read unnamed.ConfigManager.getInstance()
            configManager = unnamed.ConfigManager.getInstance();


            // Each step checks for null, so a missing manager, config or label leaves the hint
            // null.
            if (configManager != null) {
                // read unnamed.ConfigManager.getInstance().getInstanceConfig()
                modelConfig = configManager.getInstanceConfig();
            }


            if (modelConfig != null) {
                // read unnamed.ConfigManager.getInstance().getInstanceConfig().getSearch_label()
                modelConfigSearch_label = modelConfig.getSearch_label();
            }
            javaLangStringModelSearchLabel = (modelConfigSearch_label);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The library adapter skips setText when the field already holds equal text. This
            // stops the watcher's write-back from looping and leaves the cursor where it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, modelInputKeyWordLiveDataGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.editText.setHint(javaLangStringModelSearchLabel);
            // Only the inverse listener is hooked; the three null callbacks add no other text
            // hooks. The listener reads mModel when text changes, so it does not need to be
            // attached again when the model changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null
            , keywordEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.cancelText.setOnClickListener(cancelClickListener);
        }
    }
    /**
     * Sends clicks to the model's clickCancel; a null model yields a null handler, so none is set.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.search.model.SearchModel value;
        public CancelClickListener setValue(net.brironor.bao.ui.search.model.SearchModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickCancel(arg0); 
        }
    }
}
