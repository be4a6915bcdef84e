/*
 * Builds the match section tabs when the model is constructed, after first asking
 * MatchFilterManager to check its filter leagues. Each label takes show, next and prev from the
 * common settings when its own value is null, and locationPosition comes from the customize-labels
 * default. The list is delivered with postValue, so observers get it after construction returns.
 * onpenMenu opens the menu and, for a logged-in user only, also sends the click-message request.
 */
package net.brironor.bao.ui.home.model;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.config.CommonSectionConfigBean;

import unnamed.ApiRequests;
import unnamed.ConfigManager;
import unnamed.LoginManager;
import unnamed.MatchFilterManager;
import unnamed.MenuController;

public class MatchPageModel extends BaseViewModelImp {
    public final MutableLiveData<List<CommonSectionConfigBean.LabelsBean>> labels = new MutableLiveData<>();
    private int locationPosition;

    public MatchPageModel() {
        // The filter check runs before the labels are built, because both calls sit in the
        // constructor in this order.
        MatchFilterManager.getInstance().checkClearFilterLeagues();
        generateData();
    }

    private void generateData() {
        CommonSectionConfigBean config = ConfigManager.getConfig().getMatch_section();
        CommonSectionConfigBean.CommonBean common = config.getCommon();
        List<CommonSectionConfigBean.LabelsBean> labelsBeans = config.getLabels();
        // The default position is stored before the labels are published and is not checked
        // against the number of labels.
        locationPosition = config.getCustomize_labels().getDefault_p();
        for (CommonSectionConfigBean.LabelsBean label : labelsBeans) {
            if (label.getShow() == null)
                label.setShow(common.getShow());
            if (label.getNext() == null)
                label.setNext(common.getNext());
            if (label.getPrev() == null)
                label.setPrev(common.getPrev());
        }
        labels.postValue(labelsBeans);
    }

    public void onpenMenu(View view) {
        MenuController.getInstance().openMenu();
        if (LoginManager.isLogin()) {
            // The message request is skipped for a user who is not logged in.
            ApiRequests.requestClickMessage();
        }
    }

    public int getLocationPosition() {
        return locationPosition;
    }
}
