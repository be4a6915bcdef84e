/*
 * Adds support-count lookups to the common video model. onCreate installs a SupportDataFetcher
 * task on supportRequester. getVideoSupportNum then requests the count under the item's getPinglun
 * key into a SupportCountTarget wrapping the TextView. onDestroy cancels outstanding requests
 * after the parent's teardown.
 */
package net.brironor.bao.ui.home.model;

import android.os.Bundle;
import android.widget.TextView;

import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.comment.SupportContentBean;

import unnamed.DataLoader;
import unnamed.SupportCountTarget;
import unnamed.SupportDataFetcher;

public class GridVideoItemModel extends CommonVideoModel {
    protected final DataLoader<String, SupportContentBean> supportRequester = new DataLoader<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetch task has to be in place before the first getVideoSupportNum call.
        supportRequester.setTask(new SupportDataFetcher());
    }

    public void getVideoSupportNum(TextView target, NewsBean bean, SupportCountTarget.NewsSuccessCallback successCallback) {
        SupportCountTarget texttarget = new SupportCountTarget(target, bean, successCallback);
        supportRequester.request(bean.getPinglun(), texttarget);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        supportRequester.cancleAll();
    }
}
