package net.brironor.bao.ui.data.model;

import net.brironor.bao.base.BaseViewModelImp;

/**
 * 数据web
 */

public class DataWebModel extends BaseViewModelImp {
}
