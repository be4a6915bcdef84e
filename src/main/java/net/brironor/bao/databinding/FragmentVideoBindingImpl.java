/*
 * Binds the video fragment layout to a VideoPageModel and to the UserManager singleton. The avatar
 * view shows the user icon and opens the menu on click, and a marker view is shown or hidden by
 * the headerRed flag. Setters and LiveData callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later snapshots those bits and refreshes only the views whose inputs
 * changed. Bit 0x1 marks userIcon, 0x2 headerRed, 0x4 the model and 0x8 a full refresh, and each
 * view group is tested against the mask of bits it depends on.
 */
package net.brironor.bao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.brironor.bao.R;

public class FragmentVideoBindingImpl extends FragmentVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids that carry no binding expression to slots 3, 4 and 5 of the bindings array,
     * which the constructor passes to the superclass as barView, the indicator and the pager.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.barView, 3);
        sViewsWithIds.put(R.id.indicator_container, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    /**
     * One click listener is kept for the life of the binding and pointed at the current model on
     * each rebind instead of being recreated.
     */
    private net.brironor.bao.databinding.FragmentVideoBindingImpl.MenuClickListener mModelOnpenMenuAnd;
    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public FragmentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for 6 views: slots 0 to 2 hold views that have binding
        // expressions, and slots 3 to 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching LiveData slot 0 (userIcon) and slot 1
        // (headerRed) used in executeBindings.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 is contained in every mask
                // executeBindings tests (0x9, 0xa, 0xb, 0xc), so the next pass refreshes every
                // view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means some view may still show a stale value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the "model" variable
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.home.model.VideoPageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.home.model.VideoPageModel Model) {
        this.mModel = Model;
        // The lock is needed because LiveData callbacks and executeBindings also read and write
        // mDirtyFlags.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners that the model variable (id 2) changed before scheduling the
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; an unknown slot returns
        // false, so nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeUserManagerUserIcon((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUserManagerHeaderRed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserManagerUserIcon(androidx.lifecycle.MutableLiveData<java.lang.String> UserManagerUserIcon, int fieldId) {
        // Only the whole-value notification marks the icon dirty; any other field id is ignored,
        // and false reports that no rebind is needed.
        if (fieldId == net.brironor.bao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like the icon handler but sets bit 0x2, so only the marker visibility is redone.
     */
    private boolean onChangeUserManagerHeaderRed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UserManagerHeaderRed, int fieldId) {
        if (fieldId == net.brironor.bao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userManagerInstanceUserIconGetValue = null;
        android.graphics.drawable.Drawable avatarPlaceHolder = null;
        int userManagerInstanceHeaderRedVisibility = 0;
        net.brironor.bao.databinding.FragmentVideoBindingImpl.MenuClickListener modelOnpenMenuAnd = null;
        net.brironor.bao.ui.home.model.VideoPageModel model1 = mModel;
        unnamed.UserManager userManagerInstance = null;
        java.lang.Boolean userManagerInstanceHeaderRedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> userManagerInstanceUserIcon = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> userManagerInstanceHeaderRed = null;
        boolean userManagerInstanceHeaderRedGetValue1 = false;
        net.brironor.bao.databinding.FragmentVideoBindingImpl.MenuClickListener modelOnpenMenuAndValue = null;

        // The listener depends only on the model (0x4) or a full refresh (0x8). With a null model
        // the local stays null and the avatar's click listener is cleared below.
        if ((dirtyFlags & 0xcL) != 0) {



                if (model1 != null) {
                    // read model.onpenMenu
                    modelOnpenMenuAnd = mModelOnpenMenuAnd;
                    modelOnpenMenuAndValue = ((modelOnpenMenuAnd == null) ? (mModelOnpenMenuAnd = new net.brironor.bao.databinding.FragmentVideoBindingImpl.MenuClickListener()) : modelOnpenMenuAnd).setValue(model1);
                }
        }
        // Mask 0xb covers icon, headerRed and full refresh, the cases that need the UserManager
        // instance. For example, a headerRed change sets only 0x2: this block runs, the 0x9 icon
        // branch is skipped (0x2 & 0x9 is 0), and only the 0xa visibility branch runs.
        if ((dirtyFlags & 0xbL) != 0) {

                // read UserManager.getInstance()
                userManagerInstance = unnamed.UserManager.getInstance();
            if ((dirtyFlags & 0x9L) != 0) {

                if (userManagerInstance != null) {
                    // read UserManager.getInstance().userIcon
                    userManagerInstanceUserIcon = userManagerInstance.userIcon;
                }


                // Re-registers the slot 0 observer on every pass, so a new userIcon LiveData
                // replaces the old one; a null argument leaves nothing observed in that slot.
                updateLiveDataRegistration(0, userManagerInstanceUserIcon);


                if (userManagerInstanceUserIcon != null) {
                    // read UserManager.getInstance().userIcon.getValue()
                    userManagerInstanceUserIconGetValue = userManagerInstanceUserIcon.getValue();
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {

                if (userManagerInstance != null) {
                    // read UserManager.getInstance().headerRed
                    userManagerInstanceHeaderRed = userManagerInstance.headerRed;
                }


                updateLiveDataRegistration(1, userManagerInstanceHeaderRed);


                // A missing instance or LiveData leaves the boxed value null, and safeUnbox turns
                // null into false, so the marker view becomes GONE.
                if (userManagerInstanceHeaderRed != null) {
                    // read UserManager.getInstance().headerRed.getValue()
                    userManagerInstanceHeaderRedGetValue = userManagerInstanceHeaderRed.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(UserManager.getInstance().headerRed.getValue())
                userManagerInstanceHeaderRedGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(userManagerInstanceHeaderRedGetValue);
                if((dirtyFlags & 0xaL) != 0) {
                    if(userManagerInstanceHeaderRedGetValue1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read headerRed ? android.view.View.VISIBLE : android.view.View.GONE
                userManagerInstanceHeaderRedVisibility = ((userManagerInstanceHeaderRedGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The placeholder is fetched only when the icon is refreshed, under the same 0x9 mask as
        // the image load.
        if ((dirtyFlags & 0x9L) != 0) {

                // read PlaceholderDrawables.getAvatarPlaceHolder()
                avatarPlaceHolder = unnamed.PlaceholderDrawables.getAvatarPlaceHolder();
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView1.setOnClickListener(modelOnpenMenuAndValue);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The icon URL is null when the instance, its LiveData or its value is null; it is
            // passed through together with the placeholder.
            unnamed.ImageBindingAdapter.loadImageUrl(this.mboundView1, userManagerInstanceUserIconGetValue, avatarPlaceHolder, 0, (net.talnemex.bao.common.utils.image.ImageShape) null, (jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType) null);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView2.setVisibility(userManagerInstanceHeaderRedVisibility);
        }
    }
    // Listener Stub Implementations
    public static class MenuClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the model captured at bind time; setValue is called on each rebind with the
         * current model.
         */
        private net.brironor.bao.ui.home.model.VideoPageModel value;
        public MenuClickListener setValue(net.brironor.bao.ui.home.model.VideoPageModel value) {
            this.value = value;
            // Returning null for a null model makes setOnClickListener remove the listener, so
            // onClick never runs with a null value.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onpenMenu.
            this.value.onpenMenu(arg0); 
        }
    }
}
