/*
 * Base LinearLayout that inflates a shared frame containing a line, a title row and a content
 * area, and lets subclasses fill it through overridable hooks. Every constructor ends in init,
 * which places getChildContentView into the content area and passes the line and title views to
 * initTop. These hooks run during construction, before subclass field initializers have run. By
 * default the hooks do nothing and setData is empty.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import net.brironor.bao.R;

public class GamePreAnalysisInnerView<DATA> extends LinearLayout {


    public GamePreAnalysisInnerView(Context context) {
        this(context, null);
    }

    public GamePreAnalysisInnerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GamePreAnalysisInnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GamePreAnalysisInnerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_game_inner_view, this);
        LinearLayout contentLayout = rootView.findViewById(R.id.ll_content);
        View contentView = getChildContentView();
        // The view is added only if it has no parent, because addView throws IllegalStateException
        // for a view that already has one.
        if (contentView != null && contentView.getParent() == null) {
            contentLayout.addView(contentView);
        }

        initTop(rootView.findViewById(R.id.line), rootView.findViewById(R.id.rl_title));
    }

    public void initTop(View lineView, ViewGroup topLayout) {

    }

    public View getChildContentView() {
        return null;
    }

    public void setData(DATA data) {
    }
}
