/*
 * Plain detail view model that gets its DetailParam through BaseDetailModel's lookup.
 */
package net.brironor.bao.ui.detail.model;

import net.brironor.bao.ui.detail.base.BaseDetailModel;

public class DoTaDataHomeModel extends BaseDetailModel {
}
