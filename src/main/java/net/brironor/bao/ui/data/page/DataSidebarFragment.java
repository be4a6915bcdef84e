/*
 * Shows a league's sub-lists as a vertical list on the left and the selected entry's data in a
 * child fragment slot. initData reads the arguments, fills LeftRecyAdapter with league.data and
 * opens the first entry; each row click marks that row and replaces the child. A year received
 * from a parent through onDataYear is kept for children created later and forwarded to the current
 * one.
 */
package net.brironor.bao.ui.data.page;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentDataSidebarBinding;
import net.brironor.bao.entity.data.DataLeague;
import net.brironor.bao.ui.data.adapter.LeftRecyAdapter;
import net.brironor.bao.ui.data.model.DataSidebarModel;
import net.brironor.bao.uitls.DataViewUtils;
import net.talnemex.bao.common.base.LazyFragment;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.ToastUtils;
import unnamed.YearListener;

public class DataSidebarFragment extends LazyFragment<FragmentDataSidebarBinding, DataSidebarModel>
        implements OnItemChildClickListener, YearListener {

    /**
     * Entry whose data fills the sidebar and whose name is passed to every child.
     */
    private DataLeague.DataLeagueList league;
    private RecyclerView recyclerView;
    private LeftRecyAdapter leftAdapter;
    private Fragment currentFragment;
    /**
     * Year given to each newly created child and updated by onDataYear.
     */
    private String year;
    private List<DataLeague.DataLeagueList> dataList;
    private String tab;
    private String subTab;


    public static DataSidebarFragment getInstance(DataLeague.DataLeagueList redList, String year, String subTab, String tab) {
        DataSidebarFragment fragment = new DataSidebarFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_league_list", redList);
        bundle.putString("data_string_year", year);
        bundle.putString("data_sub_tab", subTab);
        bundle.putString("data_tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Class<DataSidebarModel> getModelClass() {
        return DataSidebarModel.class;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The base initialization runs before the arguments are read.
        super.initData(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            league = (DataLeague.DataLeagueList) bundle.getSerializable("data_league_list");
            year = bundle.getString("data_string_year");
            subTab = bundle.getString("data_sub_tab");
            tab = bundle.getString("data_tab");
        }

        // Without data a toast is shown and no adapter is attached, so the sidebar stays empty and
        // no child is created.
        if (league.data == null) {
            ToastUtils.showLong(R.string.data_empty);
            return;
        }
        dataList = league.data;

        recyclerView = binding.recyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(leftAdapter = new LeftRecyAdapter());
        leftAdapter.setOnItemChildClickListener(this);
        leftAdapter.setList(dataList);

        // An empty list leaves the child slot empty; otherwise the first entry opens straight
        // away.
        if (!dataList.isEmpty()) {
            showItemFragment(0);
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The row highlight moves before the child is swapped.
        leftAdapter.changePosition(position);
        showItemFragment(position);
    }

    protected void showItemFragment(int position) {
        DataLeague.DataLeagueList temDataList = dataList.get(position);

        // Each child is built from the current year, the league name and subTab, plus the fixed
        // values 1 and true.
        Fragment fragment = DataViewUtils.getItemDataFragment(temDataList,
                1, year, league.name, subTab, true);

        if (fragment == null) {
            return;
        }
        currentFragment = fragment;

        // replace keeps a single child in mFlSidebar, and commitAllowingStateLoss allows the
        // commit even after state is saved.
        getChildFragmentManager().beginTransaction().replace(R.id.mFlSidebar, currentFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onDataYear(String year) {
        this.year = year;
        // The year is forwarded only to a current child that implements YearListener; the
        // instanceof test also covers a null child.
        if (currentFragment != null && currentFragment instanceof YearListener) {
            ((YearListener) currentFragment).onDataYear(year);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_data_sidebar;
    }
}
