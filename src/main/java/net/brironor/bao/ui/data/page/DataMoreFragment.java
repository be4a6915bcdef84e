/*
 * Hosts one league's tab strip and an optional year selector above a child fragment slot.
 * initViewConfig picks the default tab and first year, sets the selector's visibility, puts the
 * child for that tab into data_fragment and then builds the indicator. Tapping a tab swaps the
 * child through setCheckedTabData and redraws the highlight. Choosing a year updates the selector
 * label and forwards the year to the current child when it implements YearListener. A child
 * receives the year only when it is created or through onDataYear, so year must be set before
 * setCheckedTabData runs.
 */
package net.brironor.bao.ui.data.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.OptionsPickerView;
import com.shizhefei.view.indicator.Indicator;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentDataMoreBinding;
import net.brironor.bao.entity.data.DataLeague;
import net.brironor.bao.ui.data.model.DataMoreModel;
import net.brironor.bao.uitls.DataViewUtils;
import net.talnemex.bao.common.base.LazyFragment;

import unnamed.AppContext;
import com.bigkoo.pickerview.listener.CustomListener;
import unnamed.YearListener;

public class DataMoreFragment extends LazyFragment<FragmentDataMoreBinding, DataMoreModel> {
    /**
     * Full league from the arguments: list holds the tabs and year_list the selectable years.
     */
    private DataLeague league;
    private int selectedColor;
    private int normalColor;
    private int bgColor;
    private int dividerColor;
    private String year;
    /**
     * Tabs are matched by name, so this one value drives both the child fragment and the label
     * highlight.
     */
    private String checkedTab;
    private Fragment currentFragment;
    private OptionsPickerView optionsPicker;
    /**
     * fullYear of the chosen year, used to preselect the picker wheel.
     */
    private String selectedFullYear;
    private TabAdapter tabAdapter;

