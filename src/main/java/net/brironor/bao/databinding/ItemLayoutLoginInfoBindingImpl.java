/*
 * Shows the current user's avatar and name by reading the userIcon and userName LiveData from
 * unnamed.UserManager.getInstance() on each rebind. Local field slots 0 and 1 watch those two
 * LiveData objects. When one emits, onFieldChange routes to onChange0 or onChange1, which sets bit
 * 0x1 or 0x2 in mDirtyFlags; bit 0x4 means a full refresh from invalidateAll. executeBindings
 * takes and clears the bits under the lock, re-reads only the parts whose bits are set,
 * re-registers the watched LiveData, and updates the avatar image and the name text to match.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the current user's avatar and name from UserManager; both follow their LiveData.
 */
public class ItemLayoutLoginInfoBindingImpl extends ItemLayoutLoginInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The root is in slot 0, the avatar CircleImageView in slot 1 and the name TextView in slot 2.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): UserManager.getInstance().userIcon
        flag 1 (0x2L): UserManager.getInstance().userName
        flag 2 (0x4L): null
    flag mapping end*/

    public ItemLayoutLoginInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemLayoutLoginInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 for userIcon and slot 1 for userName, matching the ids passed to
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies outside both LiveData bits but inside every mask below (0x7, 0x5 and
                // 0x6), so a full refresh re-reads and rewrites both views.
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
        // The layout declares no variables, so every id is rejected.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so slot 0 is the icon and
        // slot 1 the name; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChange0((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChange1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChange0(androidx.lifecycle.MutableLiveData<java.lang.String> Field0, int fieldId) {
        // Only a BR._all change marks the icon dirty; any other fieldId returns false and leaves
        // the flags unchanged.
        if (fieldId == net.brironor.bao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChange1(androidx.lifecycle.MutableLiveData<java.lang.String> Field1, int fieldId) {
        // Same rule for the name, which sets bit 0x2.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start null, and a view whose bit is clear keeps its old content because its
        // setter below is skipped entirely.
        androidx.lifecycle.MutableLiveData<java.lang.String> userManagerInstanceUserIcon = null;
        java.lang.String userManagerInstanceUserIconGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> userManagerInstanceUserName = null;
        java.lang.String userManagerInstanceUserNameGetValue = null;
        android.graphics.drawable.Drawable placeholderDrawablesGetAvatarPlaceHolder = null;

        // 0x7 matches any of the three bits; getInstance() is called once and shared by both
        // branches.
        if ((dirtyFlags & 0x7L) != 0) {
                // read UserManager.getInstance()
                unnamed.UserManager userManagerInstance = unnamed.UserManager.getInstance();
            // 0x5 is the icon bit or the full-refresh bit; the avatar placeholder is fetched in
            // this branch because it is used only with the icon URL when the avatar image is
            // loaded below.
            if ((dirtyFlags & 0x5L) != 0) {
                    if (userManagerInstance != null) {
                        // read UserManager.getInstance().userIcon
                        userManagerInstanceUserIcon = userManagerInstance.userIcon;
                    }
                    // Called even when userIcon is null, so slot 0 follows whichever LiveData the
                    // manager holds now; passing null ends the watch.
                    updateLiveDataRegistration(0, userManagerInstanceUserIcon);

                    // The value may also be null, for example before any icon is set; the null URL
                    // is still passed to loadImageUrl along with the placeholder.
                    if (userManagerInstanceUserIcon != null) {
                        // read UserManager.getInstance().userIcon.getValue()
                        userManagerInstanceUserIconGetValue = userManagerInstanceUserIcon.getValue();
                    }
                    // read PlaceholderDrawables.getAvatarPlaceHolder()
                    placeholderDrawablesGetAvatarPlaceHolder = unnamed.PlaceholderDrawables.getAvatarPlaceHolder();
            }
            // 0x6 is the name bit or the full-refresh bit; for example, a userName emission gives
            // flags of 0x2, which pass 0x7 and 0x6 but not 0x5, so only the name is re-read and
            // the avatar is not reloaded.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (userManagerInstance != null) {
                        // read UserManager.getInstance().userName
                        userManagerInstanceUserName = userManagerInstance.userName;
                    }
                    // Keeps slot 1 tied to the current userName LiveData.
                    updateLiveDataRegistration(1, userManagerInstanceUserName);

                    if (userManagerInstanceUserName != null) {
                        // read UserManager.getInstance().userName.getValue()
                        userManagerInstanceUserNameGetValue = userManagerInstanceUserName.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            unnamed.ImageBindingAdapter.loadImageUrl(this.mboundView1, userManagerInstanceUserIconGetValue, placeholderDrawablesGetAvatarPlaceHolder, 0, net.talnemex.bao.common.utils.image.ImageShape.CIRCLE, (jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType) null);
        }
        // Uses the same 0x6 mask as the read above, so the text is set only when the name value
        // was refreshed in this pass.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userManagerInstanceUserNameGetValue);
        }
    }
}
