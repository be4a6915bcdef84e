/*
 * Builds the video section tabs in onCreate, filling each label's missing feed from the common
 * settings and reading the default tab position from the customize-labels config. The list is
 * published with setValue, so onCreate has to run on the main thread. The feedback pages subclass
 * this model and inherit its tab list and onpenMenu, which opens the menu and sends the
 * click-message request only for a logged-in user.
 */
package net.brironor.bao.ui.home.model;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.config.CommonSectionConfigBean;

import unnamed.ApiRequests;
import unnamed.ConfigManager;
import unnamed.LoginManager;
import unnamed.MenuController;

public class VideoPageModel extends BaseViewModelImp {
    public final MutableLiveData<List<CommonSectionConfigBean.LabelsBean>> labels = new MutableLiveData<>();
    private int locationPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        generateData();
    }

    private void generateData() {
        CommonSectionConfigBean config = ConfigManager.getConfig().getVideo_section();
        CommonSectionConfigBean.CommonBean common = config.getCommon();
        List<CommonSectionConfigBean.LabelsBean> labelsBeans = config.getLabels();
        for (CommonSectionConfigBean.LabelsBean label : labelsBeans) {
            if (label.getFeed() == null)
                label.setFeed(common.getFeed());
        }
        // The position is set before setValue, so an observer that reads getLocationPosition while
        // handling the new list sees the matching default.
        locationPosition = config.getCustomize_labels().getDefault_p();
        labels.setValue(labelsBeans);
    }

    public void onpenMenu(View view) {
        MenuController.getInstance().openMenu();
        // The message request is skipped for a user who is not logged in.
        if (LoginManager.isLogin()) {
            ApiRequests.requestClickMessage();
        }
    }

    public int getLocationPosition() {
        return locationPosition;
    }

}
