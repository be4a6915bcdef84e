/*
 * Settings row that inflates a title-and-arrow layout into itself and fills it from a SettingBean.
 * initView finds the title, arrow, divider and subtitle views, and setUp and setLineVisibility
 * work on those references, so they depend on initView having run first. setUp writes the title,
 * shows the subtitle only when it is non-empty, and hides the whole row for a null bean.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseViewCell;
import net.brironor.bao.entity.SettingBean;

public class SettingTextArrowItemView extends BaseViewCell<SettingBean> {

    private View lineView;
    private AppCompatTextView titleView;
    private AppCompatImageView arrowView;
    private TextView subTitleView;

    public SettingTextArrowItemView(@NonNull Context context) {
        this(context, null);
    }

    public SettingTextArrowItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingTextArrowItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Inflated with this as root, so the layout's views become direct children of the cell.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_setting_title_arrow,
                this);
        titleView = rootView.findViewById(R.id.mTvTitle);
        arrowView = rootView.findViewById(R.id.mIvArrow);
        lineView = rootView.findViewById(R.id.mLine);
        subTitleView = rootView.findViewById(R.id.tv_sub_title);
    }


    public void setLineVisibility(boolean showLine) {
        lineView.setVisibility(showLine ? VISIBLE : GONE);
    }

    @Override
    public void setUp(SettingBean data) {
        // A null bean hides the row, and a later non-null bean makes it visible again; the arrow
        // view is looked up but never changed here.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        titleView.setText(data.getTitle());

        if (!TextUtils.isEmpty(data.getSubTitle())) {
            subTitleView.setText(data.getSubTitle());
            subTitleView.setVisibility(VISIBLE);
        } else {
            subTitleView.setVisibility(GONE);
        }
    }
}
