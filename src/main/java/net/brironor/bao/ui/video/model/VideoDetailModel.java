/*
 * Detail model for video pages that adds nothing to BaseDetailModel.
 */
package net.brironor.bao.ui.video.model;

import net.brironor.bao.ui.detail.base.BaseDetailModel;

public class VideoDetailModel extends BaseDetailModel {
}
