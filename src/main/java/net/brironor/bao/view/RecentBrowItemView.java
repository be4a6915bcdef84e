/*
 * List cell for one recently browsed entry. It inflates its layout into itself, then setUp shows
 * the HTML title, a friendly form of the stored time, and a type label chosen by the type code
 * that DetailParam derives from the entry's URL.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseViewCell;
import net.brironor.bao.entity.RecentBrowBean;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.view.htmlview.ScaleHtmlViewWithoutMovementMethod;

import unnamed.DateTimeUtils;

/**
 * @className: RecentBrowItemView
 * @description: 最近浏览view
 */
public class RecentBrowItemView extends BaseViewCell<RecentBrowBean> {
    private ScaleHtmlViewWithoutMovementMethod titleView;
    private AppCompatTextView timeView;
    private AppCompatTextView typeView;

    /**
     * Indexed by that type code: codes 1 and 4 share a label, and code 3 maps to an empty one.
     */
    private String[] TYPE_PARAM = {"直播", "视频", "新闻", "", "视频"};

    public RecentBrowItemView(@NonNull Context context) {
        this(context, null);
    }

    public RecentBrowItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentBrowItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_recent_brow, this);
        titleView = view.findViewById(R.id.mTvTitle);
        timeView = view.findViewById(R.id.mTvTime);
        typeView = view.findViewById(R.id.mTvType);
    }

    @Override
    public void setUp(RecentBrowBean data) {
        // A null entry leaves the previous content shown.
        if (null == data) return;
        titleView.setHtml(data.getTitle());
        timeView.setText(DateTimeUtils.friendlyTime(data.getTime()));
        int typeCode = DetailParam.getTypeFromUrl(data.getUrl());
        // Codes outside the array, including negative ones, clear the label rather than leave text
        // from a previous bind.
        if (typeCode >= 0 && typeCode < TYPE_PARAM.length) {
            typeView.setText(TYPE_PARAM[typeCode]);
        } else {
            typeView.setText("");
        }
    }
}
