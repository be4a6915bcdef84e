/*
 * Keeps the main screen's four bottom tab labels in step with the model's current page index, and
 * sends tab clicks back to the model. Setting the model, or a change in its observed currentPager
 * LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock and reads the page index once. Click listeners are attached on a full
 * invalidation, and each forwards a fixed source id to _internalCallbackOnClick. The included menu
 * binding is invalidated, given the lifecycle owner, checked for pending work and executed along
 * with this one.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import net.brironor.bao.view.viewpager.SViewPager;

import net.brironor.bao.R;
import net.brironor.bao.ui.home.model.MainPageModel;

import unnamed.ViewBindingAdapter;
import net.brironor.bao.generated.callback.OnClickListener;

/**
 * Binds the main screen: four bottom tabs whose labels follow model.currentPager and whose clicks
 * go back to the model, plus the included fragment_menu layout.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements OnClickListener.Listener {

    /**
     * One included layout, fragment_menu, sits inside the root (index 0) and lands in slot 9 of
     * the 13-slot bindings array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"fragment_menu"}, new int[]{9}, new int[]{R.layout.fragment_menu});
        // These views are found by id rather than by binding tag: the pager, the divider and the
        // nav container go to slots 10, 11 and 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.layout_nav_container, 12);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: layoutMenu
        0x2L: model.currentPager
        0x4L: model
        0x8L: null
    flag mapping end*/
    @NonNull
    private final LinearLayout mTabOne;
    @NonNull
    private final LinearLayout mTabTwo;
    @NonNull
    private final LinearLayout mTabThree;
    @NonNull
    private final LinearLayout mTabFour;
    /**
     * Created once in the constructor with source ids 1 to 4, and attached to tabs one to four in
     * that order.
     */
    @Nullable
    private final View.OnClickListener mCallback4, mCallback3, mCallback2, mCallback1;

    /**
     * mapBindings walks the view tree and fills the 13 slots from binding tags plus the two static
     * tables; the private constructor then casts each slot to its view type.
     */
    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: 0 is the included menu binding and 1 is model.currentPager.
        super(bindingComponent, root, 2,
            (View) bindings[11],
            (DrawerLayout) bindings[0],
            (FragmentMenuBinding) bindings[9],
            (LinearLayout) bindings[12],
            (TextView) bindings[2],
            (TextView) bindings[8],
            (TextView) bindings[4],
            (TextView) bindings[6],
            (SViewPager) bindings[10]);
        // Clears the tags that mapBindings used to find these views; setRootTag then records this
        // binding on the root view.
        this.drawerLayout.setTag(null);
        this.mTabOne = (LinearLayout) bindings[1];
        this.mTabOne.setTag(null);
        this.mTabTwo = (LinearLayout) bindings[3];
        this.mTabTwo.setTag(null);
        this.mTabThree = (LinearLayout) bindings[5];
        this.mTabThree.setTag(null);
        this.mTabFour = (LinearLayout) bindings[7];
        this.mTabFour.setTag(null);
        this.tabFirst.setTag(null);
        this.tabForth.setTag(null);
        this.tabSecond.setTag(null);
        this.tabThird.setTag(null);
        setRootTag(root);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        // Marks the binding dirty and schedules the first bind, so the views are filled even
        // before any model is set.
        invalidateAll();
    }

    /**
     * Setting 8 alone gives a full pass: bit 8 is inside the 0xe mask, so the tab labels are
     * recomputed, and bit 8 also reattaches the click listeners. The menu binding is invalidated
     * too, because executeBindings runs it in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.layoutMenu.invalidateAll();
        requestRebind();
    }

    /**
     * Also reports pending work when only the included menu binding has dirty flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.layoutMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the "model" variable
        if (2 == variableId) {
            setModel((MainPageModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 4 is in the 0xe mask, so the next pass re-reads model.currentPager and moves the
     * LiveData observation to the new model's field.
     */
    @Override
    public void setModel(@Nullable MainPageModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * LiveData fields are observed only once a lifecycle owner is set, so the same owner is handed
     * to the menu binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutMenu.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed field in slot 0 or slot 1 fires; returning true asks the base class
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutMenu((FragmentMenuBinding) object, fieldId);
            case 1:
                return onChangeModelMCurrentPager((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, the whole-object change, counts here. Bit 1 lies outside 0xe, so the pass
     * it triggers runs the menu binding without touching the tabs.
     */
    private boolean onChangeLayoutMenu(FragmentMenuBinding LayoutMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 lies in the 0xe mask, so a new page value reselects the tab labels.
     */
    private boolean onChangeModelMCurrentPager(MutableLiveData<Integer> ModelMCurrentPager, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means that changes arriving during the pass
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainPageModel model = mModel;
        boolean modelMCurrentPagerInt2 = false;
        boolean modelMCurrentPagerInt3;
        boolean modelMCurrentPagerInt0;
        boolean modelMCurrentPagerInt1;

        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<Integer> modelMCurrentPager = null;
            if (model != null) {
                // read model.currentPager
                modelMCurrentPager = model.currentPager;
            }
            // Points slot 1 at this model's LiveData and drops the previous one; with no model it
            // is given null and observation stops.
            updateLiveDataRegistration(1, modelMCurrentPager);

            // read safeUnbox(model.currentPager.getValue())
            int currentPager = ViewDataBinding.safeUnbox(modelMCurrentPager != null ? modelMCurrentPager.getValue() : null);

            // Example: a value of 2 makes only isTwo true, so only tabThird is selected. A null
            // model or a null value unboxes to 0 and selects tabFirst. A value of 7 matches no
            // tab.
            boolean isThree = currentPager == 3;
            boolean isZero = currentPager == 0;
            boolean isTwo = currentPager == 2;
            boolean isOne = currentPager == 1;

            if ((dirtyFlags & 0xeL) != 0) {
                if (isThree) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (isZero) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (isTwo) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (isOne) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            modelMCurrentPagerInt3 = ViewDataBinding.safeUnbox(isThree ? Boolean.TRUE : Boolean.FALSE);
            modelMCurrentPagerInt0 = ViewDataBinding.safeUnbox(isZero ? Boolean.TRUE : Boolean.FALSE);
            modelMCurrentPagerInt2 = ViewDataBinding.safeUnbox(isTwo ? Boolean.TRUE : Boolean.FALSE);
            modelMCurrentPagerInt1 = ViewDataBinding.safeUnbox(isOne ? Boolean.TRUE : Boolean.FALSE);
        } else {
            modelMCurrentPagerInt3 = false;
            modelMCurrentPagerInt0 = false;
            modelMCurrentPagerInt1 = false;
        }
        // Bit 8 comes only from a full invalidation, so listeners are set once per invalidateAll
        // and not on every page change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mTabOne.setOnClickListener(this.mCallback1);
            this.mTabTwo.setOnClickListener(this.mCallback2);
            this.mTabThree.setOnClickListener(this.mCallback3);
            this.mTabFour.setOnClickListener(this.mCallback4);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The tabs first, second, third and forth pair with pages 0, 1, 2 and 3, and each
            // label gets its own match flag.
            ViewBindingAdapter.setSelect(this.tabFirst, modelMCurrentPagerInt0);
            ViewBindingAdapter.setSelect(this.tabForth, modelMCurrentPagerInt3);
            ViewBindingAdapter.setSelect(this.tabSecond, modelMCurrentPagerInt1);
            ViewBindingAdapter.setSelect(this.tabThird, modelMCurrentPagerInt2);
        }
        // Runs the included menu's pending bindings in this pass, which is why bit 1 alone is
        // worth a rebind.
        executeBindingsOn(this.layoutMenu);
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Source ids 1 to 4 become page indexes 0 to 3; a click before any model is set does
        // nothing.
        switch (sourceId) {
            case 1: {
                MainPageModel model = this.mModel;
                boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.clickPager(0);
                }
                break;
            }
            case 2: {
                MainPageModel model = this.mModel;
                boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.clickPager(1);
                }
                break;
            }
            case 3: {
                MainPageModel model = this.mModel;
                boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.clickPager(2);
                }
                break;
            }
            case 4: {
                MainPageModel model = this.mModel;
                boolean modelNotNull = model != null;
                if (modelNotNull) {
                    model.clickPager(3);
                }
                break;
            }
        }
    }
}
