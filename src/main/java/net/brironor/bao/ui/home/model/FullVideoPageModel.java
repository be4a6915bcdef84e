/*
 * A video page model with a feedback action, which reports a statistics event with fixed labels
 * and then opens the feedback screen.
 */
package net.brironor.bao.ui.home.model;

import android.view.View;

import net.brironor.bao.statistics.StatisticsReporter;
import net.brironor.bao.ui.menu.page.FeedbackActivity;

public class FullVideoPageModel extends VideoPageModel {
    public void openFeedBackPager(View view) {
        StatisticsReporter.onStatisticsAction("\u4e3b\u9875\u9891\u9053", "\u70b9\u51fb\u53cd\u9988", null);
        FeedbackActivity.open(getContext());
    }


}
