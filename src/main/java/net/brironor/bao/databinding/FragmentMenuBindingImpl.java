/*
 * Keeps the drawer header and menu in step with three LiveData sources (the user's icon, the
 * user's name and the login state) and with the model's join-day text. A set of dirty bits records
 * what changed: setModel, invalidateAll and the onChange handlers only set bits and request a
 * rebind. Later, executeBindings takes and clears the bits, reads only the values those bits need,
 * re-registers the LiveData observers under local ids 0 to 3 and writes only the affected views.
 * Clicks on the header and on six menu entries share one listener class, and the id each listener
 * carries picks the model method in _internalCallbackOnClick.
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
 * Binds the drawer menu: the current user's avatar and name (or the login hint for a guest), the
 * days since joining, and the clicks of the header and menu entries, which go to the model.
 */
public class FragmentMenuBindingImpl extends FragmentMenuBinding implements net.brironor.bao.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills; only the RecyclerView needs
        // an id-based slot, and the other bound views fill slots 0 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_like_game, 11);
    }

    /**
     * Root of the layout, slot 0; the remaining bound views fill slots 1 to 10 in field order.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Header container; its click reaches clickUser through callback 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Avatar image, loaded as a circle from the user's icon url.
     */
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView2;
    /**
     * Shows the user's name, or the fixed login text while the user is logged out.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Join-day text, set to GONE unless the user is logged in.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Slots 5 to 10 are the menu entries, and each gets one of callbacks 2 to 7 in order.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Seven listeners are built once in the constructor; the id each carries is the sourceId that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): UserManager.getInstance().userIcon
        flag 1 (0x2L): UserManager.getInstance().userName
        flag 2 (0x4L): LoginManager.getInstance().loginState
        flag 3 (0x8L): model.getJoinDayLiveData()
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/

    public FragmentMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the number of binding slots, 0 to 11; mapBindings walks the root view and returns
        // the views found for those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local observable fields, matching the LiveData registration ids 0 to 3
        // used in executeBindings.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each bound view's tag is cleared once it is mapped; the root instead gets the binding's
        // own tag from setRootTag, so the binding can later be found from the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        // Each callback holds this binding and a fixed id from 1 to 7, and a click calls back into
        // _internalCallbackOnClick with that id.
        mCallback1 = new net.brironor.bao.generated.callback.OnClickListener(this, 1);
        mCallback2 = new net.brironor.bao.generated.callback.OnClickListener(this, 2);
        mCallback3 = new net.brironor.bao.generated.callback.OnClickListener(this, 3);
        mCallback4 = new net.brironor.bao.generated.callback.OnClickListener(this, 4);
        mCallback5 = new net.brironor.bao.generated.callback.OnClickListener(this, 5);
        mCallback6 = new net.brironor.bao.generated.callback.OnClickListener(this, 6);
        mCallback7 = new net.brironor.bao.generated.callback.OnClickListener(this, 7);
        // Marks everything dirty, so the first executeBindings sets every text, image and click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing: 0x20 alone makes every block in executeBindings
                // run, because each mask there includes it.
                mDirtyFlags = 0x20L;
        }
        // Only schedules a pass; the views change later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x20 from invalidateAll, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id for model; any other id is left unset and reported as false, so the
        // caller can tell that the variable does not belong to this layout.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.menu.model.MenuPageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.menu.model.MenuPageModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 makes the join-day block (mask 0x3c) re-read the new model's LiveData and
            // the login-state block (mask 0x3e) recompute the flag it needs; the icon and name
            // blocks are left untouched.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that property id 2 changed, then schedules the
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 icon, 1 name, 2 login
        // state, 3 join-day text; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChange0((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChange1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChange2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChange3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChange0(androidx.lifecycle.MutableLiveData<java.lang.String> Field0, int fieldId) {
        // Only BR._all counts as a change; returning true makes the base class schedule a rebind,
        // and bit 0x1 limits that pass to the avatar block.
        if (fieldId == net.brironor.bao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChange1(androidx.lifecycle.MutableLiveData<java.lang.String> Field1, int fieldId) {
        // Bit 0x2 reruns the login-state read (0x3e) and the name block (0x26), so only the name
        // text is rewritten.
        if (fieldId == net.brironor.bao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChange2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Field2, int fieldId) {
        // Bit 0x4 feeds every block that reads the login state, so both the choice of name text
        // and the join-day visibility follow it.
        if (fieldId == net.brironor.bao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChange3(androidx.lifecycle.MutableLiveData<java.lang.String> Field3, int fieldId) {
        // Bit 0x8 reruns the join-day block, which also needs the login flag, so the 0x3e block
        // runs as well.
        if (fieldId == net.brironor.bao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock; a change that arrives during this pass sets
        // new bits and triggers another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brironor.bao.ui.menu.model.MenuPageModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> userManagerInstanceUserIcon = null;
        java.lang.String userManagerInstanceUserIconGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> userManagerInstanceUserName = null;
        java.lang.String userManagerInstanceUserNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> loginManagerInstanceLoginState = null;
        boolean safeUnboxLoginState = false;
        java.lang.String userNameText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelJoinDayLiveData = null;
        java.lang.String modelJoinDayLiveDataGetValue = null;
        int loginStateViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable placeholderDrawablesGetAvatarPlaceHolder = null;

        // Avatar inputs, needed for bit 0x1 or a full pass; re-registering on each read makes the
        // observer follow a LiveData instance that was replaced, or drop it when the instance is
        // null.
        if ((dirtyFlags & 0x21L) != 0) {
                unnamed.UserManager userManagerInstance = unnamed.UserManager.getInstance();
                if (userManagerInstance != null) {
                    // read UserManager.getInstance().userIcon
                    userManagerInstanceUserIcon = userManagerInstance.userIcon;
                }
                updateLiveDataRegistration(0, userManagerInstanceUserIcon);

                if (userManagerInstanceUserIcon != null) {
                    // read UserManager.getInstance().userIcon.getValue()
                    userManagerInstanceUserIconGetValue = userManagerInstanceUserIcon.getValue();
                }
                // read PlaceholderDrawables.getAvatarPlaceHolder()
                placeholderDrawablesGetAvatarPlaceHolder = unnamed.PlaceholderDrawables.getAvatarPlaceHolder();
        }
        // The login flag is read whenever a block that uses it will run, so mask 0x3e covers the
        // bits of both the name block and the join-day block.
        if ((dirtyFlags & 0x3eL) != 0) {
                unnamed.LoginManager loginManagerInstance = unnamed.LoginManager.getInstance();
                if (loginManagerInstance != null) {
                    // read LoginManager.getInstance().loginState
                    loginManagerInstanceLoginState = loginManagerInstance.loginState;
                }
                updateLiveDataRegistration(2, loginManagerInstanceLoginState);

                // read safeUnbox(LoginManager.getInstance().loginState.getValue())
                safeUnboxLoginState = androidx.databinding.ViewDataBinding.safeUnbox(loginManagerInstanceLoginState != null ? loginManagerInstanceLoginState.getValue() : null);
        }
        // Worked case: only the name changed, so dirty = 0x2; 0x2 & 0x21 is 0, 0x2 & 0x3e and 0x2
        // & 0x26 are not 0, and 0x2 & 0x3c is 0, so only the name text is rewritten.
        if ((dirtyFlags & 0x26L) != 0) {
                unnamed.UserManager userManagerInstance = unnamed.UserManager.getInstance();
                if (userManagerInstance != null) {
                    // read UserManager.getInstance().userName
                    userManagerInstanceUserName = userManagerInstance.userName;
                }
                updateLiveDataRegistration(1, userManagerInstanceUserName);

                if (userManagerInstanceUserName != null) {
                    // read UserManager.getInstance().userName.getValue()
                    userManagerInstanceUserNameGetValue = userManagerInstanceUserName.getValue();
                }
                // read loginState ? userName : "登录/注册"
                userNameText = safeUnboxLoginState ? userManagerInstanceUserNameGetValue : "登录/注册";
        }
        // With no model the LiveData stays null, its registration under id 3 is dropped and the
        // text is passed on as null.
        if ((dirtyFlags & 0x3cL) != 0) {
                if (model != null) {
                    // read model.getJoinDayLiveData()
                    modelJoinDayLiveData = model.getJoinDayLiveData();
                }
                updateLiveDataRegistration(3, modelJoinDayLiveData);

                if (modelJoinDayLiveData != null) {
                    // read model.getJoinDayLiveData().getValue()
                    modelJoinDayLiveDataGetValue = modelJoinDayLiveData.getValue();
                }
                // read loginState ? View.VISIBLE : View.GONE
                loginStateViewVISIBLEViewGONE = safeUnboxLoginState ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback1);
            // The listeners never change, so they are attached only in a full pass (bit 0x20), not
            // on every data change.
            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback4);
            this.mboundView8.setOnClickListener(mCallback5);
            this.mboundView9.setOnClickListener(mCallback6);
            this.mboundView10.setOnClickListener(mCallback7);
        }
        // Uses the same 0x21 mask as the read block, so the values passed here were just computed;
        // in any other pass they would still be null.
        if ((dirtyFlags & 0x21L) != 0) {
            // api target 1

            unnamed.ImageBindingAdapter.loadImageUrl(this.mboundView2, userManagerInstanceUserIconGetValue, placeholderDrawablesGetAvatarPlaceHolder, 0, net.talnemex.bao.common.utils.image.ImageShape.CIRCLE, (jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType) null);
        }
        // Sets either the user name or the fixed login text chosen above.
        if ((dirtyFlags & 0x26L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userNameText);
        }
        // Text and visibility share one mask because both depend on the login flag and the model;
        // logging out hides the line with GONE even while its text remains.
        if ((dirtyFlags & 0x3cL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelJoinDayLiveDataGetValue);
            this.mboundView4.setVisibility(loginStateViewVISIBLEViewGONE);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Clicks are dropped while no model is set.
        net.brironor.bao.ui.menu.model.MenuPageModel model = mModel;
        if (model == null) {
            return;
        }
        // sourceId is the id each callback was built with; ids 2 and 6 call methods that take no
        // view, and the rest pass the clicked view on.
        switch(sourceId) {
            case 1: {
                model.clickUser(callbackArg_0);
                break;
            }
            case 2: {
                model.clickAttention();
                break;
            }
            case 3: {
                model.clickMessageCenter(callbackArg_0);
                break;
            }
            case 4: {
                model.clickActivityCenter(callbackArg_0);
                break;
            }
            case 5: {
                model.clickRecentBrowser(callbackArg_0);
                break;
            }
            case 6: {
                model.clickFeedback();
                break;
            }
            case 7: {
                model.clickSetting(callbackArg_0);
                break;
            }
        }
    }
}
