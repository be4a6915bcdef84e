/*
 * Detail-page model that adds nothing to BaseDetailModel.
 */
package net.brironor.bao.ui.detail.model;

import net.brironor.bao.ui.detail.base.BaseDetailModel;

public class LOLDataHomeModel extends BaseDetailModel {
}
