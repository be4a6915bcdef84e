/*
 * Binds a SettingModel to the settings screen. Four SettingTextArrowItemView rows take their
 * content from the first four entries of the model's list, and six views send clicks to the
 * model's handlers. A debug row is checked and shown from the model's isDebug LiveData. Two views
 * are shown only while LoginManager's loginState holds true. Observable slots 0 (loginState), 1
 * (list) and 2 (isDebug) set bits 0x1, 0x2 and 0x4; setModel sets 0x8 and invalidateAll sets 0x10.
 * executeBindings tests masks so that a change in one source touches only the views built from it.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title text view, at index 9, is found by id; mapBindings fills indexes 0 to 8
        // from the layout.
        sViewsWithIds.put(R.id.mTvTitle, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final net.brironor.bao.view.SettingTextArrowItemView mboundView1;
    @NonNull
    private final net.brironor.bao.view.SettingTextArrowItemView mboundView2;
    @NonNull
    private final net.brironor.bao.view.SettingTextArrowItemView mboundView3;
    @NonNull
    private final net.brironor.bao.view.SettingTextArrowItemView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Each listener is created on the first bind that has a model, then re-pointed at whichever
     * model is current.
     */
    private DebugClickListener mModelClickDebugAndroidViewViewOnClickListener;
    private PrivacyPolicyClickListener mModelClickPrivacyPolicyAndroidViewViewOnClickListener;
    private LogoutClickListener mModelClickLogoutAndroidViewViewOnClickListener;
    private UserAgreementClickListener mModelClickUserAgreementAndroidViewViewOnClickListener;
    private VersionClickListener mModelClickVersionAndroidViewViewOnClickListener;
    private LogoutUserClickListener mModelClickLogoutUserAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten views are mapped, with index 0 being the root scroll view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, numbered as the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.CheckedTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.debugCheckedTextView.setTag(null);
        this.debugLayout.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (net.brironor.bao.view.SettingTextArrowItemView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (net.brironor.bao.view.SettingTextArrowItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (net.brironor.bao.view.SettingTextArrowItemView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (net.brironor.bao.view.SettingTextArrowItemView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask in executeBindings, so this single bit rebinds all
                // views.
                mDirtyFlags = 0x10L;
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
            setModel((net.brironor.bao.ui.menu.model.SettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.menu.model.SettingModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // A new model can change the list, isDebug and every listener, so 0x8 is in the 0x1a,
            // 0x1c and 0x18 masks. It is not in 0x11, so the login-driven views keep their state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 follows loginState from LoginManager's singleton rather than from the
                // model, so it is registered apart from setModel.
                return onChangeLoginHelperInstanceIsLoginLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelList((androidx.databinding.ObservableField<java.util.List<net.brironor.bao.entity.SettingBean>>) object, fieldId);
            case 2 :
                return onChangeModelIsDebug((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginHelperInstanceIsLoginLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoginHelperInstanceIsLoginLiveData, int fieldId) {
        // Each handler marks its own bit only for field id 0, a change of the whole value; any
        // other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelList(androidx.databinding.ObservableField<java.util.List<net.brironor.bao.entity.SettingBean>> ModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsDebug(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsDebug, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelIsDebug = null;
        java.lang.Boolean modelIsDebugGetValue = null;
        androidx.databinding.ObservableField<java.util.List<net.brironor.bao.entity.SettingBean>> modelList = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelIsDebugGetValueViewVISIBLEViewGONE = 0;
        java.lang.Boolean instanceIsLoginLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> instanceIsLoginLiveData = null;
        unnamed.LoginManager instance = null;
        net.brironor.bao.ui.menu.model.SettingModel model = mModel;
        int instanceIsLoginLiveDataGetValueViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoginHelperInstanceIsLoginLiveDataGetValue = false;
        PrivacyPolicyClickListener privacyPolicyClickListener = null;
        java.util.List<net.brironor.bao.entity.SettingBean> modelListGet = null;
        DebugClickListener debugClickListener = null;
        UserAgreementClickListener userAgreementClickListener = null;
        VersionClickListener versionClickListener = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsDebugGetValue = false;
        net.brironor.bao.entity.SettingBean modelListGetIndex3 = null;
        LogoutClickListener logoutClickListener = null;
        net.brironor.bao.entity.SettingBean modelListGetIndex0 = null;
        net.brironor.bao.entity.SettingBean modelListGetIndex2 = null;
        LogoutUserClickListener logoutUserClickListener = null;
        net.brironor.bao.entity.SettingBean modelListGetIndex1 = null;

        // 0x1e covers every bit except the login bit. Example: a loginState change sets only 0x1,
        // skips this whole block and reaches only the 0x11 section below.
        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.list
                        modelList = model.getList();
                    }
                    // Slot 1 is moved to the current model's list field; a null model registers
                    // null.
                    updateRegistration(1, modelList);


                    if (modelList != null) {
                        // read model.list.get()
                        modelListGet = modelList.get();
                    }


                    // The list must hold at least four entries, because indexes 0 to 3 are read
                    // and a shorter list makes get throw IndexOutOfBoundsException. A null list
                    // leaves all four rows bound to null.
                    if (modelListGet != null) {
                        modelListGetIndex1 = modelListGet.get(1);
                        modelListGetIndex3 = modelListGet.get(3);
                        modelListGetIndex0 = modelListGet.get(0);
                        modelListGetIndex2 = modelListGet.get(2);
                    }
            }
            // The listeners depend only on the model, so only 0x8 or 0x10 rebuilds them; list and
            // LiveData changes leave them in place.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (model != null) {
                        privacyPolicyClickListener = (((mModelClickPrivacyPolicyAndroidViewViewOnClickListener == null) ? (mModelClickPrivacyPolicyAndroidViewViewOnClickListener = new PrivacyPolicyClickListener()) : mModelClickPrivacyPolicyAndroidViewViewOnClickListener).setValue(model));
                    }

                    if (model != null) {
                        debugClickListener = (((mModelClickDebugAndroidViewViewOnClickListener == null) ? (mModelClickDebugAndroidViewViewOnClickListener = new DebugClickListener()) : mModelClickDebugAndroidViewViewOnClickListener).setValue(model));
                    }

                    if (model != null) {
                        logoutClickListener = (((mModelClickLogoutAndroidViewViewOnClickListener == null) ? (mModelClickLogoutAndroidViewViewOnClickListener = new LogoutClickListener()) : mModelClickLogoutAndroidViewViewOnClickListener).setValue(model));
                    }

                    if (model != null) {
                        userAgreementClickListener = (((mModelClickUserAgreementAndroidViewViewOnClickListener == null) ? (mModelClickUserAgreementAndroidViewViewOnClickListener = new UserAgreementClickListener()) : mModelClickUserAgreementAndroidViewViewOnClickListener).setValue(model));
                    }

                    if (model != null) {
                        versionClickListener = (((mModelClickVersionAndroidViewViewOnClickListener == null) ? (mModelClickVersionAndroidViewViewOnClickListener = new VersionClickListener()) : mModelClickVersionAndroidViewViewOnClickListener).setValue(model));
                    }

                    if (model != null) {
                        logoutUserClickListener = (((mModelClickLogoutUserAndroidViewViewOnClickListener == null) ? (mModelClickLogoutUserAndroidViewViewOnClickListener = new LogoutUserClickListener()) : mModelClickLogoutUserAndroidViewViewOnClickListener).setValue(model));
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.isDebug
                        modelIsDebug = model.isDebug();
                    }
                    // Slot 2 follows the model's isDebug LiveData, which is observed only while
                    // the binding has a lifecycle owner.
                    updateLiveDataRegistration(2, modelIsDebug);


                    if (modelIsDebug != null) {
                        // read model.isDebug.getValue()
                        modelIsDebugGetValue = modelIsDebug.getValue();
                    }


                    // A null LiveData or a null value unboxes to false, so the debug row is then
                    // unchecked and hidden.
                    androidxDatabindingViewDataBindingSafeUnboxModelIsDebugGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelIsDebugGetValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelIsDebugGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // Example: isDebug true gives VISIBLE and a checked box; false or null gives
                    // GONE, which also takes the layout out of the layout pass.
                    androidxDatabindingViewDataBindingSafeUnboxModelIsDebugGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxModelIsDebugGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x11 means the login bit or a full rebind. A new model (0x8) does not re-read
        // loginState, since that value does not come from the model.
        if ((dirtyFlags & 0x11L) != 0) {



                // read unnamed.LoginManager.getInstance()
                instance = unnamed.LoginManager.getInstance();


                // getInstance is called on every pass through this block, and slot 0 is then
                // re-registered on that instance's loginState.
                if (instance != null) {
                    instanceIsLoginLiveData = instance.loginState;
                }
                updateLiveDataRegistration(0, instanceIsLoginLiveData);


                if (instanceIsLoginLiveData != null) {
                    instanceIsLoginLiveDataGetValue = instanceIsLoginLiveData.getValue();
                }


                androidxDatabindingViewDataBindingSafeUnboxLoginHelperInstanceIsLoginLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(instanceIsLoginLiveDataGetValue);
            if((dirtyFlags & 0x11L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxLoginHelperInstanceIsLoginLiveDataGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // True shows both login-driven views; false or null hides them with GONE.
                instanceIsLoginLiveDataGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxLoginHelperInstanceIsLoginLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All six listeners share the 0x18 mask, so they change together; with a null model each
        // view receives null, which clears its click handler.
        if ((dirtyFlags & 0x18L) != 0) {

            this.debugCheckedTextView.setOnClickListener(debugClickListener);
            this.mboundView1.setOnClickListener(privacyPolicyClickListener);
            this.mboundView2.setOnClickListener(userAgreementClickListener);
            this.mboundView3.setOnClickListener(logoutUserClickListener);
            this.mboundView4.setOnClickListener(versionClickListener);
            this.mboundView8.setOnClickListener(logoutClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The checked state and the debug layout's visibility come from the same unboxed
            // isDebug, so they always change together.
            this.debugCheckedTextView.setChecked(androidxDatabindingViewDataBindingSafeUnboxModelIsDebugGetValue);
            this.debugLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelIsDebugGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Rows 1 to 4 take list entries 0 to 3 in that order through
            // unnamed.BindingAdapters.setViewCellBean.
            unnamed.BindingAdapters.setViewCellBean(this.mboundView1, modelListGetIndex0);
            unnamed.BindingAdapters.setViewCellBean(this.mboundView2, modelListGetIndex1);
            unnamed.BindingAdapters.setViewCellBean(this.mboundView3, modelListGetIndex2);
            unnamed.BindingAdapters.setViewCellBean(this.mboundView4, modelListGetIndex3);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The third row and the layout at index 7 share the same login-driven visibility.
            this.mboundView3.setVisibility(instanceIsLoginLiveDataGetValueViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(instanceIsLoginLiveDataGetValueViewVISIBLEViewGONE);
        }
    }
    /**
     * Sends clicks on the first row to onClickPrivacyPolicy; setValue returns null for a null
     * model, so no handler is attached then.
     */
    public static class PrivacyPolicyClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.menu.model.SettingModel value;
        public PrivacyPolicyClickListener setValue(net.brironor.bao.ui.menu.model.SettingModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPrivacyPolicy(arg0); 
        }
    }
    /**
     * Sends clicks on the fourth row to onClickVersion; for a null model setValue returns null and
     * no handler is set.
     */
    public static class VersionClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.menu.model.SettingModel value;
        public VersionClickListener setValue(net.brironor.bao.ui.menu.model.SettingModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickVersion(arg0); 
        }
    }
    /**
     * Sends clicks on the second row to onClickUserAgreement; a null model yields a null handler.
     */
    public static class UserAgreementClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.menu.model.SettingModel value;
        public UserAgreementClickListener setValue(net.brironor.bao.ui.menu.model.SettingModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickUserAgreement(arg0); 
        }
    }
    /**
     * Sends clicks on the third row, which is visible only while logged in, to onClickLogoutUser;
     * a null model yields a null handler.
     */
    public static class LogoutUserClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.menu.model.SettingModel value;
        public LogoutUserClickListener setValue(net.brironor.bao.ui.menu.model.SettingModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLogoutUser(arg0); 
        }
    }
    /**
     * Sends clicks on debugCheckedTextView to onClickDebug. The box's checked state is not toggled
     * here; it is rebound from isDebug.
     */
    public static class DebugClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.menu.model.SettingModel value;
        public DebugClickListener setValue(net.brironor.bao.ui.menu.model.SettingModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDebug(arg0); 
        }
    }
    /**
     * Sends clicks on the text view at index 8 to onClickLogout; a null model yields a null
     * handler.
     */
    public static class LogoutClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.menu.model.SettingModel value;
        public LogoutClickListener setValue(net.brironor.bao.ui.menu.model.SettingModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLogout(arg0); 
        }
    }
}
