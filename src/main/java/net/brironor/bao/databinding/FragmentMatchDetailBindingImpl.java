/*
 * Drives the match detail screen from a MatchDetailModel. The model supplies three click handlers
 * and a detailInfoLiveData, whose current DetailInfoBean feeds the channel and title views and the
 * nav_info title text. setModel and the LiveData observer only set bits in mDirtyFlags under the
 * lock and request a rebind. executeBindings takes and clears the bits, rebuilds the listener
 * wrappers only on a model change or full invalidation, and re-registers the LiveData observer. It
 * then writes the listeners, the cell models and the text. Each listener wrapper is created once
 * per binding and reused, with only its model reference replaced.
 */
package net.brironor.bao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;

public class FragmentMatchDetailBindingImpl extends FragmentMatchDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps the ids of the views that are only looked up to slots 7 to 15. The root (0) and the
    // bound views (1 to 6) are found by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.multistateview, 7);
    sViewsWithIds.put(R.id.app_bar_layout, 8);
    sViewsWithIds.put(R.id.ctl_toolbar_content, 9);
    sViewsWithIds.put(R.id.iv_icon, 10);
    sViewsWithIds.put(R.id.toolbar, 11);
    sViewsWithIds.put(R.id.ivBg, 12);
    sViewsWithIds.put(R.id.layout_title_bar, 13);
    sViewsWithIds.put(R.id.indicator_container, 14);
    sViewsWithIds.put(R.id.viewpager, 15);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // variables
  private FragmentMatchDetailBindingImpl.OnClickMoreClickListener mModelOnClickMoreAndroidViewViewOnClickListener;
  private FragmentMatchDetailBindingImpl.OnClickBackClickListener mModelOnClickBackAndroidViewViewOnClickListener;
  private FragmentMatchDetailBindingImpl.OnClickFeedBackClickListener mModelOnClickFeedBackAndroidViewViewOnClickListener;

  public FragmentMatchDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 16 slots, for indices 0 to 15; 15 is the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentMatchDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed slot, 0, for detailInfoLiveData. The indices must line up with the parent
    // constructor's parameter order: for example, bindings[2] is backButton, bindings[5] is
    // feedbackButton and bindings[6] is moreButton.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[8]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[14]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageButton) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.RelativeLayout) bindings[13]
        , (net.brironor.bao.ui.detail.view.MatchChannelDispatchView) bindings[1]
        , (net.brironor.bao.ui.detail.view.MatchDetailTitleView) bindings[4]
        , (net.talnemex.bao.common.widget.MultipleStatusView) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[11]
        , (android.widget.TextView) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[15]
        );
    // The binding tags on the views found by tag are cleared once they have been mapped into
    // fields.
    this.backButton.setTag(null);
    this.feedbackButton.setTag(null);
    this.moreButton.setTag(null);
    this.channelDispatchView.setTag(null);
    this.titleView.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 2 is included in both masks 0x7 and 0x6, so this one bit makes every branch of
        // executeBindings run.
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
    // 2 is the id of the "model" variable
    if (2 == variableId) {
      setModel((net.brironor.bao.ui.detail.model.MatchDetailModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable net.brironor.bao.ui.detail.model.MatchDetailModel Model) {
    this.model = Model;
    synchronized(this) {
      // Both masks 0x6 and 0x7 include 0x2. A new model therefore rebuilds the listeners and also
      // re-reads detailInfoLiveData, which belongs to the model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered LiveData; any other localFieldId reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeModelDetailInfoLiveData((androidx.lifecycle.MutableLiveData<net.brironor.bao.entity.detail.DetailInfoBean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelDetailInfoLiveData(androidx.lifecycle.MutableLiveData<net.brironor.bao.entity.detail.DetailInfoBean> ModelDetailInfoLiveData, int fieldId) {
    switch (fieldId) {
      // A value change sets only bit 0x1. That bit is outside the 0x6 mask, so the listeners stay
      // as they are and only the data-driven views are refreshed.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags under one lock means a change that arrives mid-pass sets fresh
    // bits and triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String navInfoJavaLangStringGetNavInfo = null;
    net.brironor.bao.ui.detail.model.MatchDetailModel model = this.model;
    net.brironor.bao.entity.detail.DetailInfoBean modelInfoGetValue = null;
    FragmentMatchDetailBindingImpl.OnClickMoreClickListener modelOnClickMoreAndroidViewViewOnClickListener = null;
    androidx.lifecycle.MutableLiveData<net.brironor.bao.entity.detail.DetailInfoBean> modelDetailInfoLiveData = null;
    FragmentMatchDetailBindingImpl.OnClickBackClickListener modelOnClickBackAndroidViewViewOnClickListener = null;
    FragmentMatchDetailBindingImpl.OnClickFeedBackClickListener modelOnClickFeedBackAndroidViewViewOnClickListener = null;

    // Mask 0x7 is any of the three bits, so every rebind recomputes the LiveData-derived values.
    if ((dirtyFlags & 0x7L) != 0) {

        if((dirtyFlags & 0x6L) != 0) {
                // With a null model, all three listener locals stay null, and the 0x6 block below
                // then clears the buttons' click listeners.
                if(model != null) {
                    // read model::onClickMore
                    modelOnClickMoreAndroidViewViewOnClickListener = (mModelOnClickMoreAndroidViewViewOnClickListener == null) ? (mModelOnClickMoreAndroidViewViewOnClickListener = new FragmentMatchDetailBindingImpl.OnClickMoreClickListener()) : mModelOnClickMoreAndroidViewViewOnClickListener;
                    mModelOnClickMoreAndroidViewViewOnClickListener.setValue(model);
                    // read model::onClickBack
                    modelOnClickBackAndroidViewViewOnClickListener = (mModelOnClickBackAndroidViewViewOnClickListener == null) ? (mModelOnClickBackAndroidViewViewOnClickListener = new FragmentMatchDetailBindingImpl.OnClickBackClickListener()) : mModelOnClickBackAndroidViewViewOnClickListener;
                    mModelOnClickBackAndroidViewViewOnClickListener.setValue(model);
                    // read model::onClickFeedBack
                    modelOnClickFeedBackAndroidViewViewOnClickListener = (mModelOnClickFeedBackAndroidViewViewOnClickListener == null) ? (mModelOnClickFeedBackAndroidViewViewOnClickListener = new FragmentMatchDetailBindingImpl.OnClickFeedBackClickListener()) : mModelOnClickFeedBackAndroidViewViewOnClickListener;
                    mModelOnClickFeedBackAndroidViewViewOnClickListener.setValue(model);
                }
        }

            // The LiveData is read through the current model on each pass, so replacing the model
            // moves the observer to the new model's LiveData; a null model unregisters slot 0.
            if (model != null) {
                // read model.detailInfoLiveData
                modelDetailInfoLiveData = model.detailInfoLiveData;
            }
            updateLiveDataRegistration(0, modelDetailInfoLiveData);

            if (modelDetailInfoLiveData != null) {
                // read model.detailInfoLiveData.getValue()
                modelInfoGetValue = modelDetailInfoLiveData.getValue();
            }
            // nav_info stays null when there is no model, no LiveData or no current value, and
            // that null is what reaches titleText.
            if ((modelInfoGetValue) != null) {
                // read model.detailInfoLiveData.getValue().nav_info
                navInfoJavaLangStringGetNavInfo = modelInfoGetValue.getNav_info();
            }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.backButton.setOnClickListener(modelOnClickBackAndroidViewViewOnClickListener);
        this.feedbackButton.setOnClickListener(modelOnClickFeedBackAndroidViewViewOnClickListener);
        this.moreButton.setOnClickListener(modelOnClickMoreAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Both custom views get the same pair of arguments. The bean can be null while the model
        // is not, for example before the LiveData holds a value.
        unnamed.BindingAdapters.setViewCellModel(this.channelDispatchView, modelInfoGetValue, model);
        unnamed.BindingAdapters.setViewCellModel(this.titleView, modelInfoGetValue, model);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, navInfoJavaLangStringGetNavInfo);
    }
  }
  // Listener Stub Implementations
  public static class OnClickMoreClickListener implements android.view.View.OnClickListener{
        /**
         * The model whose onClickMore runs on click; it is replaced whenever executeBindings sees
         * a new model.
         */
        private net.brironor.bao.ui.detail.model.MatchDetailModel value;
        public OnClickMoreClickListener setValue(net.brironor.bao.ui.detail.model.MatchDetailModel value) {
            this.value = value; 
            // Returns null for a null model and this listener otherwise; executeBindings uses the
            // field instead of this return value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the stored model's onClickMore.
            this.value.onClickMore(arg0); 
        }
    }
    /**
     * Works like OnClickMoreClickListener, but forwards the click to onClickBack on the stored
     * model.
     */
    public static class OnClickBackClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.detail.model.MatchDetailModel value;
        public OnClickBackClickListener setValue(net.brironor.bao.ui.detail.model.MatchDetailModel value) {
            this.value = value; 
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBack(arg0); 
        }
    }
    /**
     * Works like OnClickMoreClickListener, but forwards the click to onClickFeedBack on the stored
     * model.
     */
    public static class OnClickFeedBackClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.detail.model.MatchDetailModel value;
        public OnClickFeedBackClickListener setValue(net.brironor.bao.ui.detail.model.MatchDetailModel value) {
            this.value = value; 
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickFeedBack(arg0); 
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): model.detailInfoLiveData
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
