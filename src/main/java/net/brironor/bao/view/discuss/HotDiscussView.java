/*
 * A comment card built on DiscussBeanView that shows its replies through a HotDiscussChildView
 * placed in ly_child; addChildView is left empty. setDiscussBean picks between that reply box and
 * a reply-count summary, depending on smallSize. highlightChild tints the matching reply row for 3
 * s and scrolls the enclosing list so the row lands near the list's vertical centre. targetView
 * and pendingScroll carry that work across posted tasks and window attachment, and when no list is
 * set yet the scroll waits for onAttachedToWindow.
 */
package net.brironor.bao.view.discuss;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.utils.DisplayUtils;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.entity.detail.DiscussBean;

import unnamed.CollectionUtils;

/**
 * 热门评论
 */
public class HotDiscussView extends DiscussBeanView {
    /**
     * The reply row last chosen by highlightChild; it is reset to transparent before a new one is
     * chosen.
     */
    private View targetView;
    /**
     * Set when a highlight asks for a scroll and cleared only once the scroll is posted, so
     * onAttachedToWindow can retry while parentListView is still null.
     */
    private boolean pendingScroll;
    private HotDiscussChildView childView;

    public HotDiscussView(Activity context) {
        super(context);
        addHotChildView();
    }

    public HotDiscussView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addHotChildView();
    }

    /**
     * Needs ly_child inside the layout built by the super constructor; the box gets a 10 dp bottom
     * margin and a 15 dp right margin.
     */
    private void addHotChildView() {
        childView = new HotDiscussChildView(getContext());
        LinearLayout childParent = (LinearLayout) findViewById(R.id.ly_child);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DisplayUtils.dipToPix(getContext(), 10);
        params.rightMargin = DisplayUtils.dipToPix(getContext(), 15);
        childParent.addView(childView, params);
        childView.setParent(HotDiscussView.this);
    }

    @Override
    public void setDiscussBean(DiscussBean bean, DetailParam match, boolean smallSize) {
        super.setDiscussBean(bean, match, smallSize);
        setTag(bean);
        setTag(R.id.tag_1, 0);
        // The box is shown when there are children and either the size is normal or reply_text is
        // empty. Example: small size, 3 children and empty reply_text show it here, but the
        // small-size block below hides it again and shows "3条回复>".
        if (bean.children != null && !bean.children.isEmpty() && (!this.smallSize || TextUtils.isEmpty(bean.reply_text))) {
            childView.setVisibility(View.VISIBLE);
            // Set before setData so image clicks in the new rows reach the listener.
            childView.setOnDiscusssListenner(getOnDiscusssListenner());
            childView.setData(bean, fontScale, this.smallSize);
            replyAllText.setVisibility(View.GONE);

        } else {
            childView.setVisibility(View.GONE);
        }
        if (this.smallSize) {
            // Small size drops the box's bottom margin and uses 6 dp vertical padding instead.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
            if (params != null) {
                params.bottomMargin = 0;
            }
            int px = DisplayUtils.dipToPix(getContext(), 6);
            childView.setPadding(childView.getPaddingLeft(), px, childView.getPaddingRight(), px);
        }
        if (this.smallSize && !CollectionUtils.isEmpty(bean.children)) {
            replyAllText.setVisibility(View.VISIBLE);
            // When reply_text is set, replyAllText keeps the text it already has.
            if (TextUtils.isEmpty(bean.reply_text)) {
                replyAllText.setText(bean.children.size() + "条回复>");
            }
            childView.setVisibility(View.GONE);
        }
        setupTouchHandlers();
    }

    @Override
    protected void setRootData(DiscussBean bean) {
        super.setRootData(bean);
        if (smallSize) {
            replyText.setText("回复");
        }
    }

    @Override
    protected void addChildView(ViewGroup rootView, DiscussBean bean, int spannerColor) {
    }

    @Override
    protected View getExtraView(String discussId) {
        if (childView != null) {
           // Searches only the rows of childView for a reply with this id.
           return childView.getTargetDiscussView(discussId);
        }
        return null;
    }

    @Override
    protected void highlightChild(String discussId, boolean highlight) {
        super.highlightChild(discussId, highlight);
        // The earlier row is untinted and its pending clear cancelled first, so an old timer
        // cannot clear the new highlight early.
        if (targetView != null) {
            targetView.setBackgroundColor(0);
        }
        targetView = getExtraView(discussId);
        removeCallbacks(clearHighlightTask2);
        if (targetView != null) {
            if (highlight) {
                targetView.setBackgroundColor(getResources().getColor(R.color.color_1afff200));
                // The tint is cleared after 3000 ms by clearHighlightTask2, which then notifies
                // highlightCallback.
                postDelayed(clearHighlightTask2, 3000);
                pendingScroll = true;
                locationTargetPosition();
            } else {
                targetView.setBackgroundColor(0);
            }
        }
    }

    Runnable clearHighlightTask2 = new Runnable() {
        @Override
        public void run() {
            if (targetView != null) {
                targetView.setBackgroundColor(0);
            }
            if (highlightCallback != null) {
                highlightCallback.callback();
            }
        }
    };

    private void locationTargetPosition() {
        // Without a list the flag stays set so attachment can try again; clearing it before
        // posting means one request scrolls only once.
        if (parentListView == null || !pendingScroll) {
            return;
        }
        pendingScroll = false;
        post(scrollToTargetTask);
    }

    Runnable scrollToTargetTask = new Runnable() {
        @Override
        public void run() {
            // Only RecyclerView and ListView parents scroll; any other type is left alone.
            if (parentListView instanceof RecyclerView) {
                doRecycleViewScroll();
            } else if (parentListView instanceof ListView) {
                doListViewScroll();
            }
        }
    };

    private void doListViewScroll() {
        if (parentListView == null || targetView == null) {
            return;
        }
        ListView listView = (ListView) parentListView;
        int[] loc = new int[2];
        listView.getLocationInWindow(loc);
        // The goal is the list's vertical centre in window coordinates; vy is how far the row's
        // top lies below it.
        int sy = loc[1] + listView.getMeasuredHeight() / 2;
        loc = new int[2];
        targetView.getLocationInWindow(loc);
        int vy = loc[1] - sy;
        // 逐步滚动，直到目标位置基本不再变化
        for (int offset = vy; listView.canScrollList(offset); ) {
            listView.scrollListBy(offset);
            loc = new int[2];
            targetView.getLocationInWindow(loc);
            vy = loc[1] - sy;
            if (Math.abs(vy - offset) > 5) {
                offset = vy;
            } else {
                break;
            }
        }
    }

    private void doRecycleViewScroll() {
        if (parentListView == null || targetView == null) {
            return;
        }
        RecyclerView listView = (RecyclerView) parentListView;
        int[] loc = new int[2];
        listView.getLocationInWindow(loc);
        int sy = loc[1] + listView.getMeasuredHeight() / 2;
        loc = new int[2];
        targetView.getLocationInWindow(loc);
        int vy = loc[1] - sy;
        // A single smooth scroll by the measured distance, with no measuring again afterwards.
        listView.smoothScrollBy(0, vy);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs a scroll that was requested before a list was available.
        locationTargetPosition();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes both posted tasks so neither runs on the detached view.
        removeCallbacks(scrollToTargetTask);
        removeCallbacks(clearHighlightTask2);
    }
}
