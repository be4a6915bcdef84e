/*
 * Keeps a first-in first-out pool of DiscussLayout views for reuse: addScrapView detaches the
 * container's DiscussLayout children, then their DiscussLayout children in turn, and getScrapView
 * returns them oldest first, or null when the pool is empty.
 */
package net.brironor.bao.view.discuss;

import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * DiscussLayout List Recycler
 */

public class DiscussLayoutRecycler {

    public LinkedList<DiscussLayout> discussLayouts = new LinkedList<>();

    public void addScrapView(ViewGroup scrap) {
        takeApart(scrap);
    }

    private void takeApart(ViewGroup scrap) {
        int childCount = scrap.getChildCount();
        // Counting down keeps removeViewAt from shifting children that have not been visited yet.
        for (int i = childCount - 1; i >= 0; i--) {
            View child = scrap.getChildAt(i);
            if (child instanceof DiscussLayout) {
                DiscussLayout discussLayout = (DiscussLayout) child;
                scrap.removeViewAt(i);
                discussLayouts.add(discussLayout);
                takeApart(discussLayout);
            }
        }
    }

    public DiscussLayout getScrapView() {
        if (!discussLayouts.isEmpty()) {
            return discussLayouts.remove();
        }
        return null;
    }

}
