/*
 * Binds a DetailUp to a two-sided support bar: it loads each team's logo, parses each side's
 * count, sizes the two bar views by layout weight in proportion to those counts and shows the
 * counts as text. Taps on either side's support button or logo go to the bound model as a left or
 * right support. The child views are looked up in initView, so it must run before setUp or
 * onClick.
 */
package net.brironor.bao.view.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseViewModelCell;
import net.brironor.bao.entity.detail.DetailUp;
import net.brironor.bao.ui.detail.model.MatchDetailChatModel;
import net.brironor.bao.uitls.LogoUrlUtils;
import net.talnemex.bao.common.utils.image.ImageLoader2;

public class DetailUpProgressView extends BaseViewModelCell<DetailUp, MatchDetailChatModel> implements View.OnClickListener {

    private View      leftProgressView;
    private View      rightProgressView;
    private ImageView leftSupportView;
    private ImageView rightSupportView;
    private ImageView leftIconView;
    private ImageView rightIconView;
    private TextView  leftCountView;
    private TextView  rightCountView;

    public DetailUpProgressView(Context context) {
        super(context);
    }

    public DetailUpProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailUpProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_up_progress, this);
        leftProgressView = findViewById(R.id.left_progress_view);
        rightProgressView = findViewById(R.id.right_progress_view);
        leftSupportView = findViewById(R.id.iv_left_support);
        rightSupportView = findViewById(R.id.iv_right_support);
        leftIconView = findViewById(R.id.iv_left_icon);
        rightIconView = findViewById(R.id.iv_right_icon);
        leftCountView = findViewById(R.id.tv_left_count);
        rightCountView = findViewById(R.id.tv_right_count);

        setListener();
    }

    private void setListener() {
        leftSupportView.setOnClickListener(this);
        rightSupportView.setOnClickListener(this);
        leftIconView.setOnClickListener(this);
        rightIconView.setOnClickListener(this);
    }

    @Override
    public void setUp(DetailUp item) {
        // A null item returns early and leaves the previous logos, counts and weights in place; a
        // null team likewise keeps that side's previous logo.
        if (item == null) {
            return;
        }

        if (item.leftTeam != null) {
            ImageLoader2.create()
                    .show(leftIconView, LogoUrlUtils.getLogoUrl(item.leftTeam.getLogo(),item.pageType));
        }

        if (item.rightTeam != null) {
            ImageLoader2.create()
                    .show(rightIconView, LogoUrlUtils.getLogoUrl(item.rightTeam.getLogo(), item.pageType));
        }

        long leftCount = 0;
        if (item.leftDetailUpBean != null) {
            try {
                // A null or non-numeric count throws, is caught and printed, and that side stays
                // 0.
                leftCount = Long.parseLong(item.leftDetailUpBean.count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long rightCount = 0;
        if (item.rightDetailUpBean != null) {
            try {
                rightCount = Long.parseLong(item.rightDetailUpBean.count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // These casts need both bar views to sit directly in a LinearLayout in the inflated
        // layout.
        LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) leftProgressView.getLayoutParams();
        LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rightProgressView.getLayoutParams();
        // If both counts are zero, neither bar would get any weight, so they split evenly at 1:1.
        // Otherwise the weights follow the counts: 30 and 10 give the left bar three times the
        // right bar's share, and a side with 0 gets no share.
        if (leftCount == 0 && rightCount == 0) {
            leftLayoutParams.weight = 1;
            rightLayoutParams.weight = 1;
        } else {
            leftLayoutParams.weight = leftCount;
            rightLayoutParams.weight = rightCount;
        }

        leftCountView.setText(String.valueOf(leftCount));
        rightCountView.setText(String.valueOf(rightCount));
        // The weights were changed on the existing params objects, so a layout pass is requested
        // for them to take effect.
        leftProgressView.requestLayout();
        rightProgressView.requestLayout();
    }


    @Override
    public void onClick(View v) {
        // A side's support button and its team logo act alike; model is inherited from the base
        // cell.
        if (v.getId() == R.id.iv_left_support || v.getId() == R.id.iv_left_icon) {
            model.leftSupport();
        } else if (v.getId() == R.id.iv_right_support || v.getId() == R.id.iv_right_icon) {
            model.rightSupport();
        }
    }
}
