/*
 * Shows one league's grouped data table with a pinned column header, an optional year picker and
 * an optional rules web page as list footer. initData reads the league, year and tab names from
 * the arguments made by getInstance and configures DataGroupModel. The refresh controller creates
 * DataGroupAdapter and registers this fragment as its line, tip and head/foot listener. Head
 * updates rebuild the header columns from the adapter's weights and scroll once to the entity's
 * selected row, foot updates load the rules page, and picking a year resets the scroll flag and
 * reloads the model. Page start and stop report entry, exit and duration, and stop records a
 * source tag on MainActivity.
 */
package net.brironor.bao.ui.data.page;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentDataGroupBinding;
import net.brironor.bao.entity.data.DataChangeEntity;
import net.brironor.bao.entity.data.DataColor;
import net.brironor.bao.entity.data.DataGroupItem;
import net.brironor.bao.entity.data.DataGroupSection;
import net.brironor.bao.entity.data.DataLeague;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.data.adapter.DataGroupAdapter;
import net.brironor.bao.ui.data.model.DataGroupModel;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.uitls.DataViewUtils;
import net.brironor.bao.uitls.UrlBuilder;
import net.brironor.bao.view.decoration.DataDecoration;
import net.brironor.bao.webview.CustomWebViewClient;
import net.brironor.bao.webview.WebViewUtils;
import net.talnemex.bao.common.base.refresh.BaseRefreshFragment;
import net.talnemex.bao.common.base.refresh.RefreshController;

import unnamed.AppContext;
import unnamed.CommonTipsDialog;
import com.bigkoo.pickerview.listener.CustomListener;
import unnamed.YearListener;

/**
 * 数据  分组
 */

