package net.brironor.bao.ui.detail.model;

import net.brironor.bao.ui.detail.base.BaseDetailModel;

/**
 * 王者荣耀数据-主页
 */
public class KOGDataHomeModel extends BaseDetailModel {
}
