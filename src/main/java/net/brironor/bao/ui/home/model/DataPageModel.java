/*
 * Loads the data-section league menu when the model is created and again on each retry click. Each
 * result switches the inherited UI controller to error or success and publishes the league list
 * through leagues.
 */
package net.brironor.bao.ui.home.model;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.data.DataLeague;
import net.brironor.bao.entity.data.DataObject;
import net.talnemex.bao.common.http.HttpCallback;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;

public class DataPageModel extends BaseViewModelImp {

    public final MutableLiveData<List<DataLeague>> leagues = new MutableLiveData<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
    }

    private void getData() {
        //数据菜单
        fetchDataCustom(ApiServiceFactory.getApiService().getDataPanelData(ApiUrls.gameMenuUrl), new HttpCallback<DataObject>() {
            @Override
            public void onFail(DataObject dataObject, Throwable throwable) {
                // Every failure shows the error state; the retry listener from
                // createRetryClickListener calls getData again.
                getUIController().showError();
            }

            @Override
            public void onSuccess(DataObject dataObject) {
                // Success is shown even when the body is null; leagues then keeps its previous
                // value. postValue lets the callback run on any thread.
                getUIController().showSuccess();
                if (dataObject != null) {
                    leagues.postValue(dataObject.league);
                }
            }
        });
    }

    @Override
    public View.OnClickListener createRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        };
    }
}
