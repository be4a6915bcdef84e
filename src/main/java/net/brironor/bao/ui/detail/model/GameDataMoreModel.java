/*
 * View model that adds no behavior beyond what BaseViewModelImp provides.
 */
package net.brironor.bao.ui.detail.model;

import net.brironor.bao.base.BaseViewModelImp;

public class GameDataMoreModel extends BaseViewModelImp {
}
