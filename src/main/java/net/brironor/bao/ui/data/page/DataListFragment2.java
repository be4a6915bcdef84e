/*
 * Shows one league data list as a pull-to-refresh list with an optional year selector, an
 * adapter-supplied header and a footer web page for the rules. initData reads the getInstance
 * arguments and gives the model its URL and year before the base class initializes. initViewConfig
 * then decides whether the year row appears. A year change, from the row's picker or from a parent
 * through onDataYear, updates the year field and calls model.onDataYear. The adapter calls back
 * onUpDateHead and onUpDateFoot, and onSetDataLine sets the row dividers, while onPageStart and
 * onPageStop report entry and exit statistics through MainActivity.
 */
package net.brironor.bao.ui.data.page;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentDataListBinding;
import net.brironor.bao.entity.data.DataColor;
import net.brironor.bao.entity.data.DataLeague;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.data.adapter.DataListAdapter2;
import net.brironor.bao.ui.data.model.DataListModel2;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.uitls.ArrayMap2;
import net.brironor.bao.uitls.DataViewUtils;
import net.brironor.bao.uitls.UrlBuilder;
import net.brironor.bao.view.decoration.DataDecoration;
import net.brironor.bao.webview.CustomWebViewClient;
import net.brironor.bao.webview.WebViewUtils;
import net.talnemex.bao.common.base.refresh.BaseRefreshFragment;
import net.talnemex.bao.common.base.refresh.RefreshController;

import unnamed.AppContext;
import com.bigkoo.pickerview.listener.CustomListener;
import unnamed.YearListener;

