/*
 * Shows one fragment at a time from a FragmentStatePagerAdapter inside this FrameLayout, switching
 * by hiding and showing fragments in a single transaction instead of paging. setAdapter stores the
 * manager and adapter and selects item 0. setCurrentItem adds the requested fragment under a tag
 * equal to its position, hides every other added fragment and shows the requested one. The view
 * needs an id, because fragments are placed into the container found by getId().
 */
package net.brironor.bao.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

public class FakeViewPagerWrap extends FrameLayout {
    private FragmentManager fragmentManager;
    private FragmentStatePagerAdapter adapter;
    /**
     * -1 means nothing has been shown yet, and getCurrentItem reports that as 0.
     */
    private int currentIndex = -1;

    public FakeViewPagerWrap(@NonNull Context context) {
        super(context);
    }

    public FakeViewPagerWrap(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FakeViewPagerWrap(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FakeViewPagerWrap(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setAdapter(FragmentManager fragmentManager, FragmentStatePagerAdapter adapter) {
        this.fragmentManager = fragmentManager;
        this.adapter = adapter;
        // Reset to -1 so the setCurrentItem(0) call below is not skipped as already current.
        this.currentIndex = -1;
        if (this.fragmentManager != null && adapter != null) {
            setCurrentItem(0);
        }
    }

    public int getCurrentItem() {
        if (currentIndex < 0) {
            return 0;
        }
        return currentIndex;
    }

    public void setCurrentItem(int position) {
        // Positions at or past the count are ignored, for example 3 when the adapter holds 3
        // items. Selecting the current position again is a no-op.
        if (fragmentManager == null || adapter == null || adapter.getCount() <= position) return;
        if (this.currentIndex == position) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //正常显示
        Fragment fragment = adapter.getItem(position);
        if (!fragment.isAdded()) {
            // If a fragment is already registered under this position's tag, the new one replaces
            // whatever occupies the container; otherwise it is simply added.
            Fragment findFragmentByTag = fragmentManager.findFragmentByTag(String.valueOf(position));
            if (findFragmentByTag == null) {
                transaction.add(getId(), fragment, String.valueOf(position));
            } else {
                transaction.replace(getId(), fragment, String.valueOf(position));
            }
        }
        //隐藏
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            if (i == position) continue;
            Fragment item = adapter.getItem(i);
            if (!item.isAdded()) continue;
            transaction.hide(item);
        }
        Fragment item = adapter.getItem(position);
        if (item.isAdded()) {
            transaction.show(item);
        }
        // commitAllowingStateLoss lets the switch go through even after the host's state has been
        // saved, though the change is then not kept in that saved state.
        transaction.commitAllowingStateLoss();
        // The index is recorded only after the transaction has been committed.
        currentIndex = position;
    }
}
