/*
 * Holds two bindable fields, a text string and a visibility flag, that a layout can observe
 * through data binding.
 */
package net.brironor.bao.ui.data.model;

import androidx.databinding.ObservableField;

import net.brironor.bao.base.BaseViewModelImp;

/**
 * 数据更多
 */

public class DataMoreModel extends BaseViewModelImp {

    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableField<Boolean> visible = new ObservableField<>();
}
