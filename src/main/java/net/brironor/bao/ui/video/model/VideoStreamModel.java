/*
 * View model for the video stream screen that adds nothing to BaseViewModelImp.
 */
package net.brironor.bao.ui.video.model;

import net.brironor.bao.base.BaseViewModelImp;

public class VideoStreamModel extends BaseViewModelImp {

}
