/*
 * A match cell whose initView inflates the hot match layout into itself. It keeps references to
 * the time, title, best-of and vs views and to each team's name and logo views.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseViewModelCell;
import net.brironor.bao.ui.match.model.CommonMatchModel;

public class CommonItemHotMatchView extends BaseViewModelCell<String, CommonMatchModel> {

    /**
     * Looked up once in initView; each field points into the layout that was inflated with this
     * cell as its parent.
     */
    private AppCompatTextView tvTime;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvBo;
    private AppCompatTextView tvTeamLeft;
    private AppCompatImageView ivTeamLeft;
    private AppCompatImageView ivVs;
    private AppCompatImageView ivTeamRight;
    private AppCompatTextView tvTeamRight;

    public CommonItemHotMatchView(@NonNull Context context) {
        this(context, null);
    }

    public CommonItemHotMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemHotMatchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Passing this as the root attaches the layout's views under this cell, so the lookups
        // below search this cell's own children.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hot_match, this);
        tvTime = contentView.findViewById(R.id.mTvTime);
        tvTitle = contentView.findViewById(R.id.mTvTitle);
        tvBo = contentView.findViewById(R.id.mTvBo);
        tvTeamLeft = contentView.findViewById(R.id.mTvTeamLeft);
        ivTeamLeft = contentView.findViewById(R.id.mIvTeamLeft);
        ivVs = contentView.findViewById(R.id.mIvVs);
        ivTeamRight = contentView.findViewById(R.id.mIvTeamRight);
        tvTeamRight = contentView.findViewById(R.id.mTvTeamRight);
    }

    @Override
    public void setUp(String match) {

    }

}
