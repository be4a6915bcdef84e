/*
 * Empty view model that only supplies the launch screen's base view-model type.
 */
package net.brironor.bao.ui.launch.model;

import net.brironor.bao.base.BaseViewModelImp;

public class LaunchModel extends BaseViewModelImp {
    
}
