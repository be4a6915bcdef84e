/*
 * Binds the full portrait video page. Of the views found in the layout, only the text view in
 * bindings[1] gets a value: a click listener that calls openFeedBackPager on the current
 * FullVideoPageModel. The pager, the video container and the indicator are located by id and
 * handed to the superclass as fields, and nothing here writes to them. setModel sets bit 0x1 and
 * requests a rebind. executeBindings then clears the bits and points one reused
 * FeedBackClickListener at the model, or sets a null listener when there is no model.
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
 * Binds the full-screen portrait video page: the feedback text opens the feedback page through
 * the model.
 */
public class FragmentFullPortraitVideoBindingImpl extends FragmentFullPortraitVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The value is each view's slot in the bindings array, so viewpager lands in [2],
        // full_video_container in [3] and magic_indicator in [4].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.full_video_container, 3);
        sViewsWithIds.put(R.id.magic_indicator, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Created on first need and kept for the life of the binding, so a new model only changes its
     * target.
     */
    private FeedBackClickListener mModelOpenFeedBackPagerAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/

    public FragmentFullPortraitVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in [0], the text view in [1] and the three id-only views in [2] to
        // [4].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentFullPortraitVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: indicator [4],
        // container [3], text [1], pager [2].
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoTitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone makes the next pass reattach the click listener.
                mDirtyFlags = 0x2L;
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
        // Only variable id 2 is handled; this is the same id that setModel announces at
        // notifyPropertyChanged.
        if (2 == variableId) {
            setModel((net.brironor.bao.ui.home.model.FullVideoPageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.home.model.FullVideoPageModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORs so that a pending 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a setModel during the pass schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.brironor.bao.ui.home.model.FullVideoPageModel model = mModel;
        // Stays null unless a model is present, and a null here clears the text view's click
        // listener.
        FeedBackClickListener modelOpenFeedBackPagerAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // The model is non-null in this branch, so setValue retargets the cached listener
                // and returns that same listener.
                if (model != null) {
                    // read model::openFeedBackPager
                    modelOpenFeedBackPagerAndroidViewViewOnClickListener = (((mModelOpenFeedBackPagerAndroidViewViewOnClickListener == null) ? (mModelOpenFeedBackPagerAndroidViewViewOnClickListener = new FeedBackClickListener()) : mModelOpenFeedBackPagerAndroidViewViewOnClickListener).setValue(model));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.videoTitleTv.setOnClickListener(modelOpenFeedBackPagerAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class FeedBackClickListener implements android.view.View.OnClickListener {
        /**
         * The model that clicks are forwarded to; it is replaced on each rebind instead of
         * allocating a new listener.
         */
        private net.brironor.bao.ui.home.model.FullVideoPageModel value;
        public FeedBackClickListener setValue(net.brironor.bao.ui.home.model.FullVideoPageModel value) {
            this.value = value;
            // Returning null for a null model lets the result go straight to setOnClickListener
            // and clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Needs a non-null value. executeBindings attaches this listener only after calling
            // setValue with a non-null model.
            this.value.openFeedBackPager(arg0);
        }
    }
}
