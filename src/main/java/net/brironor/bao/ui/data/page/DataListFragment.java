/*
 * Shows one league's data list with a season selector. getInstance packs the arguments, and
 * onCreate unpacks them and uses the stored year position to set the starting year and show the
 * year row. Tapping that row opens a wheel picker, built on first use, over the year list. Picking
 * a year updates the label and the year field, then passes the year to the view model.
 * initViewConfig attaches an adapter that shares the view model with every row, and adds a WebView
 * footer for the rule page when a rule URL exists.
 */
package net.brironor.bao.ui.data.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentDataListBinding;
import net.brironor.bao.entity.data.DataLeague;
import net.brironor.bao.entity.data.DataLeague.DataLeagueList;
import net.brironor.bao.ui.data.adapter.DataListAdapter;
import net.brironor.bao.ui.data.model.DataListModel;
import net.brironor.bao.uitls.DataViewUtils;
import net.brironor.bao.uitls.UrlBuilder;
import net.brironor.bao.webview.DefaultWebViewClient;
import net.brironor.bao.webview.WebViewUtils;
import net.talnemex.bao.common.base.BaseFragment;

import unnamed.AppContext;
import unnamed.YearListener;
import com.bigkoo.pickerview.listener.CustomListener;

public class DataListFragment extends BaseFragment<FragmentDataListBinding, DataListModel>
        implements View.OnClickListener, YearListener {

    private DataLeagueList dataLeagueList;
    private OptionsPickerView optionsPicker;
    private int textColorCenter;
    private int bgColor;
    private int dividerColor;
    private DataMoreFragment moreFragment;
    private String year, subTab, tab;
    private boolean isSiderbar;
    private int showType;
    private String ruleUrl;
    private int titleColor;
    private DataListAdapter adapter;
    private WebView webView;

    /**
     * The bundle keys here must match the ones onCreate reads back, or the fragment starts with
     * default values.
     */
    public static DataListFragment getInstance(DataLeagueList dataLeagueList, int showType, String year, String subTab, String tab, boolean isSiderbar) {
        DataListFragment f = new DataListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_league_list", dataLeagueList);
        bundle.putInt("data_show_type", showType);
        bundle.putString("data_string_year", year);
        bundle.putString("data_sub_tab", subTab);
        bundle.putString("data_tab", tab);
        bundle.putBoolean("data_is_siderbar", isSiderbar);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataLeagueList = (DataLeagueList) bundle.getSerializable("data_league_list");
            year = bundle.getString("data_string_year");
            subTab = bundle.getString("data_sub_tab");
            tab = bundle.getString("data_tab");
            isSiderbar = bundle.getBoolean("data_is_siderbar");
            // Reads the same bundle again through getArguments().
            showType = getArguments().getInt("data_show_type");
        }
        // dataLeagueList may be null here, so the rule url is read only when a list is present.
        ruleUrl = dataLeagueList != null ? dataLeagueList.rule_url : null;

        // Colours are resolved once from the application context; three of them later style the
        // picker.
        titleColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_333333);
        textColorCenter = ContextCompat.getColor(AppContext.getContext(), R.color.color_2e9fff);
        bgColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_ffffff);
        dividerColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_f7f9fc);
        moreFragment = DataViewUtils.getDataMoreFragment(this);
        // When the data check fails, the year row gets no click listener, so onClick never walks a
        // null or empty year list.
        if (!innerHandleData()) {
            return;
        }
        // The stored position is used only if it is inside the list. With three years, position 1
        // sets year and the label from entry 1, while position 3 skips this block and keeps year
        // from the arguments.
        if (dataLeagueList.select_year_list_postion < dataLeagueList.year_list.size()) {
            year = dataLeagueList.year_list.get(dataLeagueList.select_year_list_postion).year;
            binding.llYear.setVisibility(View.VISIBLE);
            binding.tvYear.setText(dataLeagueList.year_list.get(dataLeagueList.select_year_list_postion).displayYear);
            binding.llYear.setOnClickListener(this);
        }
    }

    /**
     * Returns false for a null list, a null or empty year_list, or a missing more fragment.
     */
    private boolean innerHandleData() {
        boolean handleFlag = true;
        if (dataLeagueList == null || dataLeagueList.year_list == null || dataLeagueList.year_list.size() <= 0 || moreFragment == null) {
            handleFlag = false;
        }
        return handleFlag;
    }

    @Override
    public void initViewConfig() {
        super.initViewConfig();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(AppContext.getContext()));
        // Rows get the fragment's view model so their bindings can call it directly.
        adapter = new DataListAdapter(viewModel);
        binding.recyclerView.setAdapter(adapter);
        // Must run after the adapter exists, because the web view is added to it as a footer.
        initWebView();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    protected Class<DataListModel> getViewModelClass() {
        return DataListModel.class;
    }

    @Override
    public void onClick(View view) {
        if (binding.llYear == view) {
            // The picker is built on the first tap and reused after that.
            if (optionsPicker == null) {
                initOptionsPickerView();
            }
            // The picker shows fullYear strings, but the current choice is found by matching each
            // displayYear against the label text. If nothing matches, position 0 is chosen; if
            // several match, the last one wins. For example, a label equal to entry 2's
            // displayYear gives selectPosition 2.
            String showText = binding.tvYear.getText().toString();
            List<String> displayList = new ArrayList<>();
            int selectPosition = 0;
            for (int i = 0; i < dataLeagueList.year_list.size(); i++) {
                DataLeague.DataYear dataYear = dataLeagueList.year_list.get(i);
                String fullyear = dataYear.fullYear;
                if (TextUtils.equals(dataYear.displayYear, showText)) {
                    selectPosition = i;
                }
                displayList.add(fullyear);
            }
            // The option list is rebuilt from year_list on every tap.
            optionsPicker.setPicker(displayList);
            optionsPicker.setSelectOptions(selectPosition);
            optionsPicker.show();
        }
    }

    private void initOptionsPickerView() {
        optionsPicker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes year_list in the same order as displayList, and the choice is
                // written back into dataLeagueList.
                dataLeagueList.select_year_list_postion = options1;
                DataLeague.DataYear paramsBean = dataLeagueList.year_list.get(options1);
                if (binding.tvYear != null) {
                    binding.tvYear.setText(paramsBean.displayYear);
                }
                year = paramsBean.year;
                // The view model is called directly here, not through onDataYear.
                viewModel.onDataYear(paramsBean.year);
            }
        })
                .setLayoutRes(R.layout.pop_select, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's current choice to the select
                                // listener above, so it must run before dismiss.
                                optionsPicker.returnData();
                                optionsPicker.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without delivering a choice, so the
                                // year stays as it was.
                                optionsPicker.dismiss();
                            }
                        });
                    }
                })
                .setTextColorCenter(textColorCenter)
                .setBgColor(bgColor)
                .setDividerColor(dividerColor)
                .build();
        optionsPicker.findViewById(R.id.optionspicker).setBackgroundColor(
                ContextCompat.getColor(AppContext.getContext(), R.color.color_00000000));
    }

    private void initWebView() {
        // With no rule URL, no footer is added.
        if (TextUtils.isEmpty(ruleUrl)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Adds a "night" parameter set to 0 to the rule URL through UrlBuilder.
        map.put("night", 0);
        // the rule url carries a "[year]" placeholder for the selected season
        String url = UrlBuilder.builderUrl(ruleUrl.replace("[year]", year), map);
        // The first call creates the web view with the activity context, applies the shared
        // settings and adds it as the footer. Later calls only reload it, so the list never gets a
        // second footer.
        if (webView == null) {
            webView = new WebView(getActivity());
            WebViewUtils.initWebViewSettings(webView);
            webView.loadUrl(url);
            adapter.addFooterView(webView);
        } else {
            webView.loadUrl(url);
        }
        // The client is set on every call, after loadUrl has started.
        webView.setWebViewClient(new DefaultWebViewClient());
    }

    @Override
    public void onDataYear(String year) {
        viewModel.onDataYear(year);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_data_list;
    }
}
