/*
 * Binds a grid-video screen's header to a GridVideoPageModel and to user data from UserManager:
 * the avatar image, a badge dot, and click handlers for the title and avatar. Callers supply the
 * model through setModel or setVariable. LiveData changes arrive through onFieldChange. Each path
 * sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes a snapshot of those
 * bits and recomputes only the values whose bits are set. The two nested listener classes turn a
 * view click into a call on the current model.
 */
package net.brironor.bao.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.model.GridVideoPageModel;
import net.talnemex.bao.common.utils.image.ImageShape;

import unnamed.ImageBindingAdapter;
import unnamed.PlaceholderDrawables;
import unnamed.UserManager;

public class FragmentGridVideoBindingImpl extends FragmentGridVideoBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings resolves only this layout's
     * own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view IDs to slots in the bindings array; slots 0 to 3 are located by binding
     * tags instead, which is why they are absent here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 4 to 6 are views that are only exposed through the base class fields and take part
        // in no expression.
        sViewsWithIds.put(R.id.barView, 4);
        sViewsWithIds.put(R.id.indicator_container, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the user icon and opens the menu when clicked.
     */
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView avatarView;
    /**
     * Its visibility follows the headerRed flag: VISIBLE when true, GONE otherwise.
     */
    @NonNull
    private final android.view.View badgeView;
    // listeners
    private FragmentGridVideoBindingImpl.FeedBackClickListener mmModelOpenFeedBackPagerAndroidViewViewOnClickListener;
    private FragmentGridVideoBindingImpl.MenuClickListener mmModelOnpenMenuAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 user icon changed, 0x2 headerRed changed, 0x4 model replaced, 0x8 full rebind;
     * starting at -1 marks everything pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentGridVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, and it must exceed the highest index used, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentGridVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: LiveData slot 0 for the icon and slot 1 for
        // headerRed.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[4]
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[6]
        );
        // Clears the binding tags that mapBindings used to find the bound views, so the views
        // carry no leftover tag.
        this.titleView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarView = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.avatarView.setTag(null);
        this.badgeView = (android.view.View) bindings[2];
        this.badgeView.setTag(null);
        setRootTag(root);
        // Forces the first bind to compute every value, including reading UserManager and
        // registering its LiveData observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 already falls inside every mask tested in
            // executeBindings, so the other bits add nothing.
            mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including those from LiveData callbacks, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the model variable; any other id is ignored and reported as not set by returning
        // false.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.home.model.GridVideoPageModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable GridVideoPageModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x4 redoes only the click listeners; the user data from UserManager is not reread.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property observers of variable 2 before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the indices passed to updateLiveDataRegistration in
        // executeBindings, so 0 is the icon and 1 is headerRed.
        switch (localFieldId) {
            case 0:
                return onChangeUserDataManagerInstanceMUserIcon((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeUserDataManagerInstanceMUserHeaderRed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserDataManagerInstanceMUserIcon(androidx.lifecycle.MutableLiveData<java.lang.String> modelUserManagerUserIcon, int fieldId) {
        // LiveData reports whole-value changes as BR._all; returning true makes the base class
        // schedule a rebind.
        if (fieldId == net.brironor.bao.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserDataManagerInstanceMUserHeaderRed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelUserManagerHeaderRed, int fieldId) {
        if (fieldId == net.brironor.bao.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and triggers another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userManagerInstanceUserIconGetValue = null;
        MutableLiveData<java.lang.String> userManagerInstanceUserIcon = null;
        MutableLiveData<java.lang.Boolean> userManagerInstanceHeaderRed = null;
        java.lang.Boolean userManagerInstanceHeaderRedGetValue = null;
        boolean safeUnboxUserManagerInstanceHeaderRedGetValue = false;
        int userManagerInstanceHeaderRedViewVISIBLEViewGONE = 0;
        UserManager userManagerInstance = null;
        FragmentGridVideoBindingImpl.MenuClickListener modelOnpenMenuAndroidViewViewOnClickListener = null;
        net.brironor.bao.ui.home.model.GridVideoPageModel model = mModel;
        FragmentGridVideoBindingImpl.FeedBackClickListener modelOpenFeedBackPagerAndroidViewViewOnClickListener = null;
        Drawable placeholderDrawablesAvatarPlaceHolder = null;

        // 0xc means the model changed or a full rebind was requested; for example, after only
        // setModel the flags are 0x4, so 0x4 & 0xc is non-zero and the listeners are redone.
        if ((dirtyFlags & 0xcL) != 0) {
                if (model != null) {
                    // read Model::onpenMenu
                    modelOnpenMenuAndroidViewViewOnClickListener = ((mmModelOnpenMenuAndroidViewViewOnClickListener == null) ? (mmModelOnpenMenuAndroidViewViewOnClickListener = new FragmentGridVideoBindingImpl.MenuClickListener()) : mmModelOnpenMenuAndroidViewViewOnClickListener).setValue(model);
                }
                if (model != null) {
                    // read Model::openFeedBackPager
                    modelOpenFeedBackPagerAndroidViewViewOnClickListener = ((mmModelOpenFeedBackPagerAndroidViewViewOnClickListener == null) ? (mmModelOpenFeedBackPagerAndroidViewViewOnClickListener = new FragmentGridVideoBindingImpl.FeedBackClickListener()) : mmModelOpenFeedBackPagerAndroidViewViewOnClickListener).setValue(model);
                }
        }
        // 0xb covers an icon change, a headerRed change or a full rebind; after setModel alone
        // (0x4) this whole block is skipped.
        if ((dirtyFlags & 0xbL) != 0) {
                // read UserManager.getInstance()
                userManagerInstance = UserManager.getInstance();
                if ((dirtyFlags & 0x9L) != 0) {
                    if (userManagerInstance != null) {
                        // read UserManager.getInstance().userIcon
                        userManagerInstanceUserIcon = userManagerInstance.userIcon;
                    }
                    // Moves the observer in slot 0 onto the current LiveData; passing null drops
                    // any earlier registration.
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

                    if (userManagerInstanceHeaderRed != null) {
                        // read UserManager.getInstance().headerRed.getValue()
                        userManagerInstanceHeaderRedGetValue = userManagerInstanceHeaderRed.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(UserManager.getInstance().headerRed.getValue())
                    safeUnboxUserManagerInstanceHeaderRedGetValue = ViewDataBinding.safeUnbox(userManagerInstanceHeaderRedGetValue);
                    if ((dirtyFlags & 0xaL) != 0) {
                        if (safeUnboxUserManagerInstanceHeaderRedGetValue) {
                            // Marks only the local snapshot with the chosen branch, 0x20 for true
                            // and 0x10 for false; mDirtyFlags is not touched.
                            dirtyFlags |= 0x20L;
                        } else {
                            dirtyFlags |= 0x10L;
                        }
                    }
                    userManagerInstanceHeaderRedViewVISIBLEViewGONE = safeUnboxUserManagerInstanceHeaderRedGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        // The placeholder is fetched whenever the icon is rebound, because both go into the same
        // image load.
        if ((dirtyFlags & 0x9L) != 0) {
                // read PlaceholderDrawables.getAvatarPlaceHolder()
                placeholderDrawablesAvatarPlaceHolder = PlaceholderDrawables.getAvatarPlaceHolder();
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null model both listeners stay null, which removes any click handler set on
            // an earlier bind.
            this.titleView.setOnClickListener(modelOpenFeedBackPagerAndroidViewViewOnClickListener);
            this.avatarView.setOnClickListener(modelOnpenMenuAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Loads the icon URL into the avatar with the placeholder; the remaining arguments are
            // 0 and no shape or corner type, since the view itself is circular.
            ImageBindingAdapter.loadImageUrl(this.avatarView, userManagerInstanceUserIconGetValue, placeholderDrawablesAvatarPlaceHolder, 0, (ImageShape) null, (RoundedCornersTransformation.CornerType) null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The visibility was computed in the 0xa branch above and is applied only when that
            // branch ran.
            this.badgeView.setVisibility(userManagerInstanceHeaderRedViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class MenuClickListener implements android.view.View.OnClickListener {
        /**
         * The model that receives the click; it is replaced on each bind.
         */
        private net.brironor.bao.ui.home.model.GridVideoPageModel value;
        /**
         * Returns null for a null model, so the caller can pass the result straight to
         * setOnClickListener and clear the handler.
         */
        public MenuClickListener setValue(net.brironor.bao.ui.home.model.GridVideoPageModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the model's onpenMenu.
            this.value.onpenMenu(arg0); 
        }
    }
    public static class FeedBackClickListener implements android.view.View.OnClickListener {
        private net.brironor.bao.ui.home.model.GridVideoPageModel value;
        /**
         * Works like MenuClickListener.setValue: it stores the model and returns itself, or null
         * when the model is null.
         */
        public FeedBackClickListener setValue(net.brironor.bao.ui.home.model.GridVideoPageModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the model's openFeedBackPager.
            this.value.openFeedBackPager(arg0); 
        }
    }
}