    public static DataMoreFragment getInstance(DataLeague dataLeague) {
        DataMoreFragment fragment = new DataMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", dataLeague);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Class<DataMoreModel> getModelClass() {
        return DataMoreModel.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so that league exists before initViewConfig uses it.
        league = (DataLeague) getArguments().getSerializable("entity");
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();

        normalColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_333333);
        selectedColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_0448ff);
        bgColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_ffffff);
        dividerColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_f7f9fc);

        checkedTab = getDefaultCheckedTab();

        // With no years the selector is hidden and year stays null; otherwise the first entry
        // supplies the year, the label and the fullYear.
        if (league.year_list == null || league.year_list.size() == 0) {
            model.visible.set(false);
        } else {
            model.visible.set(true);
            year = league.year_list.get(0).year;
            model.text.set(league.year_list.get(0).displayYear);
            selectedFullYear = league.year_list.get(0).fullYear;
        }

        // May override the visibility set above, hiding the selector whenever year_list_inner is
        // true.
        showTvSelectText();
        // The first child is created before the indicator is built and receives the year chosen
        // above.
        setCheckedTabData(checkedTab);
        initIndicator();

        binding.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelect();
            }
        });
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_data_more;
    }

    private void initIndicator() {
        // An indicator that already has an adapter keeps it and is only refreshed, so running
        // initViewConfig again creates no second adapter.
        if (binding.indicator.getAdapter() == null) {
            tabAdapter = new TabAdapter(league.list);
            binding.indicator.setAdapter(tabAdapter);
        } else {
            tabAdapter = (TabAdapter) binding.indicator.getAdapter();
            tabAdapter.notifyDataSetChanged();
        }
        binding.indicator.setScrollCenter(true);
        binding.indicator.setCurrentItem(tabAdapter.getCheckPosition());
    }

    private void setCheckedTabData(String checkedTab) {
        // checkedTab changes even when no child can be built, so the highlight moves while the old
        // child stays.
        this.checkedTab = checkedTab;

        DataLeague.DataLeagueList dataLeagueList = getDataLoadUrl(checkedTab);

        // A null result keeps the current child in place.
        Fragment fragment = DataViewUtils.getItemDataFragment(dataLeagueList, year, league.name);

        if (fragment == null) {
            return;
        }
        currentFragment = fragment;

        // commitAllowingStateLoss lets the swap run after state is saved, at the cost of the
        // change being lost if the activity is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.data_fragment, currentFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Linear search by name: with duplicate names the first one wins, and an unknown name gives
     * null.
     */
    private DataLeague.DataLeagueList getDataLoadUrl(String tab) {
        for (DataLeague.DataLeagueList dataLeagueList : league.list) {
            if (TextUtils.equals(dataLeagueList.name, tab)) {
                return dataLeagueList;
            }
        }
        return null;
    }

    private String getDefaultCheckedTab() {
        int defP = league.default_p;
        // Falls back to the first tab when default_p is past the end, e.g. three tabs and
        // default_p 5 give list[0], so league.list needs at least one entry.
        if (defP < league.list.size()) {
            return league.list.get(defP).name;
        }
        return league.list.get(0).name;
    }

    private void showTvSelectText() {
        if (league != null && league.year_list != null && !league.year_list.isEmpty()) {
            model.visible.set(!league.year_list_inner);
        }
    }

    private void initOptionsPickerView() {
        optionsPicker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                DataLeague.DataYear year = league.year_list.get(options1);
                selectedFullYear = year.fullYear;
                model.text.set(year.displayYear);
                DataMoreFragment.this.year = year.year;
                // The instanceof test also rejects a null child, and only YearListener children
                // see the change.
                if (currentFragment != null && currentFragment instanceof YearListener) {
                    ((YearListener) currentFragment).onDataYear(year.year);
                }
            }
        }).setLayoutRes(R.layout.pop_select, new CustomListener() {
            @Override
            public void customLayout(final View v) {
                final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPicker.returnData();
                        optionsPicker.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPicker.dismiss();
                    }
                });
            }
        }).setTextColorCenter(selectedColor)
                .setBgColor(bgColor)
                .setDividerColor(dividerColor)
                .build();

        View view = optionsPicker.findViewById(R.id.optionspicker);

        view.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_00000000));
    }

    public void onClickSelect() {
        if (optionsPicker == null) {
            initOptionsPickerView();
        }

        List<String> years = new ArrayList<>();
        int checkedPosition = 0;
        for (int i = 0; i < league.year_list.size(); i++) {
            String year = league.year_list.get(i).fullYear;
            // Preselection compares fullYear with selectedFullYear; with no match the wheel starts
            // at the first entry.
            if (TextUtils.equals(year, selectedFullYear)) {
                checkedPosition = i;
            }
            years.add(year);
        }

        optionsPicker.setPicker(years);
        optionsPicker.setSelectOptions(checkedPosition);
        optionsPicker.show();
    }

    /**
     * Supplies one checkable label per league sub-list to the indicator, taking its checked state
     * from the outer checkedTab.
     */
    private class TabAdapter extends Indicator.IndicatorAdapter {
        private List<DataLeague.DataLeagueList> items;

        public TabAdapter(List<DataLeague.DataLeagueList> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A new view is inflated on every call, and convertView is not reused.
            View view = inflater.inflate(R.layout.item_data_label, container, false);
            CheckedTextView tvHead = (CheckedTextView) view;
            DataLeague.DataLeagueList dataLeagueList = items.get(position);
            String name = dataLeagueList.name;

            // getDimension returns pixels, hence COMPLEX_UNIT_PX.
            tvHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
            tvHead.setText(name);

            if (TextUtils.equals(name, checkedTab)) {
                tvHead.setTextColor(selectedColor);
                tvHead.setChecked(true);
            } else {
                tvHead.setTextColor(normalColor);
                tvHead.setChecked(false);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swapping the child, redrawing every label and moving the indicator keeps the
                    // content, highlight and position in step.
                    setCheckedTabData(name);
                    notifyDataSetChanged();
                    binding.indicator.setCurrentItem(position);
                }
            });

            return view;
        }

        /**
         * Returns 0 when there are no items, no checked tab or no match.
         */
        private int getCheckPosition() {
            if (items == null || checkedTab == null) {
                return 0;
            }
            for (int i = 0; i < items.size(); i++) {
                DataLeague.DataLeagueList data = items.get(i);
                if (data != null) {
                    if (TextUtils.equals(data.name, checkedTab)) {
                        return i;
                    }
                }
            }
            return 0;
        }
    }

}
