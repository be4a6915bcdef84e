/*
 * Hosts a web page for one data channel tab inside a lazily loaded fragment and reports enter and
 * exit statistics for it. getInstance packs the web parameter, league list and tab names into the
 * fragment arguments. initData reads them back, rewrites the page URL for the parameter's year,
 * finds the web views and hands them to a WebViewHost, which also receives the destroy and
 * activity-result callbacks. Navigation, reload and year switches act directly on the WebView.
 * Page start and stop send statistics through the hosting MainActivity, which also receives this
 * page's tag at exit.
 */
package net.brironor.bao.ui.data.page;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.brironor.bao.R;
import net.brironor.bao.databinding.FragmentDefaultWebBinding;
import net.brironor.bao.entity.WebParameter;
import net.brironor.bao.entity.data.DataLeague;
import net.brironor.bao.statistics.StatisticsParams;
import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.data.model.DataWebModel;
import net.brironor.bao.ui.home.page.MainActivity;
import net.brironor.bao.uitls.DataViewUtils;
import net.brironor.bao.webview.WebPageView;
import net.brironor.bao.webview.WebViewHost;
import net.talnemex.bao.common.base.LazyFragment;

import unnamed.YearListener;

/**
 * 数据频道
 */
public class DataWebFragment extends LazyFragment<FragmentDefaultWebBinding, DataWebModel> implements YearListener {
    protected ProgressBar progressBar;
    protected FrameLayout fullViewContainer;
    /**
     * Keeps the base address from before the year is applied, so a year switch can rebuild the
     * page URL from it.
     */
    protected String url;     //网页地址
    private WebParameter webParameter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private WebView webView;
    /**
     * Created with the fragment; initData gives it the views, and it must be told of destroy and
     * activity results.
     */
    private WebViewHost pageController = new WebPageView();
    /**
     * Set only when the host activity is a MainActivity; while it is null, no statistics events
     * are sent.
     */
    private MainActivity mainActivity;
    DataLeague.DataLeagueList leagueList;
    private String subTab = null;
    private String tab = null;
    /**
     * Zero until the first start; startStatistics uses zero to decide whether to send the enter
     * event.
     */
    private long startTime;

    public static DataWebFragment getInstance(WebParameter webParameter, DataLeague.DataLeagueList leagueList, String subTab, String tab) {
        DataWebFragment fragment = new DataWebFragment();
        Bundle bundle = new Bundle();
        // This changes the caller's own object, before it is stored in the arguments.
        webParameter.setOpenNewActivity(true);
        bundle.putSerializable("web_parameter", webParameter);
        bundle.putSerializable("data_league_list", leagueList);
        bundle.putString("data_sub_tab", subTab);
        bundle.putString("data_tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        this.webParameter = (WebParameter) bundle.getSerializable("web_parameter");
        this.url = this.webParameter.getUrl();
        this.leagueList = (DataLeague.DataLeagueList) bundle.getSerializable("data_league_list");
        this.subTab = bundle.getString("data_sub_tab");
        this.tab = bundle.getString("data_tab");
        // The year-specific URL replaces the parameter's URL, but this.url keeps the base for
        // onDataYear; reLoad later loads this starting year's URL.
        String dataUrl = DataViewUtils.getDataHttpUrl(this.url, this.webParameter.getYear());
        this.webParameter.setUrl(dataUrl);
        // The views must be looked up before onWebFragmentCreate, which receives them.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.web_swipeRefreshLayout);
        webView = (WebView) findViewById(R.id.web_webView);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        fullViewContainer = (FrameLayout) findViewById(R.id.video_fullView);
        pageController.onWebFragmentCreate(this, this.webParameter, swipeRefreshLayout, webView, progressBar, fullViewContainer);
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
    }


    @Override
    protected void onPageDestroy() {
        super.onPageDestroy();
        pageController.onWebDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pageController.onActivityResult(requestCode, resultCode, data);
    }

    public boolean canBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void goForward() {
        if (webView != null) {
            webView.goForward();
        }
    }


    /**
     * Loads the URL stored in webParameter during initData, which is the starting year's page even
     * after onDataYear has loaded another year.
     */
    public void reLoad() {
        if (webParameter != null && webView != null) {
            webView.loadUrl(webParameter.getUrl());
        }
    }

    /**
     * Rebuilds the address from the base in this.url and loads it without updating webParameter;
     * it needs initData to have run so that webView is set.
     */
    @Override
    public void onDataYear(String year) {
        String dataUrl = DataViewUtils.getDataHttpUrl(this.url, year);
        webView.loadUrl(dataUrl);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_default_web;
    }

    @Override
    protected Class<DataWebModel> getModelClass() {
        return DataWebModel.class;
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

    /**
     * Sends the enter event only when a MainActivity is present and startTime is still 0;
     * stopStatistics does not reset startTime, so later starts take the else branch and only
     * restart the duration clock.
     */
    private void startStatistics() {
        if (mainActivity != null && startTime == 0) {
            startTime = System.currentTimeMillis();
            int moduleNumber = 3;
            // With no tab, the sub tab is reported as the tab and the league name as the sub tab,
            // with no sidebar; with a tab, each name moves down one level and the league becomes
            // the sidebar. leagueList must be non-null here.
            String tabName = tab == null ? subTab : tab;
            String subTabName = tab == null ? leagueList.name : subTab;
            String sidebarName = null;
            if (tab != null) {
                sidebarName = leagueList.name;
            }
            StatisticsReporter.onStatisticsContent("数据频道",
                    "进入页面",
                    new StatisticsParams()
                            .setFrom(mainActivity.getFrom(moduleNumber))
                            .setTab(tabName)
                            .setSubtab(subTabName)
                            .setSidebar(sidebarName));

        } else {
            startTime = System.currentTimeMillis();
        }


    }


    /**
     * Reports the exit event with the time since the last start, then passes this page's tag to
     * MainActivity.setFrom for module 3, the same module whose getFrom value is reported as the
     * source.
     */
    private void stopStatistics() {
        if (mainActivity == null) {
            return;
        }
        int moduleNumber = 3;
        long endTime = System.currentTimeMillis();
        String duration = StatisticsReporter.getDuration(startTime, endTime);
        String tabName = tab == null ? subTab : tab;
        String subTabName = tab == null ? leagueList.name : subTab;
        String sidebarName = null;
        if (tab != null) {
            sidebarName = leagueList.name;
        }
        StatisticsReporter.onStatisticsContent("数据频道",
                "退出页面",
                new StatisticsParams()
                        .setFrom(mainActivity.getFrom(moduleNumber))
                        .setTab(tabName)
                        .setSubtab(subTabName)
                        .setSidebar(sidebarName)
                        .setDuration(duration));
        String item = getTag(tabName, subTabName, sidebarName);
        mainActivity.setFrom(item, moduleNumber);

    }

    /**
     * Joins the non-null names after the channel prefix with underscores; for example ("A", "B",
     * null) gives "数据频道_A_B", and a null first name gives only the prefix, whatever the other two
     * are.
     */
    public String getTag(String param1, String param2, String param3) {
        String result = "数据频道_";
        if (param1 != null) {
            result = result + param1;

            if (param2 != null) {
                result = result + "_" + param2;
            }

            if (param3 != null) {
                result = result + "_" + param3;
            }
        }
        return result;
    }
}
