/*
 * Binds the home screen header to a HomePageModel, to UserManager user data and to a search label
 * from ConfigManager. The screen's views are the avatar-style menu button, a badge view, and the
 * search and feedback texts. setModel, setVariable and the LiveData callbacks in onFieldChange
 * only set bits in mDirtyFlags and request a rebind. executeBindings snapshots the bits and
 * recomputes just the affected values. The search label is read only on a full rebind, while the
 * icon and badge follow their LiveData. The nested listener classes forward clicks to the current
 * model.
 */
package net.brironor.bao.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.brironor.bao.R;
import net.brironor.bao.entity.config.ConfigBean;
import net.brironor.bao.ui.home.model.HomePageModel;
import net.talnemex.bao.common.utils.image.ImageShape;

import unnamed.ConfigManager;
import unnamed.ImageBindingAdapter;
import unnamed.PlaceholderDrawables;
import unnamed.UserManager;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to binding slots 5 to 10; slots 0 to 4 are found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These six views are only exposed through base class fields and are not driven by any
        // expression.
        sViewsWithIds.put(R.id.barView, 5);
        sViewsWithIds.put(R.id.mLlTop, 6);
        sViewsWithIds.put(R.id.mRlIndicator, 7);
        sViewsWithIds.put(R.id.indicator_container, 8);
        sViewsWithIds.put(R.id.btn_more, 9);
        sViewsWithIds.put(R.id.viewpager, 10);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The badge view, whose visibility follows the headerRed flag.
     */
    @NonNull
    private final android.view.View mboundView2;
    // listeners
    private FragmentHomeBindingImpl.FeedBackClickListener mmModelOpenFeedBackPagerAndroidViewViewOnClickListener;
    private FragmentHomeBindingImpl.SearchClickListener mmModelOpenSearchPagerAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 icon changed, 0x2 headerRed changed, 0x4 model replaced, 0x8 full rebind; starting
     * at -1 leaves the binding pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, covering indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: LiveData slot 0 for the icon and slot 1 for headerRed.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[5]
                , (android.widget.ImageButton) bindings[9]
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[8]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[10]
        );
        // Clears the tags that mapBindings used to find each bound view.
        this.menuButton.setTag(null);
        this.tvFeedback.setTag(null);
        this.tvSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a first full pass, which also reads the search label and registers both LiveData
        // observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the only bit that reloads the search label, so this method is the only path
            // that refreshes it after construction.
            mDirtyFlags = 0x8L;
        }
        // Defers executeBindings so that several invalidations in a row share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bits set by LiveData callbacks also count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the model variable; other ids are ignored and reported as not set.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.home.model.HomePageModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable HomePageModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x4 redoes the click listeners only; the config and user data are left alone.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of variable 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match updateLiveDataRegistration below: 0 is the icon and 1 is
        // headerRed.
        switch (localFieldId) {
            case 0:
                return onChangeUserDataManagerInstanceMUserIcon((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeUserDataManagerInstanceMUserHeaderRed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserDataManagerInstanceMUserIcon(androidx.lifecycle.MutableLiveData<java.lang.String> modelUserManagerUserIcon, int fieldId) {
        // Only whole-value changes (BR._all) are acted on; returning true makes the base class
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
            // The copy and the clear happen together under the lock, so a change arriving during
            // the pass sets new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String configSearchLabel = null;
        ConfigManager configManagerInstance = null;
        ConfigBean configInstanceConfig = null;
        java.lang.String userManagerInstanceUserIconGetValue = null;
        MutableLiveData<java.lang.String> userManagerInstanceUserIcon = null;
        MutableLiveData<java.lang.Boolean> userManagerInstanceHeaderRed = null;
        java.lang.Boolean userManagerInstanceHeaderRedGetValue = null;
        boolean safeUnboxUserManagerInstanceHeaderRedGetValue = false;
        int userManagerInstanceHeaderRedViewVISIBLEViewGONE = 0;
        UserManager userManagerInstance = null;
        FragmentHomeBindingImpl.SearchClickListener modelOpenSearchPagerAndroidViewViewOnClickListener = null;
        FragmentHomeBindingImpl.FeedBackClickListener modelOpenFeedBackPagerAndroidViewViewOnClickListener = null;
        Drawable placeholderDrawablesAvatarPlaceHolder = null;
        net.brironor.bao.ui.home.model.HomePageModel model = mModel;

        // ConfigManager is not observed, so a changed config reaches tvSearch only after
        // invalidateAll sets 0x8.
        if ((dirtyFlags & 0x8L) != 0) {
                // read ConfigManager.getInstance()
                configManagerInstance = ConfigManager.getInstance();
                if (configManagerInstance != null) {
                    // read ConfigManager.getInstance().instanceConfig
                    configInstanceConfig = configManagerInstance.getInstanceConfig();
                }
            // If ConfigManager or its config is null, the label stays null and that null is passed
            // to setText.
            if (configInstanceConfig != null) {
                // read ConfigManager.getInstance().instanceConfig.search_label
                configSearchLabel = configInstanceConfig.getSearch_label();
            }
        }
        // For example, after only setModel the flags are 0x4; 0x4 & 0xc is non-zero, so both
        // listeners are rebuilt, while 0x4 & 0x8 is zero, so the label is skipped.
        if ((dirtyFlags & 0xcL) != 0) {

                if (model != null) {
                    // read Model::openSearchPager
                    modelOpenSearchPagerAndroidViewViewOnClickListener = ((mmModelOpenSearchPagerAndroidViewViewOnClickListener == null) ? (mmModelOpenSearchPagerAndroidViewViewOnClickListener = new FragmentHomeBindingImpl.SearchClickListener()) : mmModelOpenSearchPagerAndroidViewViewOnClickListener).setValue(model);
                }
                if (model != null) {
                    // read Model::openFeedBackPager
                    modelOpenFeedBackPagerAndroidViewViewOnClickListener = ((mmModelOpenFeedBackPagerAndroidViewViewOnClickListener == null) ? (mmModelOpenFeedBackPagerAndroidViewViewOnClickListener = new FragmentHomeBindingImpl.FeedBackClickListener()) : mmModelOpenFeedBackPagerAndroidViewViewOnClickListener).setValue(model);
                }
        }
        // Entered for an icon change (0x1), a headerRed change (0x2) or a full rebind (0x8), which
        // together make 0xb.
        if ((dirtyFlags & 0xbL) != 0) {
                // read UserManager.getInstance()
                userManagerInstance = UserManager.getInstance();
            if ((dirtyFlags & 0x9L) != 0) {
                if (userManagerInstance != null) {
                    // read UserManager.getInstance().userIcon
                    userManagerInstanceUserIcon = userManagerInstance.userIcon;
                }
                // Moves slot 0's observer onto the current LiveData; a null argument drops the old
                // registration.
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
                // Same for slot 1; after this, changes to headerRed arrive through onFieldChange
                // case 1.
                updateLiveDataRegistration(1, userManagerInstanceHeaderRed);

                if (userManagerInstanceHeaderRed != null) {
                    // read UserManager.getInstance().headerRed.getValue()
                    userManagerInstanceHeaderRedGetValue = userManagerInstanceHeaderRed.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(UserManager.getInstance().headerRed.getValue())
                safeUnboxUserManagerInstanceHeaderRedGetValue = ViewDataBinding.safeUnbox(userManagerInstanceHeaderRedGetValue);
                if ((dirtyFlags & 0xaL) != 0) {
                    if (safeUnboxUserManagerInstanceHeaderRedGetValue) {
                        // Records the chosen branch in the local snapshot only (0x20 for true,
                        // 0x10 for false).
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                userManagerInstanceHeaderRedViewVISIBLEViewGONE = safeUnboxUserManagerInstanceHeaderRedGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // The placeholder is fetched together with the icon because both feed the same image load.
        if ((dirtyFlags & 0x9L) != 0) {
                // read PlaceholderDrawables.getAvatarPlaceHolder()
                placeholderDrawablesAvatarPlaceHolder = PlaceholderDrawables.getAvatarPlaceHolder();
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // Loads the icon URL into the menu button with the CIRCLE shape, the placeholder, 0,
            // and no corner type.
            ImageBindingAdapter.loadImageUrl(this.menuButton, userManagerInstanceUserIconGetValue, placeholderDrawablesAvatarPlaceHolder, 0, ImageShape.CIRCLE, (RoundedCornersTransformation.CornerType) null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null model leaves both listeners null, which clears the click handlers from the
            // previous bind.
            this.tvFeedback.setOnClickListener(modelOpenFeedBackPagerAndroidViewViewOnClickListener);
            this.tvSearch.setOnClickListener(modelOpenSearchPagerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The label was computed in the 0x8 block above, so it is applied under the same bit.
            TextViewBindingAdapter.setText(this.tvSearch, configSearchLabel);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Applies the VISIBLE or GONE value computed in the 0xa block.
            this.mboundView2.setVisibility(userManagerInstanceHeaderRedViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class FeedBackClickListener implements android.view.View.OnClickListener {
        /**
         * The model that receives feedback clicks; it is overwritten on each bind.
         */
        private net.brironor.bao.ui.home.model.HomePageModel value;
        /**
         * Returns null for a null model so the result can be handed straight to
         * setOnClickListener.
         */
        public FeedBackClickListener setValue(net.brironor.bao.ui.home.model.HomePageModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's openFeedBackPager.
            this.value.openFeedBackPager(arg0); 
        }
    }
    public static class SearchClickListener implements android.view.View.OnClickListener {
        private net.brironor.bao.ui.home.model.HomePageModel value;
        /**
         * Same contract as the feedback stub: it stores the model and returns itself, or null when
         * the model is absent.
         */
        public SearchClickListener setValue(net.brironor.bao.ui.home.model.HomePageModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's openSearchPager.
            this.value.openSearchPager(arg0); 
        }
    }
}
