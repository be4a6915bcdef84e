/*
 * Finds the 33 identified views of the game panel row plus the root LinearLayout and hands them to
 * the base class, without binding any data. The static sViewsWithIds table maps each view id to a
 * slot in the array that mapBindings fills, and the constructor picks views out of that array in
 * the base constructor's parameter order. With no variables and no observed fields, the flag
 * handling only tracks a pending pass: invalidateAll sets bit 0x1, and executeBindings clears it
 * without touching any view.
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
 * Binding of item_game_native_panel. It has no variables or expressions.
 */
public class ItemGameNativePanelBindingImpl extends ItemGameNativePanelBinding {

    /**
     * This row has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers are fixed here and read back by index in the constructor; changing one
        // number requires changing the matching bindings[] index there, or the wrong view is cast
        // and the cast may throw ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_left_bg, 1);
        sViewsWithIds.put(R.id.civ_left_logo, 2);
        sViewsWithIds.put(R.id.tv_left_name, 3);
        sViewsWithIds.put(R.id.tv_left_kda, 4);
        sViewsWithIds.put(R.id.civ_left_hero, 5);
        sViewsWithIds.put(R.id.iv_left_mvp, 6);
        sViewsWithIds.put(R.id.tv_left_hero_name, 7);
        sViewsWithIds.put(R.id.iv_right_bg, 8);
        sViewsWithIds.put(R.id.civ_right_hero, 9);
        sViewsWithIds.put(R.id.iv_right_mvp, 10);
        sViewsWithIds.put(R.id.tv_right_name, 11);
        sViewsWithIds.put(R.id.tv_right_kda, 12);
        sViewsWithIds.put(R.id.civ_right_logo, 13);
        sViewsWithIds.put(R.id.tv_right_hero_name, 14);
        sViewsWithIds.put(R.id.iv_left_skill1, 15);
        sViewsWithIds.put(R.id.iv_left_skill2, 16);
        sViewsWithIds.put(R.id.iv_left_equip1, 17);
        sViewsWithIds.put(R.id.iv_left_equip2, 18);
        sViewsWithIds.put(R.id.iv_left_equip3, 19);
        sViewsWithIds.put(R.id.iv_left_equip4, 20);
        sViewsWithIds.put(R.id.iv_left_equip5, 21);
        sViewsWithIds.put(R.id.iv_left_equip6, 22);
        sViewsWithIds.put(R.id.iv_left_equip_ext, 23);
        // The right side's equip slots are numbered in reverse, from ext at 24 down to equip1 at
        // 30, so the constructor reads ivRightEquip1 from bindings[30].
        sViewsWithIds.put(R.id.iv_right_equip_ext, 24);
        sViewsWithIds.put(R.id.iv_right_equip6, 25);
        sViewsWithIds.put(R.id.iv_right_equip5, 26);
        sViewsWithIds.put(R.id.iv_right_equip4, 27);
        sViewsWithIds.put(R.id.iv_right_equip3, 28);
        sViewsWithIds.put(R.id.iv_right_equip2, 29);
        sViewsWithIds.put(R.id.iv_right_equip1, 30);
        sViewsWithIds.put(R.id.iv_right_skill2, 31);
        sViewsWithIds.put(R.id.iv_right_skill1, 32);
        // Slot 33 is the highest, which is why mapBindings is asked for 34 slots.
        sViewsWithIds.put(R.id.moreProgressBarView, 33);
    }

    /**
     * The root sits in slot 0 and is kept only here, because the base class has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    public ItemGameNativePanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the root in slot 0 plus the 33 id slots numbered 1 to 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private ItemGameNativePanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // civLeftHero comes first but is read from bindings[5], where R.id.civ_left_hero was put.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (net.brironor.bao.view.progress.GameProgressBarView) bindings[33]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Turns the all-ones start value into 0x1 and requests a rebind whose only effect is to
        // clear that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variable ids exist, so every call ignores the value and reports false.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, so hasPendingBindings turns false; no view is touched.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
