/*
 * Keeps the match page's views in step with a MatchPageModel and with two LiveData values read
 * from UserManager.getInstance(): an avatar image URL and a boolean that shows or hides a marker
 * view. setModel and the LiveData callbacks only OR bits into mDirtyFlags under the instance lock
 * and then request a rebind. executeBindings later takes and clears those bits and recomputes only
 * the values whose bits are set. It also re-registers the LiveData observers and writes to
 * avatarView and the marker view. The model supplies only the click handler on avatarView, through
 * one reusable listener object.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.brironor.bao.R;
import net.talnemex.bao.common.utils.image.ImageShape;

import unnamed.UserManager;

public class FragmentMatchBindingImpl extends FragmentMatchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps the ids of the views that are only looked up to their slots (3 to 5) in the bindings
    // array. Slots 0 to 2 are the bound views, which are found by their binding tags, and the
    // constructor clears those tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.barView, 3);
    sViewsWithIds.put(R.id.indicator_container, 4);
    sViewsWithIds.put(R.id.viewpager, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.view.View mboundView2;
  // variables
  private FragmentMatchBindingImpl.OpenMenuClickListener mModelOnpenMenuAndroidViewViewOnClickListener;

  public FragmentMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 6 slots, for indices 0 to 5; 5 is the highest index put into sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 2 observed slots, 0 for userIcon and 1 for headerRed, which match the cases in
    // onFieldChange. bindings[1] is the avatar because the avatar is a bound view; the views that
    // are only looked up come from slots 3 to 5.
    super(bindingComponent, root, 2
        , (android.view.View) bindings[3]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[5]
        );
    this.avatarView.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Schedules a first full bind, so the avatar and marker get values even if no model is ever
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only flag 3. Each of the masks 0xc, 0xb, 0x9 and 0xa used in executeBindings
        // includes 0x8, so this one bit makes every branch run.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true while any bit is set, including the all-ones value the field starts with before
      // invalidateAll runs.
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
      setModel((net.brironor.bao.ui.home.model.MatchPageModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable net.brironor.bao.ui.home.model.MatchPageModel Model) {
    this.model = Model;
    synchronized(this) {
      // Bit 0x4 matches only the 0xc mask in executeBindings, so a new model rewires the click
      // listener without touching the UserManager branches.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration. A true result tells the base
    // class that a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeUserManagerUserIcon((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeUserManagerHeaderRed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUserManagerUserIcon(androidx.lifecycle.MutableLiveData<java.lang.String> UserManagerUserIcon, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 sets the icon bit 0x1; any other id is ignored and returns false.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeUserManagerHeaderRed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UserManagerHeaderRed, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags in one locked step means a change that arrives during the bind
    // sets fresh bits and schedules another pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String userManagerUserIconGet = null;
    android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSdkIntAndroidGraphicsDrawableRoundtripCercleImage = null;
    int userManagerHeaderRedViewVISIBLEViewVISIBLEGONE = 0;
    net.brironor.bao.ui.home.model.MatchPageModel model = this.model;
    UserManager UserManagerInstance = null;
    boolean userManagerHeaderRedGet = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> userManagerHeaderRed = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> userManagerUserIcon = null;
    FragmentMatchBindingImpl.OpenMenuClickListener modelOnpenMenuAndroidViewViewOnClickListener = null;

    // Runs on a model change or a full invalidation. With a null model the local listener stays
    // null, and avatarView then receives a null click listener.
    if ((dirtyFlags & 0xcL) != 0
        && model != null) {
      // read model::onpenMenu
      modelOnpenMenuAndroidViewViewOnClickListener = (mModelOnpenMenuAndroidViewViewOnClickListener == null) ? (mModelOnpenMenuAndroidViewViewOnClickListener = new FragmentMatchBindingImpl.OpenMenuClickListener()) : mModelOnpenMenuAndroidViewViewOnClickListener;
      // The listener object is created once per binding and then reused; each pass only replaces
      // its model reference.
      mModelOnpenMenuAndroidViewViewOnClickListener.setValue(model);
    }
    // Mask 0xb covers the userIcon bit, the headerRed bit and the full-invalidate bit, so the
    // singleton is read only when one of those is set.
    if ((dirtyFlags & 0xbL) != 0) {

            // read UserManager.getInstance()
            UserManagerInstance = UserManager.getInstance();

        if ((dirtyFlags & 0x9L) != 0) {

            // If getInstance returns null, the LiveData stays null, so registering slot 0 with
            // null drops any earlier observer and the URL passed on stays null.
            if (UserManagerInstance != null) {
                // read UserManager.getInstance().userIcon
                userManagerUserIcon = UserManagerInstance.userIcon;
            }
            // Registering on each pass keeps the observer on whichever LiveData object the
            // singleton holds now.
            updateLiveDataRegistration(0, userManagerUserIcon);

            if (userManagerUserIcon != null) {
                // read UserManager.getInstance().userIcon.getValue()
                userManagerUserIconGet = userManagerUserIcon.getValue();
            }

                // read unnamed.PlaceholderDrawables.getAvatarPlaceHolder()
                androidxDatabindingViewDataBindingSdkIntAndroidGraphicsDrawableRoundtripCercleImage = unnamed.PlaceholderDrawables.getAvatarPlaceHolder();
        }
        // The 0xa mask is the headerRed bit plus the full-invalidate bit, so an icon-only change
        // (0x1) skips this block.
        if ((dirtyFlags & 0xaL) != 0) {

            if (UserManagerInstance != null) {
                // read UserManager.getInstance().headerRed
                userManagerHeaderRed = UserManagerInstance.headerRed;
            }
            updateLiveDataRegistration(1, userManagerHeaderRed);

                // read UserManager.getInstance().headerRed.getValue()
                userManagerHeaderRedGet = ViewDataBinding.safeUnbox(userManagerHeaderRed != null ? userManagerHeaderRed.getValue() : null);
            if((dirtyFlags & 0xaL) != 0) {
                // safeUnbox turns a missing LiveData or a null value into false, which gives GONE.
                if(userManagerHeaderRedGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read UserManager.getInstance().headerRed.getValue() ? View.VISIBLE : View.GONE
                userManagerHeaderRedViewVISIBLEViewVISIBLEGONE = ((userManagerHeaderRedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.avatarView.setOnClickListener(modelOnpenMenuAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        // The URL can be null here when the singleton, its userIcon LiveData or that LiveData's
        // value is null; the placeholder is read in the same 0x9 block, so both arguments are
        // fresh together.
        unnamed.ImageBindingAdapter.loadImageUrl(this.avatarView, userManagerUserIconGet, androidxDatabindingViewDataBindingSdkIntAndroidGraphicsDrawableRoundtripCercleImage, 0, (ImageShape) null, (RoundedCornersTransformation.CornerType) null);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        // GONE rather than INVISIBLE, so the marker also gives up its layout space when headerRed
        // is false or null.
        this.mboundView2.setVisibility(userManagerHeaderRedViewVISIBLEViewVISIBLEGONE);
    }
  }
  // Listener Stub Implementations
  public static class OpenMenuClickListener implements android.view.View.OnClickListener{
        /**
         * The model whose onpenMenu runs on click; executeBindings replaces it each time the model
         * changes.
         */
        private net.brironor.bao.ui.home.model.MatchPageModel value;
        public OpenMenuClickListener setValue(net.brironor.bao.ui.home.model.MatchPageModel value) {
            this.value = value; 
            // Returns null for a null model and this listener otherwise; executeBindings does not
            // use the return value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the stored model's onpenMenu.
            this.value.onpenMenu(arg0); 
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): UserManager.getInstance().userIcon
        flag 1 (0x2L): UserManager.getInstance().headerRed
        flag 2 (0x4L): model
        flag 3 (0x8L): null
        flag 4 (0x10L): UserManager.getInstance().headerRed.getValue() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): UserManager.getInstance().headerRed.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
