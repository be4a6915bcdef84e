/*
 * Shows a pager tab made of a label and an optional count side by side, centred in a LinearLayout,
 * for use as a measurable pager title. Each selection and scroll callback from the pager is passed
 * to both child indicator views in turn, so the two change state together, and setNum decides
 * whether the count is shown.
 */
package net.brironor.bao.view.indicator;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import net.brironor.bao.view.MainIndicatorView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class ChatNumIndicatorView extends LinearLayout implements IMeasurablePagerTitleView{


    private String text;
    private MainIndicatorView contentIndicator;
    private MainIndicatorView numIndicator;

    public ChatNumIndicatorView(@NonNull Context context, String text) {
        super(context);
        this.text = text;
        initView();
    }

    /**
     * The label is added before the count, so with the LinearLayout's default horizontal
     * orientation the count sits to the label's right, and zero padding keeps the two flush.
     */
    private void initView() {
        setGravity(Gravity.CENTER);

        contentIndicator = new MainIndicatorView(getContext(),text);
        contentIndicator.setTextSize(16f);
        contentIndicator.setPadding(0,0,0,0);

        numIndicator = new MainIndicatorView(getContext(),"");
        numIndicator.setTextSize(12f);
        numIndicator.setPadding(0,0,0,0);

        addView(contentIndicator);
        addView(numIndicator);
    }

    /**
     * Content bounds are this whole view's edges in its parent, so a measuring indicator spans
     * both the label and the count.
     */
    @Override
    public int getContentLeft() {
        return getLeft();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        contentIndicator.onSelected(index, totalCount);
        numIndicator.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        contentIndicator.onDeselected(index, totalCount);
        numIndicator.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        contentIndicator.onLeave(index, totalCount, leavePercent, leftToRight);
        numIndicator.onLeave(index, totalCount, leavePercent, leftToRight);

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        contentIndicator.onEnter(index, totalCount, enterPercent, leftToRight);
        numIndicator.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    /**
     * A null or empty value hides the count with GONE, which also drops its space. The old text is
     * left as it is and only returns when a non-empty value is set.
     */
    public void setNum(String num){
        if(!TextUtils.isEmpty(num)){
            numIndicator.setText(num);
            numIndicator.setVisibility(VISIBLE);
        }else{
            numIndicator.setVisibility(GONE);
        }
    }

}