public class DataGroupFragment
    extends BaseRefreshFragment<DataGroupSection, DataGroupAdapter, FragmentDataGroupBinding, DataGroupModel>
    implements View.OnClickListener, DataGroupAdapter.DataLineListener,
    DataGroupAdapter.TipClickListener, DataGroupAdapter.HeadAndFootListener, YearListener {

    private DataLeague.DataLeagueList league;
    private String year;
    private String subTab;
    private String tab;
    private DataGroupAdapter adapter;
    /**
     * Created once and reused as the single list footer; later rule loads only reload it.
     */
    private WebView webView;
    private int normalTextColor;// 正常字的颜色
    private int selectedTextColor;// 选中字的颜色
    private int backgroundColor;// 背景颜色
    private int dividerColor;// 分割线颜色
    private OptionsPickerView optionsPicker;
    private DataMoreFragment moreFragment;
    private String ruleUrl;
    /**
     * Guards the one-time jump to the entity's selected row; cleared whenever a new year is
     * requested so the next head update scrolls again.
     */
    private boolean scrolledToPosition;
    /**
     * The divider decoration currently attached, kept so it can be removed before a new one is
     * added or when lines are hidden.
     */
    private DataDecoration lineDecoration;
    /**
     * Zero until the first page start; stopStatistics measures the duration from it.
     */
    private long startTime;
    private MainActivity mainActivity;

    /**
     * The bundle keys written here must match the ones initData reads back.
     */
    public static DataGroupFragment getInstance(DataLeague.DataLeagueList league, String year,
        String subTab, String tab) {
        DataGroupFragment fragment = new DataGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_league_list", league);
        bundle.putString("data_string_year", year);
        bundle.putString("data_sub_tab", subTab);
        bundle.putString("data_tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            league = (DataLeague.DataLeagueList) arguments.getSerializable("data_league_list");
            year = arguments.getString("data_string_year");
            subTab = arguments.getString("data_sub_tab");
            tab = arguments.getString("data_tab");
        }
        // The league is read without a null check, so getInstance must have been given one.
        ruleUrl = league.rule_url;
        normalTextColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_333333);
        selectedTextColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_2e9fff);
        backgroundColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_ffffff);
        dividerColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_f7f9fc);
        moreFragment = DataViewUtils.getDataMoreFragment(this);
        // The model's url and year are set before super.initData runs, so they are already in
        // place when the base class initialises.
        model.setUrl(league.url);
        model.setYear(year);
        super.initData(savedInstanceState);
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
    }

    @Override public void initViewConfig() {
        super.initViewConfig();
        // The year selector shows only when the league has years, the more fragment exists and the
        // saved selection index is inside the year list; in that case the fragment's year follows
        // that selection.
        if (innerHandleData() && league.select_year_list_postion < league.year_list.size()) {
            year = league.year_list.get(league.select_year_list_postion).year;
            binding.selectLayout.setVisibility(View.VISIBLE);
            binding.selectText.setText(league.year_list.get(league.select_year_list_postion).displayYear);
            binding.selectLayout.setOnClickListener(this);
        } else {
            binding.selectLayout.setVisibility(View.GONE);
        }
    }

    private boolean innerHandleData() {
        return league != null && league.year_list != null && league.year_list.size() > 0
            && moreFragment != null;
    }

    @Override public int initContentView() {
        return R.layout.fragment_data_group;
    }

    @Override protected RefreshController<DataGroupSection, DataGroupAdapter, DataGroupModel> createRefreshController() {
        return new RefreshController<DataGroupSection, DataGroupAdapter, DataGroupModel>() {
            @Override public DataGroupAdapter generateAdapter() {
                // The adapter is also kept in a field because the web footer and header code use
                // it directly.
                DataGroupFragment.this.adapter = new DataGroupAdapter(viewModel, DataGroupFragment.this.inflater);
                DataGroupFragment.this.adapter.setOnDataLineListener(DataGroupFragment.this);
                DataGroupFragment.this.adapter.setOnUpDateHeadAndFootListener(DataGroupFragment.this);
                DataGroupFragment.this.adapter.setOnTipClickListener(DataGroupFragment.this);
                DataGroupFragment.this.adapter.setIsSpecial(DataGroupFragment.this.isSpecial());
                return DataGroupFragment.this.adapter;
            }

            // Load-more stays off, matching the model's hasMore of false.
            @Override public boolean isEnableLoadMore() {
                return false;
            }
        };
    }

    @Override protected Class<DataGroupModel> getModelClass() {
        return DataGroupModel.class;
    }

    @Override public void onDataYear(String year) {
        // Clearing the flag lets the next head update scroll to the selected row again.
        scrolledToPosition = false;
        model.onDataYear(year);
    }

    @Override public void onClick(View v) {
        if (binding.selectLayout == v) {
            // The picker is built on first use and reused afterwards.
            if (optionsPicker == null) {
                initOptionsPickerView();
            }
            // The picker lists full year names but preselects by matching the displayed short
            // name; with no match it starts at the first entry.
            String city = binding.selectText.getText().toString();
            List<String> yearList = new ArrayList<>();
            int position = 0;
            for (int i = 0; i < league.year_list.size(); i++) {
                DataLeague.DataYear year = league.year_list.get(i);
                String fullYear = year.fullYear;
                if (TextUtils.equals(year.displayYear, city)) {
                    position = i;
                }
                yearList.add(fullYear);
            }
            optionsPicker.setPicker(yearList);
            optionsPicker.setSelectOptions(position);
            optionsPicker.show();
        }
    }

    private void initOptionsPickerView() {
        optionsPicker =
            new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override public void onOptionsSelect(int option1, int option2, int option3, View v) {
                    // The chosen index is written back to the league, the same field
                    // initViewConfig reads for the initial selection.
                    league.select_year_list_postion = option1;
                    scrolledToPosition = false;
                    DataLeague.DataYear year = league.year_list.get(option1);
                    if (binding.selectText != null) {
                        binding.selectText.setText(year.displayYear);
                    }
                    DataGroupFragment.this.year = year.year;
                    model.onDataYear(year.year);
                }
            }).setLayoutRes(R.layout.pop_select, new CustomListener() {
                @Override public void customLayout(View v) {
                    TextView finish = v.findViewById(R.id.tv_finish);
                    TextView cancel = v.findViewById(R.id.tv_cancel);
                    finish.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // returnData delivers the current selection to onOptionsSelect above
                            // before the picker closes; cancel only dismisses, so nothing is
                            // reloaded.
                            optionsPicker.returnData();
                            optionsPicker.dismiss();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            optionsPicker.dismiss();
                        }
                    });
                }
            }).setTextColorCenter(selectedTextColor)
                .setBgColor(backgroundColor)
                .setDividerColor(dividerColor)
                .build();
        View v = optionsPicker.findViewById(R.id.optionspicker);
        v.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_00000000));
    }

    private void initWebView() {
        // Without a rule url no footer web page is added.
        if (TextUtils.isEmpty(ruleUrl)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("night", 0);
        // The [year] placeholder in the rule url is replaced with the current year, and night=0 is
        // added as a parameter through UrlBuilder.
        String url = UrlBuilder.builderUrl(ruleUrl.replace("[year]", year), params);
        // The first call creates the view and adds it as the one footer; later calls reload the
        // same view, so the footer is never added twice.
        if (webView == null) {
            webView = new WebView(getActivity());
            WebViewUtils.initWebViewSettings(webView);
            webView.loadUrl(url);
            adapter.setFootNum(1);
            adapter.addFooterView(webView);
        } else {
            webView.loadUrl(url);
        }
        webView.setWebViewClient(new CustomWebViewClient());
    }

    private void scrollToPosition(DataChangeEntity<List<DataGroupItem>> change) {
        if (!scrolledToPosition) {
            // Nothing happens when the selected group index lies outside the data.
            if (change == null || change.data == null || change.data.size() <= change.position) {
                return;
            }
            // one header row per group plus the rows of all preceding groups
            int position = change.position + 1;
            // Example: position 2, sub_position 3, earlier groups with 4 and 5 entries gives 3 + 4
            // + 5 + 3 = 15, which is child 3 of group 2 in the rows the model builds.
            if (change.position == 0) {
                position += change.sub_position;
            } else {
                for (int i = 0; i < change.position; i++) {
                    position += change.data.get(i).list.size();
                }
                position += change.sub_position;
            }
            // With sub_position 0 the result drops by one, so it lands on the group's header row
            // instead of its first child; in the example above that is 12 - 1 = 11.
            if (change.sub_position == 0) {
                position -= 1;
            }
            binding.recyclerView.scrollToPosition(position);
            scrolledToPosition = true;
        }
    }

    /**
     * Runs on each head update from the adapter: the header columns are rebuilt every time, while
     * the scroll happens only once per load.
     */
    @Override public void onUpDateHead(DataChangeEntity<List<DataGroupItem>> entity) {
        setHeaderView(entity);
        scrollToPosition(entity);
    }

    @Override public void onUpDateFoot() {
        initWebView();
    }

    /**
     * A null line removes the current divider; a shown line with a colour string replaces it, and
     * a string Color.parseColor rejects is ignored so the old divider stays; a hidden line removes
     * it.
     */
    @Override public void onSetDataLine(DataColor.DataLine dataLine) {
        if (dataLine == null || binding.recyclerView == null) {
            if (binding.recyclerView != null && lineDecoration != null) {
                binding.recyclerView.removeItemDecoration(lineDecoration);
            }
            return;
        }
        if (dataLine.show && !TextUtils.isEmpty(dataLine.value)) {
            try {
                DataDecoration decoration = new DataDecoration(Color.parseColor(dataLine.value));
                if (lineDecoration != null) {
                    binding.recyclerView.removeItemDecoration(lineDecoration);
                }
                binding.recyclerView.addItemDecoration(lineDecoration = decoration);
            } catch (Exception ignored) {
            }
        } else if (!dataLine.show && binding.recyclerView != null && lineDecoration != null) {
            binding.recyclerView.removeItemDecoration(lineDecoration);
        }
    }

    private void setHeaderView(DataChangeEntity<List<DataGroupItem>> data) {
        try {
            // Without column weights from the adapter the previous header is left as it is.
            int[] weights = adapter.getWeights();
            if (weights == null || weights.length == 0) {
                return;
            }
            weights = adapter.specialHandlingWeights(weights);
            if (binding.headerLayout != null || binding.headerLayout.getChildCount() != 0) {
                binding.headerLayout.removeAllViews();
            }
            for (int i = 0; i < weights.length; i++) {
                // Each column gets width 0 and its weight, so the LinearLayout divides the row by
                // the weight sum taken from the adapter's total.
                View headerView = inflater.inflate(R.layout.item_data_header, binding.headerLayout, false);
                LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) headerView.getLayoutParams();
                layoutParams.weight = weights[i];
                layoutParams.width = 0;
                binding.headerLayout.addView(headerView);
                if (i == 0) {
                    // After the first layout pass the first column's measured width becomes the
                    // year selector's minimum width; the listener then removes itself, so this
                    // runs once per rebuild.
                    headerView.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override public void onGlobalLayout() {
                                if (binding.selectLayout != null) {
                                    binding.selectLayout.setMinimumWidth(headerView.getMeasuredWidth());
                                }
                                headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                }
            }
            binding.headerLayout.setWeightSum(adapter.getTotalWeights());
            for (int i = 0; i < weights.length; i++) {
                TextView headerView = (TextView) binding.headerLayout.getChildAt(i);
                // While the selector is shown, the first title is made INVISIBLE rather than GONE,
                // so its column keeps its width beneath the selector.
                if (binding.selectLayout != null && binding.selectLayout.getVisibility() == View.VISIBLE && i == 0) {
                    headerView.setVisibility(View.INVISIBLE);
                } else {
                    headerView.setVisibility(View.VISIBLE);
                }
                headerView.setText(data.titles.get(i));
                // Titles with an image entry are aligned to the image side and padded by the image
                // width; all others are centred.
                if (data.dataImageMap != null && data.dataImageMap.containsKey(data.titles.get(i))) {
                    if (data.dataImageMap.get(data.titles.get(i)).leftOrRight) {
                        headerView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        headerView.setPadding(DataViewUtils.getDataItemImageWidth(getActivity()), 0, 0, 0);
                    } else {
                        headerView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        headerView.setPadding(0, 0, DataViewUtils.getDataItemImageWidth(getActivity()), 0);
                    }
                } else {
                    headerView.setGravity(Gravity.CENTER);
                }
            }
        } catch (Exception e) {
            // Any failure, such as fewer titles than weights, is printed and leaves the header as
            // far as it had been built.
            e.printStackTrace();
        }
    }

    private boolean isSpecial() {
        // Special only for the NBA sub tab with a league whose name equals the literal above; the
        // adapter receives this flag when it is created.
        return TextUtils.equals(subTab, "NBA") && league != null
            && TextUtils.equals(league.name, "赛程");
    }

    @Override public void onTipClick(DataGroupItem item) {
        CommonTipsDialog dialog = new CommonTipsDialog(getActivity(), item.tips.title, item.tips.content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override public void onShow(DialogInterface dialog) {

            }
        });
        dialog.show();
    }

    @Override protected void onPageStart() {
        super.onPageStart();
        startStatistics();
    }

    @Override protected void onPageStop() {
        super.onPageStop();
        stopStatistics();
    }

    private void startStatistics() {
        // Only the first start with a MainActivity host reports entry; later starts, or starts
        // without that host, just reset the timer for the next duration.
        if (mainActivity == null || startTime != 0) {
            startTime = System.currentTimeMillis();
            return;
        }
        startTime = System.currentTimeMillis();
        String path = "数据频道";
        // With a tab argument the path is tab, sub tab, league name; without it each level shifts
        // up, so the sub tab becomes the tab, the league name the sub tab, and there is no
        // sidebar.
        String tab = this.tab == null ? subTab : this.tab;
        String subtab = this.tab != null ? subTab : league.name;
        String sidebar = this.tab != null ? league.name : null;
        StatisticsReporter.onStatisticsContent(path, "进入页面",
            new StatisticsParams().setFrom(mainActivity.getFrom(3))
                .setTab(tab)
                .setSubtab(subtab)
                .setSidebar(sidebar));
    }

    private void stopStatistics() {
        // Without a MainActivity host no exit is reported and no source tag is stored.
        if (mainActivity == null) {
            return;
        }
        long endTime = System.currentTimeMillis();
        String time = StatisticsReporter.getDuration(startTime, endTime);
        String path = "数据频道";
        String tab = this.tab == null ? subTab : this.tab;
        String subtab = this.tab != null ? subTab : league.name;
        String sidebar = this.tab != null ? league.name : null;
        StatisticsReporter.onStatisticsContent(path, "退出页面",
            new StatisticsParams().setFrom(mainActivity.getFrom(3))
                .setTab(tab)
                .setSubtab(subtab)
                .setSidebar(sidebar)
                .setDuration(time));
        // The tag for this page goes to MainActivity in the same slot that getFrom reads, so the
        // next page can report it as its source.
        mainActivity.setFrom(getTag(tab, subtab, sidebar), 3);
    }

    /**
     * Appends each non-null part to the channel prefix after an underscore; a null tab gives the
     * prefix alone. Example: tab A, sub tab B and a null sidebar give the prefix followed by A_B.
     */
    public String getTag(String tab, String subTab, String sibar) {
        String from = "数据频道_";
        if (tab == null) {
            return from;
        }
        from += tab;
        if (subTab != null) {
            from += "_" + subTab;
        }
        if (sibar != null) {
            from += "_" + sibar;
        }
        return from;
    }
}
