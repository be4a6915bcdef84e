/*
 * Holds a detail screen's launch extras: the DetailParam under "detail_param" and the source
 * string under "from". A missing DetailParam is replaced by an empty one, so getDetailParam is
 * non-null after onCreate, while getFrom can return null.
 */
package net.brironor.bao.ui.detail.model;

import android.content.Intent;

import net.brironor.bao.base.BaseViewModelImp;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.ui.detail.base.DetailParamProvider;

public class DetailModel extends BaseViewModelImp implements DetailParamProvider {

    private DetailParam detailParam;
    private String from;


    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        detailParam = (DetailParam) intent.getSerializableExtra("detail_param");
        from = intent.getStringExtra("from");
        if (detailParam == null) {
            detailParam = new DetailParam();
        }
    }

    @Override
    public DetailParam getDetailParam() {
        return detailParam;
    }

    public String getFrom() {
        return from;
    }
}
