/*
 * Builds the load-more footer for a BRVAH adapter as one 40dp FrameLayout holding four full-size
 * children, one per state, and finds each child again by an Integer tag. getRootView creates the
 * tree for each new holder. The four getters look children up by tag in holder.itemView, so they
 * only work on views made by getRootView.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.brironor.bao.R;

/**
 * 列表底部的加载更多视图：加载中显示进度和文字，加载失败提示点击重试，没有更多时显示结尾文字，
 * 加载完成时不占内容。背景与文字直播列表的底色一致。<br/>
 * 四种状态的切换与点击重试由 BRVAH 的 LoadMoreModule 负责。
 */
public class CustomLoadMoreView extends BaseLoadMoreView {

    /**
     * setTag boxes these to Integer, and findViewWithTag compares with equals, so the same int
     * values find the children again.
     */
    private static final int TAG_LOADING = 1;
    private static final int TAG_COMPLETE = 2;
    private static final int TAG_END = 3;
    private static final int TAG_FAIL = 4;

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        Context context = parent.getContext();
        // At density 3 this is 120 px; the four children share the whole frame, so which state
        // shows depends on their visibility.
        int height = dp(context, 40);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f7f9fc));

        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        loading.setTag(TAG_LOADING);
        ProgressBar progressBar = new ProgressBar(context);
        int size = dp(context, 16);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(size, size);
        // An 8dp gap separates the 16dp spinner from the loading text.
        progressParams.rightMargin = dp(context, 8);
        loading.addView(progressBar, progressParams);
        loading.addView(createText(context, "正在加载..."));
        root.addView(loading, matchParent());

        // A plain empty View, so the complete state draws nothing but the frame background.
        View complete = new View(context);
        complete.setTag(TAG_COMPLETE);
        root.addView(complete, matchParent());

        TextView end = createText(context, "没有更多了");
        end.setTag(TAG_END);
        root.addView(end, matchParent());

        TextView fail = createText(context, "加载失败，点击重试");
        fail.setTag(TAG_FAIL);
        root.addView(fail, matchParent());
        return root;
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder holder) {
        // The @NonNull return holds only because getRootView added a child with each tag to this
        // itemView.
        return holder.itemView.findViewWithTag(TAG_LOADING);
    }

    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(TAG_COMPLETE);
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(TAG_END);
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(TAG_FAIL);
    }

    private static TextView createText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_a3a9b8));
        textView.setText(text);
        return textView;
    }

    private static FrameLayout.LayoutParams matchParent() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The result is truncated: 8dp at density 2.625 gives exactly 21 px, while at 1.33 it gives
     * 10.64 and becomes 10.
     */
    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
