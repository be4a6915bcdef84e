/*
 * Holds the selected pager index as LiveData; clickPager sets it, and getCurrentPager returns 0
 * until a value has been set.
 */
package net.brironor.bao.ui.home.model;

import androidx.lifecycle.MutableLiveData;

import net.brironor.bao.base.BaseViewModelImp;

public class MainPageModel extends BaseViewModelImp {

    public final MutableLiveData<Integer> currentPager = new MutableLiveData<>();

    public void clickPager(int pager) {
        currentPager.setValue(pager);
    }

    public int getCurrentPager() {
        return currentPager.getValue() == null ? 0 : currentPager.getValue();
    }

}