public class DataListFragment2 extends BaseRefreshFragment<ArrayMap2<String, String>, DataListAdapter2, FragmentDataListBinding,
        DataListModel2> implements View.OnClickListener, DataListAdapter2.DataLineListener, DataListAdapter2.HeadAndFootListener, YearListener {
    /**
     * League entry from the arguments; the picker writes the chosen index back into its
     * select_year_list_postion, so the choice survives a later initViewConfig.
     */
    private DataLeague.DataLeagueList league;
    /**
     * Rule page address that may hold a [year] placeholder; an empty value means no footer web
     * page is ever added.
     */
    private String ruleUrl;
    private OptionsPickerView optionsPicker;
    private int selectedColor;
    private int normalColor;
    private int bgColor;
    private int dividerColor;
    /**
     * Current year, sent to the model and substituted into the rule URL each time the footer is
     * rebuilt.
     */
    private String year;
    private int showType;
    /**
     * Created on the first footer update and reused afterwards, so the adapter only ever receives
     * this one footer view.
     */
    private WebView webView;
    /**
     * Divider currently attached to the list, kept so it can be removed before a replacement is
     * added.
     */
    private DataDecoration lineDecoration;
    /**
     * Stays null when the host is not MainActivity, which turns both statistics calls into no-ops.
     */
    private MainActivity mainActivity;
    /**
     * Zero until the first page start; a start that finds zero reports entry, any later start only
     * resets the timer.
     */
    private long startTime;
    private String tab;
    private String subTab;
    private boolean isSidebar;
    /**
     * Assigned when the refresh controller builds the adapter; initWebView uses it to attach the
     * footer, so generateAdapter must already have run.
     */
    private DataListAdapter2 dataAdapter;
    private DataMoreFragment moreFragment;

    /**
     * Packs every value under the keys that initData reads back, so they are restored from the
     * fragment arguments on recreation.
     */
    public static DataListFragment2 getInstance(DataLeague.DataLeagueList dataLeagueList, int showType, String year, String subTab, String tab, boolean isSidebar) {
        DataListFragment2 fragment = new DataListFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_league_list", dataLeagueList);
        bundle.putInt("data_show_type", showType);
        bundle.putString("data_string_year", year);
        bundle.putString("data_sub_tab", subTab);
        bundle.putString("data_tab", tab);
        bundle.putBoolean("data_is_siderbar", isSidebar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            league = (DataLeague.DataLeagueList) bundle.getSerializable("data_league_list");
            year = bundle.getString("data_string_year");
            subTab = bundle.getString("data_sub_tab");
            tab = bundle.getString("data_tab");
            isSidebar = bundle.getBoolean("data_is_siderbar");
            showType = getArguments().getInt("data_show_type");
        }
        // league is read here without a check, so callers must always pass a league in the
        // arguments.
        ruleUrl = league.rule_url;

        normalColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_333333);
        selectedColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_2e9fff);
        bgColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_ffffff);
        dividerColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_f7f9fc);

        // May return null; innerHandleData then hides the year row.
        moreFragment = DataViewUtils.getDataMoreFragment(this);

        // The model gets its URL and year before super.initData, so base initialization already
        // sees them.
        model.setUrl(league.url);
        model.setYear(year);

        super.initData(savedInstanceState);

        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();

        // Example: with three years and a stored index of 1, year becomes year_list[1].year and
        // the label shows its displayYear; an index of 3 hides the row instead. This only changes
        // the field, and the model keeps the year set in initData.
        if (innerHandleData()) {
            if (league.select_year_list_postion < league.year_list.size()) {
                year = league.year_list.get(league.select_year_list_postion).year;

                binding.llYear.setVisibility(View.VISIBLE);

                binding.tvYear.setText(league.year_list.get(league.select_year_list_postion).displayYear);

                binding.llYear.setOnClickListener(this);
            } else {
                binding.llYear.setVisibility(View.GONE);
            }
        } else {
            binding.llYear.setVisibility(View.GONE);
        }
    }

    // Year selection is shown only when the league has years and a more-fragment host exists
    private boolean innerHandleData() {
        return league != null && league.year_list != null && league.year_list.size() > 0 && moreFragment != null;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_data_list;
    }

    @Override
    protected RefreshController<ArrayMap2<String, String>, DataListAdapter2, DataListModel2> createRefreshController() {
        return new RefreshController<ArrayMap2<String, String>, DataListAdapter2, DataListModel2>() {
            @Override
            public DataListAdapter2 generateAdapter() {
                // Registering the fragment routes the adapter's head and foot callbacks back to
                // onUpDateHead and onUpDateFoot.
                dataAdapter = new DataListAdapter2(viewModel, getLayoutInflater());
                dataAdapter.setOnUpDateHeadAndFootListener(DataListFragment2.this);
                return dataAdapter;
            }

            @Override
            public boolean isEnableLoadMore() {
                // Paging is off, so data arrives only through refresh.
                return false;
            }
        };
    }

    @Override
    protected Class<DataListModel2> getModelClass() {
        return DataListModel2.class;
    }

    @Override
    public void onClick(View v) {
        if (binding.llYear == v) {
            // The picker is built on the first tap and reused afterwards.
            if (optionsPicker == null) {
                initOptionsPickerView();
            }

            // The label text is the only record of the shown entry, so it is used to find which
            // year to preselect.
            String displayYear = binding.tvYear.getText().toString();

            List<String> years = new ArrayList<>();
            int checkedPosition = 0;
            for (int i = 0; i < league.year_list.size(); i++) {
                DataLeague.DataYear dataYear = league.year_list.get(i);
                String year = dataYear.fullYear;
                // Matching uses displayYear while the wheel lists fullYear strings; with no match
                // the first entry stays preselected.
                if (TextUtils.equals(dataYear.displayYear, displayYear)) {
                    checkedPosition = i;
                }
                years.add(year);
            }

            optionsPicker.setPicker(years);
            optionsPicker.setSelectOptions(checkedPosition);
            optionsPicker.show();
        }
    }

    private void initOptionsPickerView() {
        optionsPicker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Writing the index into the shared league keeps the choice for a later
                // initViewConfig.
                league.select_year_list_postion = options1;

                DataLeague.DataYear year = league.year_list.get(options1);
                if (binding.tvYear != null) {
                    binding.tvYear.setText(year.displayYear);
                }
                DataListFragment2.this.year = year.year;
                // The model reloads for the new year, and the rule footer picks the year up on the
                // next onUpDateFoot.
                model.onDataYear(year.year);
            }
        }).setLayoutRes(R.layout.pop_select, new CustomListener() {
            @Override
            public void customLayout(final View v) {
                final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel position to the select listener
                        // above before the dialog closes, while cancel only dismisses and leaves
                        // the year unchanged.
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

        // The options area gets the color_00000000 resource as its background, overriding the
        // builder's bgColor for that view.
        view.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_00000000));
    }

    private void initWebView() {
        // With no rule URL, onUpDateFoot does nothing and the list has no footer.
        if (TextUtils.isEmpty(ruleUrl))
            return;

        Map<String, Object> params = new HashMap<>();
        params.put("night", 0);

        // Each [year] is replaced with the current year, e.g. rule?y=[year] with year "abc"
        // becomes rule?y=abc, and then the night parameter of 0 is passed to UrlBuilder.
        String url = ruleUrl.replace("[year]", year);
        String finalUrl = UrlBuilder.builderUrl(url, params);

        // Only the first call creates the view and registers it as footer with a count of 1; later
        // calls reload the same view, so repeated footer updates add no second footer.
        if (webView == null) {
            webView = new WebView(getActivity());
            WebViewUtils.initWebViewSettings(webView);
            webView.loadUrl(finalUrl);
            dataAdapter.setFootNum(1);
            dataAdapter.addFooterView(webView);
        } else {
            webView.loadUrl(finalUrl);
        }
        // A new CustomWebViewClient is set on every call, after loadUrl has been issued.
        webView.setWebViewClient(new CustomWebViewClient());
    }

    @Override
    public void onDataYear(String year) {
        // Entry point for a parent that owns the year picker; it updates the field and the model
        // but leaves the label untouched.
        this.year = year;
        model.onDataYear(year);
    }

    @Override
    public void onUpDateHead(View headView) {
        // Clearing first keeps exactly one header view in the container.
        binding.flHead.removeAllViews();
        binding.flHead.addView(headView);
    }

    @Override
    public void onUpDateFoot() {
        initWebView();
    }

    @Override
    public void onSetDataLine(DataColor.DataLine dataLine) {
        // Three outcomes: a shown line with a colour string replaces the divider, a hidden line or
        // a null line removes it, and a shown line with an empty value keeps the current divider.
        if (dataLine != null && binding.recyclerView != null) {
            if (dataLine.show && !TextUtils.isEmpty(dataLine.value)) {
                try {
                    // Color.parseColor throws IllegalArgumentException for a string such as
                    // "blue-ish"; the catch then leaves the previous divider in place.
                    DataDecoration decoration = new DataDecoration(Color.parseColor(dataLine.value));
                    if (lineDecoration != null) {
                        // Removing the old decoration first stops dividers from stacking on each
                        // update.
                        binding.recyclerView.removeItemDecoration(lineDecoration);
                    }
                    lineDecoration = decoration;
                    binding.recyclerView.addItemDecoration(lineDecoration);
                } catch (Exception ignored) {
                }
            } else {
                if (!dataLine.show && binding.recyclerView != null && lineDecoration != null) {
                    binding.recyclerView.removeItemDecoration(lineDecoration);
                }
            }
        } else {
            if (binding.recyclerView != null && lineDecoration != null) {
                binding.recyclerView.removeItemDecoration(lineDecoration);
            }
        }
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        startStatistics();
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        stopStatistics();
    }

    private void startStatistics() {
        // stopStatistics never resets startTime to zero, so only the first start reports entry and
        // later starts only restart the duration clock.
        if (mainActivity != null && startTime == 0) {
            startTime = System.currentTimeMillis();
            // With tab set, the labels are tab, subTab and the league name as sidebar; without tab
            // they shift up, e.g. tab null, subTab "S" and league "L" give tab "S", subtab "L" and
            // no sidebar.
            String tab = this.tab != null ? this.tab : subTab;
            String subTab = this.tab != null ? this.subTab : league.name;
            String sideBar = this.tab != null ? league.name : null;
            StatisticsReporter.onStatisticsContent("数据频道", "进入页面", new StatisticsParams()
                    .setFrom(mainActivity.getFrom(3))
                    .setTab(tab)
                    .setSubtab(subTab)
                    .setSidebar(sideBar));
        } else {
            startTime = System.currentTimeMillis();
        }
    }

    private void stopStatistics() {
        if (mainActivity == null) {
            return;
        }
        long endTime = System.currentTimeMillis();
        // Duration runs from the most recent start, because every start resets startTime.
        String duration = StatisticsReporter.getDuration(startTime, endTime);
        String tab = this.tab != null ? this.tab : subTab;
        String subTab = this.tab != null ? this.subTab : league.name;
        String sideBar = this.tab != null ? league.name : null;

        StatisticsReporter.onStatisticsContent("数据频道", "退出页面", new StatisticsParams()
                .setFrom(mainActivity.getFrom(3))
                .setTab(tab)
                .setSubtab(subTab)
                .setSidebar(sideBar)
                .setDuration(duration));

        // The exit tag is stored in slot 3 of MainActivity, so a later report that calls
        // getFrom(3) sees this page as its origin.
        mainActivity.setFrom(getTag(tab, subTab, sideBar), 3);
    }

    /**
     * Parts after the channel prefix are joined with underscores, and subTab and sideBar are
     * appended only when tab is non-null, e.g. ("T", "S", null) gives the prefix plus "T_S" and a
     * null tab gives the bare prefix.
     */
    public String getTag(String tab, String subTab, String sideBar) {
        String tag = "数据频道_";
        if (tab != null) {
            tag += tab;
            if (subTab != null) {
                tag += "_" + subTab;
            }
            if (sideBar != null) {
                tag += "_" + sideBar;
            }
        }
        return tag;
    }
}
