/*
 * Shows a horizontal tab strip of match data sections, with each tab's title taken from the label
 * of a KOGDataBean in the result list. Callers must use setUp(data, pos), because the
 * single-argument setUp does nothing.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseViewCell;
import net.brironor.bao.entity.kog.KOGDataBean;
import net.brironor.bao.entity.kog.KOGDataResultBean;
import net.brironor.bao.ui.detail.adapter.GameV2TabAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 王者荣耀 赛事数据 tab
 */
public class KOGDataTabCell extends BaseViewCell<KOGDataResultBean> {

    private RecyclerView labelList;
    private GameV2TabAdapter tabAdapter;

    /**
     * Ensures only the first setUp scrolls to the selected tab, so later updates do not undo the
     * user's own scrolling.
     */
    private boolean scrolled;

    public KOGDataTabCell(@NonNull Context context) {
        super(context);
    }

    public KOGDataTabCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KOGDataTabCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.cell_kog_data_tab, this);
        labelList = findViewById(R.id.rv_labels);

        labelList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Titles are read from the adapter's current list, so setList must supply the beans before
        // the tabs are drawn.
        tabAdapter = new GameV2TabAdapter<KOGDataBean>() {
            @Override
            public String getTitle(int pos) {
                return getData().get(pos).getLabel();
            }
        };
        labelList.setAdapter(tabAdapter);
    }

    public void setUp(KOGDataResultBean data, int pos) {
        if (data == null) return;
        // The selected index is set before setList, so the refresh triggered by the new list
        // already draws the selection.
        tabAdapter.setSelectIndex(pos);
        tabAdapter.setList(data.getList());
        if (!scrolled) {
            scrolled = true;
            labelList.scrollToPosition(pos);
        }
    }

    @Override
    public void setUp(KOGDataResultBean data) {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // tabAdapter exists only after initView, so a call made before that is ignored.
        if (tabAdapter != null) tabAdapter.setOnItemClickListener(onItemClickListener);
    }

    public void setSelection(int pos) {
        if (tabAdapter != null) tabAdapter.setSelectIndex(pos);
    }
}
