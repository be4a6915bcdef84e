/*
 * Concrete binding for layout_match_refresh_bg_f8f8fc that routes clicks on the today, filter and
 * schedule views to a CommonMatchModel. setModel stores the model, sets bit 0x1 and requests a
 * rebind; executeBindings takes and clears the flags and, if bit 0x1 or the constructor's bit 0x2
 * is set, attaches listener objects that forward each click to onClickToday, onClickFilter or
 * onClickSchedule on the current model. Each listener object is created at most once per binding
 * and retargeted to every new model, and a null model clears all three click listeners.
 */
package net.brironor.bao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutMatchRefreshBgF8f8fcBindingImpl extends LayoutMatchRefreshBgF8f8fcBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without binding expressions are looked up by id, at slots 4 to 8; slots 1 to
        // 3 hold the filter, schedule and today views, found through their binding tags, and slot
        // 0 the root, giving a size of 9.
        sViewsWithIds.put(net.brironor.bao.R.id.multistateview, 4);
        sViewsWithIds.put(net.brironor.bao.R.id.mRlRoot, 5);
        sViewsWithIds.put(net.brironor.bao.R.id.refreshlayout, 6);
        sViewsWithIds.put(net.brironor.bao.R.id.recycleview, 7);
        sViewsWithIds.put(net.brironor.bao.R.id.iv_arrow, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private net.brironor.bao.databinding.LayoutMatchRefreshBgF8f8fcBindingImpl.ScheduleClickListener scheduleListener;
    private net.brironor.bao.databinding.LayoutMatchRefreshBgF8f8fcBindingImpl.FilterClickListener filterListener;
    private net.brironor.bao.databinding.LayoutMatchRefreshBgF8f8fcBindingImpl.TodayClickListener todayListener;

    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutMatchRefreshBgF8f8fcBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutMatchRefreshBgF8f8fcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: bindings[8] is the arrow image, bindings[3] the
        // today layout, bindings[1] the filter icon and bindings[2] the schedule icon.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[8]
                , (com.nordemex.selector.view.BLLinearLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[5]
                , (net.talnemex.bao.common.widget.MultipleStatusView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
        );
        // Clears the binding tags that located these three views now that the fields hold them.
        this.todayView.setTag(null);
        this.filterView.setTag(null);
        this.scheduleView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 belongs to no variable; executeBindings tests 0x3, so this alone makes
                // the first pass set the click listeners, to null while no model is set.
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
            // Only id 2, the model, is known here; any other id returns false, and a value that is
            // not a CommonMatchModel fails at the cast.
            if (2 == variableId) {
                setModel((net.brironor.bao.ui.match.model.CommonMatchModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable net.brironor.bao.ui.match.model.CommonMatchModel Model) {
        this.model = Model;
        synchronized(this) {
            // The bit is set under the lock before the rebind request so the scheduled pass sees
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock keeps a setModel made during the pass from being lost; it
            // sets a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        net.brironor.bao.ui.match.model.CommonMatchModel model = this.model;
        net.brironor.bao.databinding.LayoutMatchRefreshBgF8f8fcBindingImpl.TodayClickListener todayViewAndroidViewViewOnClickListener = null;
        net.brironor.bao.databinding.LayoutMatchRefreshBgF8f8fcBindingImpl.FilterClickListener filterViewAndroidViewViewOnClickListener = null;
        net.brironor.bao.databinding.LayoutMatchRefreshBgF8f8fcBindingImpl.ScheduleClickListener scheduleViewAndroidViewViewOnClickListener = null;

        // Example: setModel(m) sets 0x1, and 0x1 & 0x3 is nonzero, so the branch runs; with m
        // non-null each listener is created on first use and setValue(m) returns it.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the three locals stay null, so the calls below remove the
                // views' click listeners.
                if (model != null) {
                    // listeners are reused and rebound to the current model
                    todayViewAndroidViewViewOnClickListener = (((todayListener == null) ? (todayListener = new net.brironor.bao.databinding.LayoutMatchRefreshBgF8f8fcBindingImpl.TodayClickListener()) : todayListener).setValue(model));
                    filterViewAndroidViewViewOnClickListener = (((filterListener == null) ? (filterListener = new net.brironor.bao.databinding.LayoutMatchRefreshBgF8f8fcBindingImpl.FilterClickListener()) : filterListener).setValue(model));
                    scheduleViewAndroidViewViewOnClickListener = (((scheduleListener == null) ? (scheduleListener = new net.brironor.bao.databinding.LayoutMatchRefreshBgF8f8fcBindingImpl.ScheduleClickListener()) : scheduleListener).setValue(model));
                }

                // All three views are reset on each pass, so the value computed above, listener or
                // null, replaces the previous one.
                this.todayView.setOnClickListener(todayViewAndroidViewViewOnClickListener);
                this.filterView.setOnClickListener(filterViewAndroidViewViewOnClickListener);
                this.scheduleView.setOnClickListener(scheduleViewAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FilterClickListener implements android.view.View.OnClickListener{
        /**
         * Model that onClick forwards to; it is overwritten by every setValue call, including with
         * null.
         */
        private net.brironor.bao.ui.match.model.CommonMatchModel value;
        /**
         * Returns this listener for a non-null model and null otherwise, which is what makes a
         * null model clear the view's listener.
         */
        public FilterClickListener setValue(net.brironor.bao.ui.match.model.CommonMatchModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view to the model stored by the most recent setValue.
            this.value.onClickFilter(view);
        }
    }
    public static class ScheduleClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.match.model.CommonMatchModel value;
        public ScheduleClickListener setValue(net.brironor.bao.ui.match.model.CommonMatchModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Same forwarding as the filter listener, to the schedule handler.
            this.value.onClickSchedule(view);
        }
    }
    public static class TodayClickListener implements android.view.View.OnClickListener{
        private net.brironor.bao.ui.match.model.CommonMatchModel value;
        public TodayClickListener setValue(net.brironor.bao.ui.match.model.CommonMatchModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Same forwarding, to the today handler.
            this.value.onClickToday(view);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
