package net.brironor.bao.ui.detail.model;

import net.brironor.bao.base.BaseViewModelImp;

/**
 * 数据模块
 */
public class MatchDetailDataModel extends BaseViewModelImp {
}
