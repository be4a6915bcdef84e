/*
 * Shows a horizontal row of tabs, one for each DoTaDataBean in a result's list, each titled with
 * that bean's label. The two-argument setUp creates a new GameTabAdapter and applies the selected
 * index. setOnItemClickListener and setSelection only act on that adapter, so they do nothing
 * until setUp has run. Calling setUp again replaces the adapter, so the listener has to be set
 * again afterwards. The inherited single-argument setUp does nothing.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.BaseViewCell;
import net.brironor.bao.entity.dota.DoTaDataBean;
import net.brironor.bao.entity.dota.DoTaDataResultBean;
import net.brironor.bao.ui.detail.adapter.GameTabAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class DoTaDataTabCell extends BaseViewCell<DoTaDataResultBean> {
    private RecyclerView labelsView;
    private GameTabAdapter tabAdapter;

    public DoTaDataTabCell(@NonNull Context context) {
        super(context);
    }

    public DoTaDataTabCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DoTaDataTabCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.cell_dota_data_tab, this);
        labelsView = findViewById(R.id.rv_labels);
        labelsView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

    }

    /**
     * A null bean returns early and leaves the previous adapter and selection in place.
     */
    public void setUp(final DoTaDataResultBean bean, int selectIndex) {
        if (bean == null) {
            return;
        }
        List<DoTaDataBean> list = bean.getList();

        tabAdapter = new GameTabAdapter<DoTaDataBean>(list) {
            @Override
            public String getTitle(int position) {
                // Titles come from the list captured when this adapter was built.
                return list.get(position).getLabel();
            }
        };
        labelsView.setAdapter(tabAdapter);

        // The selection is applied after the adapter is attached, so the initial tab is marked
        // from the start.
        tabAdapter.setSelectIndex(selectIndex);


    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        if (tabAdapter != null) {
            tabAdapter.setOnItemClickListener(listener);
        }
    }

    public void setSelection(int selection) {
        if (tabAdapter != null) {
            tabAdapter.setSelectIndex(selection);
        }
    }

    @Override
    public void setUp(DoTaDataResultBean bean) {
    }
}
