package net.brironor.bao.ui.data.model;

import net.brironor.bao.base.BaseViewModelImp;

/**
 * 数据侧栏
 */

public class DataSidebarModel extends BaseViewModelImp {
}
